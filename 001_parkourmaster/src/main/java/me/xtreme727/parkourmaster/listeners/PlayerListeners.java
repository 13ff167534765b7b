package me.xtreme727.parkourmaster.listeners;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.course.Course;
import me.xtreme727.parkourmaster.course.CourseManager;
import me.xtreme727.parkourmaster.tools.RegionTools;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListeners implements Listener {

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		// Only players have a User to look up.
		if (!(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();
		User user = UserManager.getInstance().getUser(player.getUniqueId());

		if (!user.isInParkourMode())
			return;

		Course course = null;
		for (Course c : CourseManager.getInstance().getCourses()) {
			if (c.getCorner(1) == null || c.getCorner(2) == null)
				continue;

			if (RegionTools.isInRegion(user.getLocation(), c.getCorner(1), c.getCorner(2))) {
				course = c;
				break;
			}
		}

		// At 1.0 health or less the hit is cancelled, health goes back to 20 and the player is
		// sent to the spawn of the course whose region holds them, if there is one.
		if (player.getHealth() <= 1.0) {
			event.setCancelled(true);
			player.setHealth(20);
			if (course != null && course.getSpawn() != null)
				user.teleport(course.getSpawn());
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		User user = UserManager.getInstance().getUser(event.getPlayer().getUniqueId());
		Course course = null;

		for (Course c : CourseManager.getInstance().getCourses()) {
			if (c.getCorner(1) == null || c.getCorner(2) == null)
				continue;

			if (RegionTools.isInRegion(user.getLocation(), c.getCorner(1), c.getCorner(2))) {
				course = c;
				break;
			}
		}

		// Outside every region, courseInfoShown is reset so the course info shows again on the next
		// entry, and parkour mode is left.
		if (course == null) {
			user.courseInfoShown = false;

			if (user.isInParkourMode()) {
				user.sendMessage(Message.parkourMode, "exited");
				user.toggleParkourMode();
			}
		} else {
			// Because of courseInfoShown, course info is sent once per entry rather than on every
			// move event.
			if (!user.courseInfoShown) {
				user.sendMessage(Message.courseInfo, course.getDisplayName(), course.getDescription());
				user.courseInfoShown = true;
			}
		}
	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		User user = UserManager.getInstance().getUser(event.getPlayer().getUniqueId());

		UserManager.getInstance().removeUser(user);
	}

}
