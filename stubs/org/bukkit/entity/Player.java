// Stand-in for Bukkit's Player: a player of the stand-in server, at a location, with an open inventory
// or none and an inventory of its own.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private Location location;
	private Inventory open;
	private final Inventory inventory = new Inventory(36, "container.inventory") {
		@Override
		public void setItem(int slot, ItemStack item) {
			super.setItem(slot, item);
			receive("item: slot " + slot + " " + item);
		}
	};

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		super(name, op, permissions);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** The player walks there. */
	public void move(Location to) {
		location = to;
	}

	public void teleport(Location to) {
		location = to;
		receive("teleport: " + to);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		receive("sound: " + sound + " at " + at);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The inventory open for the player: a menu, else the player's own. */
	public Inventory getOpenInventory() {
		return open != null ? open : inventory;
	}

	public void openInventory(Inventory menu) {
		open = menu;
		receive("open: " + menu);
	}

	public void closeInventory() {
		receive("close: " + getOpenInventory().getName());
		open = null;
	}
}
