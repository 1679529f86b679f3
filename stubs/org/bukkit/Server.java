// Stand-in for the Bukkit server (the Minecraft 1.8 host, which is not rebuilt here). It loads the plug-in that
// plugin.yml names, holds the worlds world, world_nether and world_the_end, the players and the console, and
// hands them commands and clicks. main() starts it in the folder its argument names and reads a session from
// standard input, a line at a time:
//   join NAME [op] [PERMISSION...]   NAME move WORLD X Y Z   NAME /COMMAND [ARGS...]   /COMMAND [ARGS...]   NAME click SLOT
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = new CommandSender("CONSOLE", true, Collections.<String>emptyList());

	public Server(File folder) {
		this.folder = folder;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			worlds.put(name, new World(name));
		}
		Bukkit.server = this;
	}

	/** Creates the main class of plugin.yml, hands it this server, its data folder and its commands, and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			String usage = (String) command.getValue().getOrDefault("usage", "/<command>");
			commands.put(command.getKey(), new Command(command.getKey(), usage, plugin));
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Exact name only here; Bukkit's getPlayer also matches a name by its start, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * The owner is ignored here; Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** A click in a slot of the inventory open for the player; -999 is outside the window. */
	public InventoryClickEvent click(Player player, int slot) throws ReflectiveOperationException {
		Inventory inventory = player.getOpenInventory();
		ItemStack item = slot >= 0 && slot < inventory.getSize() ? inventory.getItem(slot) : null;
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, item);
		pluginManager.callEvent(event);
		return event;
	}

	/** Runs one line of a session. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return;
		}
		if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			Location spawn = new Location(worlds.get("world"), 0, 64, 0);
			players.put(words[1], new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length), spawn));
		} else if (words[1].startsWith("/")) {
			dispatch(players.get(words[0]), words, 1);
		} else if (words[1].equals("move")) {
			players.get(words[0]).move(new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
		} else if (words[1].equals("click")) {
			click(players.get(words[0]), Integer.parseInt(words[2]));
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File(args[0]));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
