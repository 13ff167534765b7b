package me.xtreme727.parkourmaster.listeners;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.course.Course;
import me.xtreme727.parkourmaster.course.CourseManager;
import me.xtreme727.parkourmaster.tools.RegionTools;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListeners implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		User user = UserManager.getInstance().getUser(event.getPlayer().getUniqueId());
		if (!user.hasPermission("parkourmaster.admin"))
			return;

		if (CourseManager.getInstance().getCourse(event.getLine(1)) == null)
			return;

		Course c = CourseManager.getInstance().getCourse(event.getLine(1));
		int i = 0;
		if (event.getLine(0).equalsIgnoreCase("START"))
			i = 1;
		else if (event.getLine(0).equalsIgnoreCase("FINISH"))
			i = 2;
		else
			return;

		// The region test needs both corners, so a course without boundaries can't get signs.
		if (c.getCorner(1) == null || c.getCorner(2) == null) {
			user.sendMessage(Message.nullBoundaries, c.getID());
			return;
		}

		// A sign placed outside the course region is dropped as an item and not converted.
		if (!RegionTools.isInRegion(event.getBlock().getLocation(), c.getCorner(1), c.getCorner(2))) {
			user.sendMessage(Message.signNotInBoundaries);
			event.getBlock().breakNaturally();
			return;
		}

		// For example, a sign reading "START / jump1" becomes "(Click) / • Start • / jump1 /
		// blank".
		if (i == 1)
			event.setLine(1, Message.format("&l\u2022 Start \u2022"));
		else
			event.setLine(1, Message.format("&l\u2022 Finish \u2022"));

		event.setLine(0, Message.format("&7(Click)"));
		event.setLine(2, Message.format("&2" + c.getID()));
		event.setLine(3, "");
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		User user = UserManager.getInstance().getUser(event.getPlayer().getUniqueId());

		if (event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;

		// The block type is checked first, so the cast to Sign on the next line only runs on sign
		// blocks.
		if (event.getClickedBlock().getType() != Material.SIGN && event.getClickedBlock().getType() != Material.WALL_SIGN)
			return;

		Sign s = (Sign) event.getClickedBlock().getState();

		if (!s.getLine(0).equalsIgnoreCase(Message.format("&7(Click)")))
			return;

		Course c = CourseManager.getInstance().getCourse(Message.sc(s.getLine(2)));

		if (c == null) {
			user.sendMessage(Message.nullCourse, Message.sc(s.getLine(2)));
			return;
		}

		if (s.getLine(1).contains("Start")) {
			// A non-zero cooldown ignores repeated Start clicks; each toggle sets it to 2.
			if (user.cooldown != 0) return;

			user.toggleParkourMode();

			user.cooldown = 2;
			// Clearing finished lets the next Finish click count.
			user.finished = false;

			if (user.isInParkourMode()) {
				user.sendMessage(Message.parkourMode, "entered");
			} else {
				user.sendMessage(Message.parkourMode, "exited");
			}
		} else if (s.getLine(1).contains("Finish")) {
			// finished, set on completion, stops duplicate finishes until Start is clicked again.
			if (user.finished)
				return;

			// Clicking Finish outside parkour mode only sends a notice, which is gated by the same
			// cooldown.
			if (!user.isInParkourMode()) {
				if (user.cooldown != 0) return;

				user.sendMessage(Message.parkourModeRequired);
				user.cooldown = 2;
				return;
			} else {
				user.sendMessage(Message.complete, c.getDisplayName());
				user.finished = true;
			}

			// Rewards depend on the display name being absent from completed, so they are given
			// once per player and course, and the statistics are saved right away.
			if (!user.getStatistics().getCompleted().contains(c.getDisplayName())) {
				user.getStatistics().getCompleted().add(c.getDisplayName());
				user.getStatistics().save();

				for (String command : c.getCommands()) {
					// Each command loses one leading slash and has %PLAYER% replaced, then runs as
					// the console: "/give %PLAYER% diamond" becomes "give Steve diamond".
					if (command.startsWith("/"))
						command = command.replaceFirst("/", "");
					command = command.replaceAll("%PLAYER%", user.getName());
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
				}
			}
		}
	}

}
