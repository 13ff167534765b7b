/*
 * Wraps one YAML file in the plugin's data folder per instance, with two shared instances for
 * Users.yml and Courses.yml. Reads go to the in-memory configuration loaded once at construction,
 * while each write method sets the value and immediately saves the whole file. Locations are
 * stored as six sibling keys under a path, written by saveLocation and read back by getLocation.
 */
package me.xtreme727.parkourmaster;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {
	
	/**
	 * Both instances are built when the class is first used, and the constructor looks the plugin
	 * up by name, so first use must come after the server has loaded ParkourMaster.
	 */
	private static SettingsManager users = new SettingsManager("Users");
	private static SettingsManager courses = new SettingsManager("Courses");
	
	public static SettingsManager getUsers() {
		return users;
	}
	
	public static SettingsManager getCourses() {
		return courses;
	}

	private File file;
	private FileConfiguration configuration;

	private SettingsManager(String fName) {
		if(!ParkourMaster.getPlugin().getDataFolder().exists()) {
			ParkourMaster.getPlugin().getDataFolder().mkdir();
		}
		file = new File(ParkourMaster.getPlugin().getDataFolder(), fName + ".yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch(Exception e) {
				e.printStackTrace();
			}	
		}
		configuration = YamlConfiguration.loadConfiguration(file);
	}
	
	public String getString(String path) {
		return configuration.getString(path);
	}
	
	public List<String> getStringList(String path) {
		return configuration.getStringList(path);
	}
	
	public Set<String> getKeys() {
		// false limits the result to top-level keys only, not nested paths.
		return configuration.getKeys(false);
	}
	
	public Location getLocation(String path) {
		// Missing numeric keys read as 0 through getDouble; any exception during the read makes
		// the method return null instead of a partial location.
		try {
			World world = Bukkit.getServer().getWorld(configuration.getString(path + ".World"));
			double x = configuration.getDouble(path + ".X");
			double y = configuration.getDouble(path + ".Y");
			double z = configuration.getDouble(path + ".Z");
			double pitch = configuration.getDouble(path + ".Pitch");
			double yaw = configuration.getDouble(path + ".Yaw");
			Location loc = new Location(world, x, y, z);
			loc.setPitch((float)pitch);
			loc.setYaw((float)yaw);
			return loc;
		} catch (Exception e) {
			return null;
		}
	}
	
	public void saveLocation(String path, Location location) {
		configuration.set(path + ".World", location.getWorld().getName());
		configuration.set(path + ".X", location.getX());
		configuration.set(path + ".Y", location.getY());
		configuration.set(path + ".Z", location.getZ());
		configuration.set(path + ".Pitch", location.getPitch());
		configuration.set(path + ".Yaw", location.getYaw());
		try {
			configuration.save(file);		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void set(String path, Object obj) {
		configuration.set(path, obj);
		try {
			configuration.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
