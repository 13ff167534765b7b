// Stand-in for the Bukkit API: not the real class. The base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/**
	 * Stand-in only: the server hands the plugin its data folder and the commands that its
	 * plugin.yml declares.
	 */
	public void init(File dataFolder, Collection<String> commandNames) {
		this.dataFolder = dataFolder;
		for (String name : commandNames) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
	}

	public File getDataFolder() { return dataFolder; }

	/**
	 * Null unless plugin.yml declares the command.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }
}
