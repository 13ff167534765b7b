// Stand-in for the Bukkit API: not the real class. A click on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends PlayerEvent {

	private Action action;
	private Block clickedBlock;
	private EquipmentSlot hand;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock, EquipmentSlot hand) {
		super(player);
		this.action = action;
		this.clickedBlock = clickedBlock;
		this.hand = hand;
	}

	public Action getAction() { return action; }

	public Block getClickedBlock() { return clickedBlock; }

	public EquipmentSlot getHand() { return hand; }
}
