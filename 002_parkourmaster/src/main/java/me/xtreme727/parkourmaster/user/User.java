/*
 * Wraps a player either by UUID, as an online player, or by name, as a stored record, and holds
 * per-player parkour state. The UUID constructor resolves the live Player and loads or generates
 * stats from the users settings. It also starts a repeating task that ticks the cooldown down. The
 * name constructor only reads stored records, leaving the player, admin tool and task unset.
 * Messaging, permission, inventory and teleport calls go to the live player.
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
	public int cooldown;
	public boolean finished;
	public boolean courseInfoShown;
	/**
	 * Scheduler id of the cooldown task; package-private so UserManager.removeUser can cancel it.
	 */
	int task;
	
	public User(UUID uniqueID) {
		this.uniqueID = uniqueID;
		this.player = Bukkit.getServer().getPlayer(uniqueID);
		this.name = player.getName();
		this.stats = new UserStats(this);
		this.parkourMode = false;
		this.finished = false;
		this.courseInfoShown = false;
		// No Name entry under this UUID means no stored record yet, so fresh stats are generated
		// instead of loaded.
		if(SettingsManager.getUsers().getString(uniqueID + ".Name") == null) {
			stats.generate();
		} else {
			stats.load();
		}
		this.aTool = new AdminTool();
		// Counts the cooldown down once every 20 ticks (one second) until UserManager.removeUser
		// cancels it.
		this.task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(ParkourMaster.getPlugin(), new Runnable() {
			public void run() {
				// Stops at zero: a cooldown of 3 reaches 0 after three one-second runs and then
				// stays there.
				if(cooldown != 0) {
					cooldown--;
				}
			}
		}, 0, 20);
	}

	public User(String name) {
		this.name = name;
		// ConsoleUser skips the stored-record search, so its uniqueID and stats stay unset.
		if(this instanceof ConsoleUser) {
			return;
		}
		for(String s : SettingsManager.getUsers().getKeys()) {
			// Case is ignored, the stored spelling replaces the given name, and with no break a
			// later matching key overrides an earlier one; with no match, uniqueID and stats stay
			// null.
			if(SettingsManager.getUsers().getString(s + ".Name").equalsIgnoreCase(name)) {
				this.name = SettingsManager.getUsers().getString(s + ".Name");
				uniqueID = UUID.fromString(s);
				this.stats = new UserStats(this);
				stats.load();
			}
		}
	}
	
	public UUID getUniqueID() {
		return this.uniqueID;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void sendMessage(String input, String... args) {
		this.player.sendMessage(Message.format(input, args));
	}
	
	public boolean hasPermission(String permission) {
		return this.player.hasPermission(permission);
	}
	
	public PlayerInventory getInventory() {
		return this.player.getInventory();
	}
	
	public Location getLocation() {
		return this.player.getLocation();
	}
	
	public void teleport(Location location) {
		this.player.teleport(location);
	}
	
	public UserStats getStatistics() {
		return this.stats;
	}
	
	public AdminTool adminTool() {
		return this.aTool;
	}
	
	public void toggleParkourMode() {
		this.parkourMode = !this.parkourMode;
	}
	
	public boolean isInParkourMode() {
		return parkourMode;
	}
}
