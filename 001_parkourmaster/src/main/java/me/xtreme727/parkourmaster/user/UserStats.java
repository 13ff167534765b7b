/*
 * Keeps a user's completed-course list in the users config under keys that start with the user's
 * UUID. generate seeds an empty list and then loads, while load and save also rewrite the stored
 * name.
 */
package me.xtreme727.parkourmaster.user;

import java.util.ArrayList;
import java.util.List;

import me.xtreme727.parkourmaster.SettingsManager;

public class UserStats {

	private User user;
	private List<String> completed;
	
	public UserStats(User user) {
		this.user = user;
	}
	
	public void generate() {
		SettingsManager.getUsers().set(user.getUniqueID() + ".Completed", new ArrayList<String>());
		load();
	}
	
	public void load() {
		SettingsManager.getUsers().set(user.getUniqueID() + ".Name", user.getName());
		completed = SettingsManager.getUsers().getStringList(user.getUniqueID() + ".Completed");
	}
	
	public void save() {
		SettingsManager.getUsers().set(user.getUniqueID() + ".Name", user.getName());
		// Writes back the list held since load, so edits made through getCompleted reach the
		// config only when save runs.
		SettingsManager.getUsers().set(user.getUniqueID() + ".Completed", completed);
	}
	
	public List<String> getCompleted() {
		return completed;
	}
	
}
