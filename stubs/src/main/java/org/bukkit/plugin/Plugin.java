// Stand-in for the Bukkit API: not the real interface.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();

	void onEnable();

	void onDisable();
}
