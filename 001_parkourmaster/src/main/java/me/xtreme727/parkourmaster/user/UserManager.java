/*
 * Singleton registry that caches one User per player UUID, plus one shared console user. Lookups
 * by UUID or name return null for offline players and otherwise create and cache a User on first
 * request. removeUser saves stats and cancels the cooldown task before it evicts the entry.
 */
package me.xtreme727.parkourmaster.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UserManager {

	private HashMap<UUID, User> users = new HashMap<UUID, User>();
	private ConsoleUser cUser = new ConsoleUser();
	
	private UserManager() {}
	
	private static UserManager instance = new UserManager();
	
	public static UserManager getInstance() {
		return instance;
	}
	
	public User getUser(UUID uniqueID) {
		// The online check runs before the cache, so a cached user whose player has left also
		// yields null.
		if (Bukkit.getServer().getPlayer(uniqueID) == null) {
			return null;
		} else if (users.containsKey(uniqueID)) {
			return users.get(uniqueID);
		} else {
			User user = new User(uniqueID);
			users.put(uniqueID, user);
			return user;
		}
	}
	
	public User getUser(String name) {
		if (Bukkit.getServer().getPlayer(name) == null) {
			return null;
		}
		Player p = Bukkit.getServer().getPlayer(name);
		return getUser(p.getUniqueId());
	}
	
	/**
	 * Copies every cached entry; an entry stays until removeUser, even after the player goes
	 * offline.
	 */
	public ArrayList<User> getOnlineUsers() {
		ArrayList<User> u = new ArrayList<User>();
		for (UUID uniqueID : users.keySet()) {
			u.add(users.get(uniqueID));
		}
		return u;
	}
	
	/**
	 * Stats are written to the users config and the cooldown task is cancelled before the entry is
	 * dropped, so a later lookup reloads them.
	 */
	public void removeUser(User user) {
		user.getStatistics().save();
		Bukkit.getServer().getScheduler().cancelTask(user.task);
		users.remove(user.getUniqueID());
	}
	
	public ConsoleUser getConsoleUser() {
		return cUser;
	}
	
	
	
}
