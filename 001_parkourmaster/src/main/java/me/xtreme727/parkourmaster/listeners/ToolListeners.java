/*
 * Lets an admin mark two selection points with a diamond spade named "Admin Tool". A left click on
 * a block sets point 1 and a right click sets point 2. The point is stored through
 * user.adminTool(), and the player is told its coordinates.
 */
package me.xtreme727.parkourmaster.listeners;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ToolListeners implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		User user = UserManager.getInstance().getUser(event.getPlayer().getUniqueId());

		if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.LEFT_CLICK_BLOCK)
			return;

		if (!user.hasPermission("parkourmaster.admin"))
			return;

		// Interact events can fire once for each hand, so only the main hand is handled; otherwise
		// the point would be set and reported twice.
		if (event.getHand() != EquipmentSlot.HAND)
			return;

		if (user.getInventory().getItemInMainHand() == null)
			return;

		if (user.getInventory().getItemInMainHand().getType() != Material.DIAMOND_SPADE)
			return;

		if (!"Admin Tool".equalsIgnoreCase(Message.sc(user.getInventory().getItemInMainHand().getItemMeta().getDisplayName())))
			return;

		// The event is cancelled so the click only selects and doesn't dig or use the block.
		event.setCancelled(true);

		Location loc = event.getClickedBlock().getLocation();
		// Block locations have whole-number coordinates, so x prints as something like "10.0".
		String x = Double.toString(loc.getX());
		String y = Double.toString(loc.getY());
		String z = Double.toString(loc.getZ());
		
		switch(event.getAction()) {
			case LEFT_CLICK_BLOCK:
				user.adminTool().setPoint(1, loc);
				user.sendMessage(Message.toolClick, "1", x, y, z);
				break;
			case RIGHT_CLICK_BLOCK:
				user.adminTool().setPoint(2, loc);
				user.sendMessage(Message.toolClick, "2", x, y, z);
				break;
			default:
				break;
		}
	}

}
