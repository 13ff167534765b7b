// Stand-in for the Bukkit API: not the real class. The server console: prints to standard out, has every permission.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
