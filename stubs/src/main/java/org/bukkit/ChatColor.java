// Stand-in for the Bukkit API: not the real class. Only the colour-code helpers the plugin calls.
package org.bukkit;

public final class ChatColor {

	/**
	 * Turns altColorChar followed by 0-9, a-f, k-o or r into a § code.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
	}

	/**
	 * Removes § codes; null stays null.
	 */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
