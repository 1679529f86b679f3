/*
 * Main plugin class. On enable it registers InventoryLobby as an event listener and hands the
 * meltalia command to Lobby, passing this plugin instance to both. It then loads config.yml,
 * layers default values over it (help text, messages, inventory labels, options and three lobby
 * sections) and saves the merged result. The vip command is handled here: with no arguments it
 * shows the help lines, reload re-reads the file for operators, and setlobby 1, 2 or 3 stores an
 * operator player's current world and coordinates under that lobby's Location keys and saves at
 * once.
 */
package MeltaLia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MeltaLia_2 extends JavaPlugin implements Listener  {
	
	/**
	 * Order matters here: listeners and the command executor are set up first, then the file is
	 * loaded, defaults are added, and finally the merged values are written back to disk.
	 */
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new InventoryLobby(this), this);
		getServer().getPluginManager().registerEvents(this, this);
		// Because Lobby is the executor for meltalia, that command never reaches onCommand below,
		// so the only command checked there is vip.
		getCommand("meltalia").setExecutor(new Lobby(this));

		// Loads the existing config.yml first, so values an admin already set are in memory before
		// defaults are added; the save at the end keeps those values instead of replacing them.
		reloadConfig();
		getConfig().options().header("Please don't remove this line");
        getConfig().addDefault("MeltaLia.HelpPage.HelpHeader", "§7#---- §7[§eMeltaLia§7] §7----#");
        getConfig().addDefault("MeltaLia.HelpPage.HelpMessage1", "§7- §e/vip : §7To view the MeltaLia Help Page. §cFor all Users");
        getConfig().addDefault("MeltaLia.HelpPage.HelpMessage2", "§7- §e/meltalia : §7Opens the teleport menu. §cPermission : meltalia.use");
        getConfig().addDefault("MeltaLia.HelpPage.HelpMessage3", "§7- §e/vip reload : §7Reloads the MeltaLia config.yml. §cOnly OP");
        getConfig().addDefault("MeltaLia.HelpPage.HelpMessage4", "§7- §e/vip setlobby 1,2,3 : §7Sets the position of the MeltaLia. §cOnly OP");
		
		
		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Messages.Prefix", "§7[§eMeltaLia§7] ");
		getConfig().addDefault("MeltaLia.Messages.Reload", "§6Successfully reloadet Plugin§7!");
		getConfig().addDefault("MeltaLia.Messages.Console", "§4This command can not be executed in the console!");
		getConfig().addDefault("MeltaLia.Messages.NoPermissionsSet", "§4You don't have Permissions to set the MeltaLia!");
		getConfig().addDefault("MeltaLia.Messages.NoPermissionsReload", "§4You don't have Permissions to reload this Plugin!");
		getConfig().addDefault("MeltaLia.Messages.NoPermissionsLobby", "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!");
		getConfig().addDefault("MeltaLia.Messages.NoNumber", "§cAn argument is missing ! Try : /vip setlobby 1,2,3");
		getConfig().addDefault("MeltaLia.Messages.NotEnable", "§cLobby is not Enable!");

		
		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Inventory.Name", "§7[§eVIPLobby§7]");
		getConfig().addDefault("MeltaLia.Inventory.Lobby1ItemName", "§6Lobby1");
		getConfig().addDefault("MeltaLia.Inventory.Lobby2ItemName", "§6Lobby2");
		getConfig().addDefault("MeltaLia.Inventory.Lobby3ItemName", "§6Lobby3");
		

		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Options.EnableLobby2", true);
		getConfig().addDefault("MeltaLia.Options.EnableLobby3", true);
		
		
		// Each of the three lobby sections has the same layout of messages, on/off toggles, item
		// text and location. Only the number inside the SetLobby text differs between them.
		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Lobby1.Messages.NameColor", "§7 ");
		getConfig().addDefault("MeltaLia.Lobby1.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby1.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby1.Messages.SetLobby", "§6MeltaLia '1' was set at your Position§7!");
		
		getConfig().addDefault("MeltaLia.Lobby1.Options.BossBarON", true);
		getConfig().addDefault("MeltaLia.Lobby1.Options.SoundON", true);
		getConfig().addDefault("MeltaLia.Lobby1.Options.WelcomeMessageON", true);
		getConfig().addDefault("MeltaLia.Lobby1.Options.ItemON", true);
		
		getConfig().addDefault("MeltaLia.Lobby1.Item.Lore", "§7You are in the MeltaLia");
		getConfig().addDefault("MeltaLia.Lobby1.Item.Name", "§6Welcome to the MeltaLia§7.");
		
		// The coordinates start out as the text values x, y and z. They become numbers only after
		// setlobby 1 stores a real position over them.
		getConfig().addDefault("MeltaLia.Lobby1.Location.World", "world");
		getConfig().addDefault("MeltaLia.Lobby1.Location.X", "x");
		getConfig().addDefault("MeltaLia.Lobby1.Location.Y", "y");
		getConfig().addDefault("MeltaLia.Lobby1.Location.Z", "z");
		
		
		
		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Lobby2.Messages.NameColor", "§7 ");
		getConfig().addDefault("MeltaLia.Lobby2.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby2.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby2.Messages.SetLobby", "§6MeltaLia '2' was set at your Position§7!");
		
		getConfig().addDefault("MeltaLia.Lobby2.Options.BossBarON", true);
		getConfig().addDefault("MeltaLia.Lobby2.Options.SoundON", true);
		getConfig().addDefault("MeltaLia.Lobby2.Options.WelcomeMessageON", true);
		getConfig().addDefault("MeltaLia.Lobby2.Options.ItemON", true);
		
		getConfig().addDefault("MeltaLia.Lobby2.Item.Lore", "§7You are in the MeltaLia");
		getConfig().addDefault("MeltaLia.Lobby2.Item.Name", "§6Welcome to the MeltaLia§7.");
		
		getConfig().addDefault("MeltaLia.Lobby2.Location.World", "world");
		getConfig().addDefault("MeltaLia.Lobby2.Location.X", "x");
		getConfig().addDefault("MeltaLia.Lobby2.Location.Y", "y");
		getConfig().addDefault("MeltaLia.Lobby2.Location.Z", "z");
		
		
		getConfig().options().copyHeader();
		getConfig().addDefault("MeltaLia.Lobby3.Messages.NameColor", "§7 ");
		getConfig().addDefault("MeltaLia.Lobby3.Messages.WelcomeMessage", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby3.Messages.BossBarWelcome", "§6Welcome to the MeltaLia§7.");
		getConfig().addDefault("MeltaLia.Lobby3.Messages.SetLobby", "§6MeltaLia '3' was set at your Position§7!");
		
		getConfig().addDefault("MeltaLia.Lobby3.Options.BossBarON", true);
		getConfig().addDefault("MeltaLia.Lobby3.Options.SoundON", true);
		getConfig().addDefault("MeltaLia.Lobby3.Options.WelcomeMessageON", true);
		getConfig().addDefault("MeltaLia.Lobby3.Options.ItemON", true);
		
		getConfig().addDefault("MeltaLia.Lobby3.Item.Lore", "§7You are in the MeltaLia");
		getConfig().addDefault("MeltaLia.Lobby3.Item.Name", "§6Welcome to the MeltaLia§7.");
		
		getConfig().addDefault("MeltaLia.Lobby3.Location.World", "world");
		getConfig().addDefault("MeltaLia.Lobby3.Location.X", "x");
		getConfig().addDefault("MeltaLia.Lobby3.Location.Y", "y");
		getConfig().addDefault("MeltaLia.Lobby3.Location.Z", "z");
		
		
		
		
		
		
		// With copyDefaults enabled, every default added above that is missing from the loaded
		// file is copied into the live values. Keys that already exist keep their loaded values,
		// and saveConfig then writes the combined set to config.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		System.out.println("§7[§eMeltaLia§7] §6Successfully reloadet Plugin§7!");
		}
	
	/**
	 * Every branch this method handles returns true. It returns false only when the command is not
	 * vip, the first argument is neither reload nor setlobby, or setlobby gets a number other than
	 * 1 to 3; Bukkit then shows the command's usage text.
	 */
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args){
		
		// p stays null for any sender that is not a Player, such as the console. The setlobby
		// branches test it to refuse non-player senders, because they need a location to read.
		Player p = null;
		
		if (sender instanceof Player) {
			p = (Player) sender;
			
			}
		if (cmd.getName().equalsIgnoreCase("vip")) {
			
			// With no arguments, the five configured help lines are sent without the prefix. The
			// early return also keeps args[0] from being read on an empty array.
			if(args.length == 0) {
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpHeader"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage1"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage2"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage3"));
				sender.sendMessage(getConfig().getString("MeltaLia.HelpPage.HelpMessage4"));
				return true;
				}
			
			// Only operators may reload. reloadConfig re-reads config.yml, so edits made to the
			// file on disk show up in every later getString call.
			if (args[0].equalsIgnoreCase("reload")) {
				if (sender.isOp()){
					
					reloadConfig();
					
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Reload"));
					return true;
				} else {
					
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsReload"));
					return true;
				}
				
			}
			if (args[0].equalsIgnoreCase("setlobby")) {
				// This length check must come before args[1] is read. For example, a plain /vip
				// setlobby has length 1 and would otherwise fail on index 1.
				if(args.length == 1){
					
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoNumber"));
					return true;
					}

				// The sender must be a player before the op check, since only a player has a
				// location. Console senders get the Console message, and players who are not
				// operators get NoPermissionsSet.
				if (args[1].equalsIgnoreCase("1")){
					
					if (p != null){
						
						if (p.isOp()){
					
						FileConfiguration cfg = getConfig();
						
						// Only the world name and the x, y, z doubles are stored; yaw and pitch
						// are not. For example, a player standing at 100.5, 64.0, -20.3 in world
						// gives Lobby1.Location values of world, 100.5, 64.0 and -20.3, replacing
						// the x, y, z placeholders.
						String worldName = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
								
						cfg.set("MeltaLia.Lobby1.Location.World", worldName);
						cfg.set("MeltaLia.Lobby1.Location.X", x);
						cfg.set("MeltaLia.Lobby1.Location.Y", y);
						cfg.set("MeltaLia.Lobby1.Location.Z", z);
						// The file is saved right away so the position survives a restart. Without
						// this save, a later vip reload would re-read the old file and drop the
						// new position.
						saveConfig();
						
						// Eight blank lines of spaces push earlier chat out of view, so the
						// confirmation below stands out on its own.
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");	
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Lobby1.Messages.SetLobby"));
						return true;
						
						} else {
							
							p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
							return true;
							}
						
				    } else {
					
					sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));
					return true;
					}
					
				}
				
				// This does the same as lobby 1 but writes the Lobby2 Location keys and sends
				// Lobby2's SetLobby text. The EnableLobby2 option is not checked here, so the
				// position is stored either way.
				if(args[1].equalsIgnoreCase("2")){
					
					if(p != null){
						
						if(p.isOp()){
							
						FileConfiguration cfg = getConfig();
						
						String worldName = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
								
						cfg.set("MeltaLia.Lobby2.Location.World", worldName);
						cfg.set("MeltaLia.Lobby2.Location.X", x);
						cfg.set("MeltaLia.Lobby2.Location.Y", y);
						cfg.set("MeltaLia.Lobby2.Location.Z", z);
						saveConfig();
						
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");	
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Lobby2.Messages.SetLobby"));
						return true;
						
						
						} else {
							
							p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
							return true;
							
							}
						
					} else {
						
						sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));
						return true;
						
						}
					
				}
				
				// This does the same as lobby 1 but writes the Lobby3 Location keys and sends
				// Lobby3's SetLobby text, again without checking the EnableLobby3 option.
				if(args[1].equalsIgnoreCase("3")){
					
					if(p != null){
						
						if(p.isOp()){
							
						FileConfiguration cfg = getConfig();
						
						String worldName = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
								
						cfg.set("MeltaLia.Lobby3.Location.World", worldName);
						cfg.set("MeltaLia.Lobby3.Location.X", x);
						cfg.set("MeltaLia.Lobby3.Location.Y", y);
						cfg.set("MeltaLia.Lobby3.Location.Z", z);
						saveConfig();
						
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");	
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						p.sendMessage("                                                           ");
						
						p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Lobby3.Messages.SetLobby"));
						return true;
						
						
						} else {
							
							p.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.NoPermissionsSet"));
							return true;
							
							}
						
					} else {
						
						sender.sendMessage(getConfig().getString("MeltaLia.Messages.Prefix") + getConfig().getString("MeltaLia.Messages.Console"));
						return true;
						
						}
					
				}
				
			}
		
			}
			
		// Reached when nothing above matched. For example, setlobby 4 or setlobby 1,2,3 typed
		// literally falls through every equalsIgnoreCase check and ends up here.
		return false;
		
	}
	
	

}
