/*
 * Turns clicks in the lobby selector menu into lobby teleports. A click is handled only when the
 * open inventory's title matches the configured menu name, the same string the menu command uses
 * as its title, and every such click is cancelled so items cannot be taken out. The clicked item's
 * material picks the lobby: gold nugget for Lobby1, glowstone dust for Lobby2, gold ingot for
 * Lobby3. Each lobby branch runs the same sequence: permission check, teleport to coordinates read
 * from config, chat padding, closing the menu, then an optional welcome message, boss bar, sound
 * and paper item in hotbar slot 4.
 */
package MeltaLia;

import java.util.ArrayList;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryLobby implements Listener {
	/**
	 * Owning plugin; every message, location and option is read through its configuration on each
	 * click, so no value is cached in this listener.
	 */
	MeltaLia_2 plugin;
    public InventoryLobby(MeltaLia_2 plugin){
    	this.plugin = plugin;
    }

    
    /**
     * Bukkit calls this for every inventory click on the server, not just in the menu, so the
     * title check below is what limits it to the selector.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
    	
    	Player p = (Player)e.getWhoClicked();
    	
    	// The title is compared ignoring case against the same config key the command used to
    	// create the menu. If that key is missing, getString yields null and
    	// equalsIgnoreCase(null) is false, so no click is ever handled.
    	if (e.getInventory().getName().equalsIgnoreCase(plugin.getConfig().getString("MeltaLia.Inventory.Name")))
    	{
    		// Cancelling before any item checks means clicks on empty slots or on the menu's own
    		// items never move anything.
    		e.setCancelled(true);
    		// Clicks outside the inventory window carry no item
    		if (e.getCurrentItem() == null) {
    			return;
    		}
    		// Lobby1 has no EnableLobby option, unlike Lobby2 and Lobby3, so only the permission
    		// gates it.
    		if (e.getCurrentItem().getType() == Material.GOLD_NUGGET)
    		{
    			if (p.hasPermission("meltalia.use")) {
    				// Coordinates come from MeltaLia.Lobby1.Location; getDouble gives 0 for a
    				// missing key, so an unset X, Y or Z puts the player at 0 on that axis. Yaw
    				// and pitch are not read, so the new Location faces yaw 0, pitch 0.
    				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby1.Location.World"));
    				double x = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.X");
					double y = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.Y");
					double z = plugin.getConfig().getDouble("MeltaLia.Lobby1.Location.Z");
					Location loc = new Location(w, x, y, z);
					p.teleport(loc);
					// Eight lines of spaces push earlier chat out of view before the welcome
					// message is sent.
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
    				p.closeInventory();
    				e.setCancelled(true);
    				// Each extra effect has its own flag under Lobby1.Options, checked
    				// independently, so any combination can be on. The message is prefix + welcome
    				// text + name color + player name joined with no separator, so any spacing
    				// must be inside the config strings.
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.WelcomeMessageON")) {
    				p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.NameColor") + p.getName());
    				}
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.BossBarON")) {
                    // Same text layout as the chat welcome but using BossBarWelcome; the last
                    // argument, 6, is the BarAPI display duration.
                    BarAPI.setMessage(p,plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby1.Messages.NameColor") + p.getName(), 6);
    				}
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.SoundON")) {
    				// Volume 5 and pitch 5 are passed as floats; the sound plays at the player's
    				// new position because the teleport has already run.
    				p.playSound(p.getLocation(),Sound.CAT_MEOW,5,5);
    				}
    				// The paper item is built even when ItemON is false; only placing it in the
    				// inventory depends on that flag.
    				ItemStack paper = new ItemStack(Material.PAPER, 1);
        			ItemMeta meta = paper.getItemMeta();
        			meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby1.Item.Name"));
        			paper.setItemMeta(meta);

        			ArrayList<String>lore = new ArrayList<String>();
        			lore.add(plugin.getConfig().getString("MeltaLia.Lobby1.Item.Lore"));
        			meta.setLore(lore);
        			// getItemMeta hands back a separate meta object, so the lore added after the
        			// first setItemMeta only reaches the stack through this second call.
        			paper.setItemMeta(meta);
        			if (plugin.getConfig().getBoolean("MeltaLia.Lobby1.Options.ItemON")) {
        			// A copy of the paper stack goes into hotbar slot 4, replacing whatever was
        			// there.
        			p.getInventory().setItem(4, new ItemStack(paper));
        			}
    			} else {	
    			// Without permission the menu stays open and nothing else runs; the return leaves
    			// the handler.
    			p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
    	        return;
    			}
        	}else if (e.getCurrentItem().getType() == Material.GLOWSTONE_DUST)
        		{
        		// Lobby2 is only reachable when EnableLobby2 is true; the permission is checked
        		// after this flag, so a disabled lobby answers NotEnable even to players without
        		// permission.
        		if (plugin.getConfig().getBoolean("MeltaLia.Options.EnableLobby2"))
        		{
        		if (p.hasPermission("meltalia.use")) {
    				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby2.Location.World"));
    				double x = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.X");
					double y = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.Y");
					double z = plugin.getConfig().getDouble("MeltaLia.Lobby2.Location.Z");
					Location loc = new Location(w, x, y, z);
					p.teleport(loc);
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
					p.sendMessage("                                                           ");
    				p.closeInventory();
    				e.setCancelled(true);
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.WelcomeMessageON")) {
    				p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.NameColor") + p.getName());
    				}
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.BossBarON")) {
                    BarAPI.setMessage(p,plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby2.Messages.NameColor") + p.getName(), 6);
    				}
    				if (plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.SoundON")) {
    				p.playSound(p.getLocation(),Sound.CAT_MEOW,5,5);
    				}
    				ItemStack paper = new ItemStack(Material.PAPER, 1);
        			ItemMeta meta = paper.getItemMeta();
        			meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby2.Item.Name"));
        			paper.setItemMeta(meta);

        			ArrayList<String>lore = new ArrayList<String>();
        			lore.add(plugin.getConfig().getString("MeltaLia.Lobby2.Item.Lore"));
        			meta.setLore(lore);
        			paper.setItemMeta(meta);
        			if (plugin.getConfig().getBoolean("MeltaLia.Lobby2.Options.ItemON")) {
        			p.getInventory().setItem(4, new ItemStack(paper));
        			}
    			} else {	
    			p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
    	        return;
    			}
        		} else 
        		{
        			// For a disabled lobby the player gets NotEnable and the menu closes, unlike
        			// the permission failure, which leaves it open.
        			p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NotEnable"));
        			p.closeInventory();
    				e.setCancelled(true);
        	        return;
        		}
        	}	else if (e.getCurrentItem().getType() == Material.GOLD_INGOT)
            {
                // Lobby3 repeats the Lobby2 flow with keys under MeltaLia.Lobby3 and the
                // EnableLobby3 flag; a change to one lobby's sequence has to be made in all three
                // branches.
                if (plugin.getConfig().getBoolean("MeltaLia.Options.EnableLobby3"))
                {
                    if (p.hasPermission("meltalia.use")) {
                        World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("MeltaLia.Lobby3.Location.World"));
                        double x = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.X");
                        double y = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.Y");
                        double z = plugin.getConfig().getDouble("MeltaLia.Lobby3.Location.Z");
                        Location loc = new Location(w, x, y, z);
                        p.teleport(loc);
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.sendMessage("                                                           ");
                        p.closeInventory();
                        e.setCancelled(true);
                        if (plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.WelcomeMessageON"))
                        {
                            p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.WelcomeMessage") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.NameColor") + p.getName());
        				}
        				if (plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.BossBarON")) {
                        BarAPI.setMessage(p,plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.BossBarWelcome") + plugin.getConfig().getString("MeltaLia.Lobby3.Messages.NameColor") + p.getName(), 6);
        				}
        				if (plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.SoundON")) {
        				p.playSound(p.getLocation(),Sound.CAT_MEOW,5,5);
        				}
        				ItemStack paper = new ItemStack(Material.PAPER, 1);
            			ItemMeta meta = paper.getItemMeta();
            			meta.setDisplayName(plugin.getConfig().getString("MeltaLia.Lobby3.Item.Name"));
            			paper.setItemMeta(meta);

            			ArrayList<String>lore = new ArrayList<String>();
            			lore.add(plugin.getConfig().getString("MeltaLia.Lobby3.Item.Lore"));
            			meta.setLore(lore);
            			paper.setItemMeta(meta);
            			// All lobbies write their paper into the same slot 4, so switching lobbies
            			// with ItemON set replaces the previous lobby's item.
            			if (plugin.getConfig().getBoolean("MeltaLia.Lobby3.Options.ItemON")) {
            			p.getInventory().setItem(4, new ItemStack(paper));
            			}
        			} else {	
        			p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NoPermissionsLobby"));
        	        return;
        			}
            		} else 
            		{
            			p.sendMessage(plugin.getConfig().getString("MeltaLia.Messages.Prefix") + plugin.getConfig().getString("MeltaLia.Messages.NotEnable"));
            			p.closeInventory();
        				e.setCancelled(true);
            	        return;
            		}
            	}
    	}
    }

}
