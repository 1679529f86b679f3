/*
 * Opens the lobby selector menu for the meltalia command. A player with meltalia.use gets a new
 * nine-slot inventory titled with MeltaLia.Inventory.Name, holding gold nugget, glowstone dust and
 * gold ingot items in slots 1, 4 and 7; the click listener matches on that title and those
 * materials. Console senders and players without permission get a configured message instead.
 */
package MeltaLia;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Lobby implements CommandExecutor {
	public Lobby(MeltaLia_2 plugin) {
		this.plugin = plugin;

	}

	/**
	 * Overwritten with a fresh inventory on every successful command, so it holds only the most
	 * recently opened menu and is shared between all players.
	 */
	private Inventory inv = null;

	private MeltaLia_2 plugin;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		
			
	// Every meltalia path returns true, refusals included, so Bukkit never shows usage for it;
	// false is returned only for other command names.
	if (cmd.getName().equalsIgnoreCase("meltalia")) {
                        if (p != null) {
                            if (p.hasPermission("meltalia.use")) {
                    			// Nine slots make a single row; slots 1, 4 and 7 below spread the
                    			// three items evenly with gaps between them.
                    			inv = p.getServer().createInventory(null, 9, plugin.getConfig().getString("MeltaLia.Inventory.Name"));

                				ItemStack lobby1Item = new ItemStack(Material.GOLD_NUGGET);
                				ItemMeta lobby1Meta = lobby1Item.getItemMeta();
                				lobby1Meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby1ItemName"));
                				lobby1Item.setItemMeta(lobby1Meta);
                				
                				ItemStack lobby2Item = new ItemStack(Material.GLOWSTONE_DUST);
                				ItemMeta lobby2Meta = lobby2Item.getItemMeta();
                				lobby2Meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby2ItemName"));
                				lobby2Item.setItemMeta(lobby2Meta);
                				
                                ItemStack lobby3Item = new ItemStack(Material.GOLD_INGOT);
                                ItemMeta lobby3Meta = lobby3Item.getItemMeta();
                                lobby3Meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby3ItemName"));
                                lobby3Item.setItemMeta(lobby3Meta);
                				
                				inv.setItem(1, lobby1Item);
                				inv.setItem(4, lobby2Item);
                                inv.setItem(7 , lobby3Item);
                				
                				p.openInventory(inv);
		} else {
            p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
            return true;
        }
    } else {
            sender.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.Console"));
            return true;
        }
            return true;
        }
            return false;
        }
	}
