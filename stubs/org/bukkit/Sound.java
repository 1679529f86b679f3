// Stand-in for Bukkit 1.8's Sound: the sound that MeltaLia plays.
package org.bukkit;

public enum Sound {
	CAT_MEOW
}
