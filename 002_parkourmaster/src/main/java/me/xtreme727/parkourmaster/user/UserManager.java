/*
 * Singleton cache of User objects keyed by UUID, plus one shared ConsoleUser. A UUID lookup builds
 * and caches a User on first request, but only while that player is online. Name lookups fall back
 * to stored records for offline players and do not cache those Users. removeUser saves stats and
 * cancels the cooldown task before dropping the entry.
 */
package me.xtreme727.parkourmaster.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.xtreme727.parkourmaster.SettingsManager;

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
		// Offline players get null rather than a cached or newly built User.
		if(Bukkit.getServer().getPlayer(uniqueID) == null) {
			return null;
		}
		if(this.users.containsKey(uniqueID)) {
			return this.users.get(uniqueID);
		}
		User user = new User(uniqueID);
		this.users.put(uniqueID, user);
		return user;
	}
	
	public User getUser(String name) {
		if(Bukkit.getServer().getPlayer(name) == null) {
			// Offline: look up the stored name by exact or prefix match
			User user = null;
			for(String key : SettingsManager.getUsers().getKeys()) {
				String n = SettingsManager.getUsers().getString(key + ".Name");
				// The first stored name that equals the input or starts with it, ignoring case, is
				// used; e.g. "abc" matches a stored "Abcd".
				if(n.equalsIgnoreCase(name) || n.toLowerCase().startsWith(name.toLowerCase())) {
					user = new User(n);
					break;
				}
			}
			return user;
		} 
		Player p = Bukkit.getServer().getPlayer(name);
		// Online players go through the UUID lookup, so the cached User is reused or created once.
		return this.getUser(p.getUniqueId());
	}
	
	public ArrayList<User> getOnlineUsers() {
		ArrayList<User> u = new ArrayList<User>();
		// Only cached Users are returned: those made by a UUID lookup and not yet removed.
		for(UUID uniqueID : this.users.keySet()) {
			u.add(this.users.get(uniqueID));
		}
		return u;
	}
	
	public void removeUser(User user) {
		// Stats are saved and the cooldown task is cancelled before the user leaves the cache.
		user.getStatistics().save();
		Bukkit.getServer().getScheduler().cancelTask(user.task);
		this.users.remove(user.getUniqueID());

	}
	
	public ConsoleUser getConsoleUser() {
		return this.cUser;
	}
}
