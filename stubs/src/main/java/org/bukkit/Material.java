// Stand-in for the Bukkit API: not the real enum. Only the materials the plugin and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_SPADE, SIGN, WALL_SIGN
}
