/*
 * Acts as the plugin entry point. On enable it binds the parkour command to its executor,
 * registers the tool, sign and player listeners, and then starts course management. On disable it
 * saves the statistics of each user the user manager reports as online. getPlugin looks the
 * running instance up by name for code that holds no reference to it.
 */
package me.xtreme727.parkourmaster;

import me.xtreme727.parkourmaster.commands.CommandParkour;
import me.xtreme727.parkourmaster.course.CourseManager;
import me.xtreme727.parkourmaster.listeners.PlayerListeners;
import me.xtreme727.parkourmaster.listeners.SignListeners;
import me.xtreme727.parkourmaster.listeners.ToolListeners;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ParkourMaster extends JavaPlugin {
	
	public void onEnable() {
		getCommand("parkour").setExecutor(new CommandParkour());
		Bukkit.getServer().getPluginManager().registerEvents(new ToolListeners(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new SignListeners(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerListeners(), this);
		CourseManager.getInstance().onEnable();
	}
	
	public void onDisable() {
		for(User u : UserManager.getInstance().getOnlineUsers()) {
			u.getStatistics().save();
		}
	}
	
	public static Plugin getPlugin() {
		return Bukkit.getServer().getPluginManager().getPlugin("ParkourMaster");
	}
}
