// Stand-in for the Bukkit API: not the real interface. A player online on the stand-in server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {

	private String name;
	private UUID uniqueId;
	private Location location;
	private double health = 20;
	private boolean op;
	private PlayerInventory inventory = new PlayerInventory();

	public Player(String name, UUID uniqueId, Location location) {
		this.name = name;
		this.uniqueId = uniqueId;
		this.location = location.clone();
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return uniqueId; }

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * An op has every permission; otherwise a permission takes the default that a plugin.yml
	 * declares (true, false, op, not op), and an undeclared one is the ops' alone.
	 */
	public boolean hasPermission(String permission) {
		String def = Bukkit.getServer().getPluginManager().getPermissionDefault(permission);
		return op || def.equals("true") || def.equals("not op");
	}

	public void setOp(boolean op) { this.op = op; }

	public PlayerInventory getInventory() { return inventory; }

	public Location getLocation() { return location.clone(); }

	public void teleport(Location location) { this.location = location.clone(); }

	public double getHealth() { return health; }

	public void setHealth(double health) { this.health = health; }
}
