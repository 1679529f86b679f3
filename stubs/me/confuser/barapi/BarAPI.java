// Stand-in for the BarAPI plug-in, which shows a player a boss bar: here the player receives its text and seconds.
package me.confuser.barapi;

import org.bukkit.entity.Player;

public class BarAPI {
	public static void setMessage(Player player, String message, int seconds) {
		player.receive("bossbar: " + message + " (" + seconds + " s)");
	}
}
