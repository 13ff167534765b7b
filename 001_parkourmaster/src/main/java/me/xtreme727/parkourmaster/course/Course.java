/*
 * Holds one parkour course whose settings live in the courses configuration under keys that begin
 * with its id. The constructor reads every value once into fields. After that, getters return the
 * cached fields and each setter changes both the field and the matching configuration key, so the
 * two stay in step. Corner 1, corner 2 and the spawn are Locations, and any of them may be null
 * until they are set.
 */
package me.xtreme727.parkourmaster.course;

import java.util.List;

import me.xtreme727.parkourmaster.SettingsManager;

import org.bukkit.Location;

public class Course {

	private String id;
	private String displayName;
	private String description;
	private List<String> commands;
	private Location corner1, corner2;
	private Location spawn;

	/**
	 * Each key is built as id plus a suffix, such as "jump1.Corners.1" for corner 1 of course
	 * "jump1". Any value missing from the configuration is left as whatever the config lookup
	 * returns for it.
	 */
	public Course(String id) {
		this.id = id;
		this.displayName = SettingsManager.getCourses().getString(id + ".DisplayName");
		this.description = SettingsManager.getCourses().getString(id + ".Description");
		this.commands = SettingsManager.getCourses().getStringList(id + ".Commands");
		this.corner1 = SettingsManager.getCourses().getLocation(id + ".Corners.1");
		this.corner2 = SettingsManager.getCourses().getLocation(id + ".Corners.2");
		this.spawn = SettingsManager.getCourses().getLocation(id + ".Spawn");
	}

	public String getID() { return id; }

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String value) {
		displayName = value;

		SettingsManager.getCourses().set(id + ".DisplayName", value);
	}

	public String getDescription() { return description; }

	public void setDescription(String value) {
		description = value;

		SettingsManager.getCourses().set(id + ".Description", value);
	}

	public List<String> getCommands() { return commands; }

	public Location getSpawn() { return spawn; }

	public void setSpawn(Location loc) {
		spawn = loc;

		SettingsManager.getCourses().saveLocation(id + ".Spawn", spawn);
	}

	/**
	 * Only 1 selects corner1; any other number, such as 0 or 3, returns corner2.
	 */
	public Location getCorner(int num) {
		if (num == 1)
			return corner1;
		else
			return corner2;
	}

	/**
	 * As in getCorner, any num other than 1 writes corner 2.
	 */
	public void setCorner(int num, Location newLoc) {
		if (num == 1) {
			corner1 = newLoc;

			SettingsManager.getCourses().saveLocation(id + ".Corners.1", corner1);
		} else {
			corner2 = newLoc;

			SettingsManager.getCourses().saveLocation(id + ".Corners.2", corner2);
		}
	}

}
