// Stand-in for the Bukkit API: not the real class. A player has written the lines on a sign block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {

	private Block block;
	private Player player;
	private String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		this.block = block;
		this.player = player;
		this.lines = lines;
	}

	public Block getBlock() { return block; }

	public Player getPlayer() { return player; }

	public String[] getLines() { return lines; }

	public String getLine(int index) { return lines[index]; }

	public void setLine(int index, String line) { lines[index] = line; }
}
