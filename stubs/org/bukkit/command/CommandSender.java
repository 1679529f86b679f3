// Stand-in for Bukkit's CommandSender: the console or a player, op or not, with the permissions granted
// to it (an op has every one). What it receives is printed on a line that begins with its name.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	/** What it has received, line by line, as printed. */
	public final List<String> received = new ArrayList<String>();

	public CommandSender(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<String>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void sendMessage(String message) {
		receive("chat: " + message);
	}

	public void receive(String line) {
		received.add(line);
		System.out.println(name + " " + line);
	}
}
