// Stand-in for the Bukkit API: not the real class. Gives the running stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
