// Stand-in for Bukkit's Material: the item types that MeltaLia uses.
package org.bukkit;

public enum Material {
	GOLD_NUGGET, GLOWSTONE_DUST, GOLD_INGOT, PAPER
}
