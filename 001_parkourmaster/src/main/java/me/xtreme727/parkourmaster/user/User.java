/*
 * Wraps an online player with per-user state: completion stats kept in the users config, an
 * AdminTool, a parkour-mode flag and a cooldown counter. The UUID constructor needs the player to
 * be online and starts a repeating task whose id UserManager.removeUser later cancels. The
 * name-only constructor leaves player, stats and tool null, so the player-backed methods fail
 * unless a subclass overrides them, as ConsoleUser does for messages and permissions.
 */
package me.xtreme727.parkourmaster.user;

import java.util.UUID;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.ParkourMaster;
import me.xtreme727.parkourmaster.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class User {
	
	private UUID uniqueID;
	private Player player;
	private String name;
	private UserStats stats;
	private AdminTool aTool;
	private boolean parkourMode;
	/**
	 * Lowered by one each 20 ticks and never below zero; a value of 3 reaches zero after three
	 * runs.
	 */
	public int cooldown;
	public boolean finished;
	public boolean courseInfoShown;
	/**
	 * Scheduler id of the cooldown task, package-private so UserManager can cancel it.
	 */
	int task;
	
	public User(UUID uniqueID) {
		this.uniqueID = uniqueID;
		// getPlayer returns null for an offline UUID and the next line would then throw;
		// UserManager.getUser checks this first.
		this.player = Bukkit.getServer().getPlayer(uniqueID);
		this.name = player.getName();
		stats = new UserStats(this);
		parkourMode = false;
		finished = false;
		courseInfoShown = false;
		// A missing Name entry marks a first-time user, so generate seeds an empty completed list
		// before loading.
		if (SettingsManager.getUsers().getString(uniqueID + ".Name") == null) {
			stats.generate();
		} else {
			stats.load();
		}
		aTool = new AdminTool();
		// Runs every 20 ticks until UserManager.removeUser cancels it. It lowers cooldown by one each
		// time until it reaches zero.
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(ParkourMaster.getPlugin(), new Runnable() {
			public void run() {
				if (cooldown != 0) {
					cooldown--;
				}
			}
		}, 0, 20);
	}
	
	public User(String name) {
		this.name = name;
	}
	
	public UUID getUniqueID() {
		return uniqueID;
	}
	
	public String getName() {
		return name;
	}
	
	public void sendMessage(String input, String... args) {
		player.sendMessage(Message.format(input, args));
    }
	
	public boolean hasPermission(String permission) {
		return player.hasPermission(permission);
	}
	
	public PlayerInventory getInventory() {
		return player.getInventory();
	}
	
	public Location getLocation() {
		return player.getLocation();
	}
	
	public void teleport(Location location) {
		player.teleport(location);
	}
	
	public UserStats getStatistics() {
		return stats;
	}
	
	public AdminTool adminTool() {
		return aTool;
	}
	
	public void toggleParkourMode() {
		parkourMode = !parkourMode;
	}
	
	public boolean isInParkourMode() {
		return parkourMode;
	}
	
}
