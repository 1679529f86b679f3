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

	private Inventory inv = null;

	private MeltaLia_2 plugin;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		
			
	if (cmd.getName().equalsIgnoreCase("meltalia")) {
                        if (p != null) {
                            if (p.hasPermission("meltalia.use")) {
                    			inv = p.getPlayer().getServer().createInventory(null, 9, plugin.getConfig().getString("MeltaLia.Inventory.Name"));

                				ItemStack istack = new ItemStack(Material.GOLD_NUGGET);
                				ItemMeta istackMeta = istack.getItemMeta();
                				istackMeta.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby1ItemName"));
                				istack.setItemMeta(istackMeta);
                				
                				ItemStack istack1 = new ItemStack(Material.GLOWSTONE_DUST);
                				ItemMeta istackMeta1 = istack1.getItemMeta();
                				istackMeta1.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby2ItemName"));
                				istack1.setItemMeta(istackMeta1);
                				
                                ItemStack istack2 = new ItemStack(Material.GOLD_INGOT);
                                ItemMeta istackMeta2 = istack2.getItemMeta();
                                istackMeta2.setDisplayName(plugin.getConfig().getString("MeltaLia.Inventory.Lobby3ItemName"));
                                istack2.setItemMeta(istackMeta2);
                				
                				inv.setItem(1, istack);
                				inv.setItem(4, istack1);
                                inv.setItem(7 , istack2);
                				
                				p.getPlayer().openInventory(inv);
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
