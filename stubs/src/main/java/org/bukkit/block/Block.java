// Stand-in for the Bukkit API: not the real class. One block of a world, air until placed.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private Location location;
	private Material type = Material.AIR;
	private String[] lines = { "", "", "", "" };

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() { return type; }

	public void setType(Material type) { this.type = type; }

	public Location getLocation() { return location.clone(); }

	/**
	 * A sign block gives a Sign holding a copy of its lines.
	 */
	public BlockState getState() {
		if (type != Material.SIGN && type != Material.WALL_SIGN)
			return new BlockState() {};
		String[] copy = lines.clone();
		return (Sign) i -> copy[i];
	}

	/**
	 * Stand-in only: what a player writes on a sign block.
	 */
	public void setLines(String[] lines) { this.lines = lines.clone(); }

	public boolean breakNaturally() {
		type = Material.AIR;
		lines = new String[] { "", "", "", "" };
		return true;
	}
}
