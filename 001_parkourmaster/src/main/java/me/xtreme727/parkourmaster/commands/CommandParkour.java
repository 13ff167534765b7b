/*
 * Handles the /parkour command. onCommand resolves the sender to a User, checks the base
 * permission, and dispatches on the first argument to the stats, tool, teleport and course
 * handlers. The course handler dispatches again on the word after the course ID. Handlers read and
 * change course data through CourseManager and Course, and look up players through UserManager and
 * User. Every path returns true, so Bukkit never prints the command's usage text, and all feedback
 * comes from Message templates sent to the user.
 */
package me.xtreme727.parkourmaster.commands;

import java.util.ArrayList;
import java.util.Collections;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.course.Course;
import me.xtreme727.parkourmaster.course.CourseManager;
import me.xtreme727.parkourmaster.tools.RegionTools;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandParkour implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
		// A sender that is not a Player is treated as the console.
		User user = null;
		if(!(sender instanceof Player)) {
			user = UserManager.getInstance().getConsoleUser();
		} else {
			user = UserManager.getInstance().getUser(((Player)sender).getUniqueId());
		}
		// This base permission gates every subcommand; stats needs nothing more, while tool,
		// teleport and course each also require parkourmaster.admin.
		if(!user.hasPermission("parkourmaster.command")) {
			user.sendMessage(Message.noPermission);
			return true;
		}
		// With no arguments a help list is shown, and the admin lines go only to senders holding
		// parkourmaster.admin.
		if(args.length == 0) {
			user.sendMessage(Message.commandListHeader);
			user.sendMessage(Message.commandListFormat, "/parkour stats", "View a player's stats");
			if(user.hasPermission("parkourmaster.admin")) {
				user.sendMessage(Message.commandListHeaderAdmin);
				user.sendMessage(Message.commandListFormat, "/parkour tool", "Spawn the admin tool");
				user.sendMessage(Message.commandListFormat, "/parkour teleport <ID>", "Teleport to a parkour course");
				user.sendMessage(Message.commandListFormat, "/parkour course..", "Manage parkour courses");
			}
		} else {
			// Subcommand names match case-insensitively, so 'STATS' and 'stats' both reach
			// onCommandStats.
			if(args[0].equalsIgnoreCase("stats")) {
				return onCommandStats(user, args);
			} else if(args[0].equalsIgnoreCase("tool")) {
				return onCommandTool(user, args);
			} else if(args[0].equalsIgnoreCase("course")) {
				return onCommandCourse(user, args);			
			} else if(args[0].equalsIgnoreCase("teleport")) {
				return onCommandTeleport(user, args);
			} else {
				user.sendMessage(Message.invalidSubCommand);
			}
		}
		return true;	
	}
	
	@SuppressWarnings("deprecation")
	private boolean onCommandStats(User user, String[] args) {
		if(!user.hasPermission("parkourmaster.command")) {
			user.sendMessage(Message.noPermission);
			return true;
		}
		if(args.length == 1) {
			user.sendMessage(Message.specifyUser);
			return true;
		}
		User u = UserManager.getInstance().getUser(args[1]);
		// A null result from the name lookup is reported as the player being offline.
		if(u == null) {
			user.sendMessage(Message.offlinePlayer, args[1]);
			return true;
		}
		
		user.sendMessage(Message.statsHeader, u.getName());
		// Each completed course name is sent on its own line; the empty notice is reached only
		// when the list has no entries.
		if(u.getStatistics().getCompleted().isEmpty() == false) {
			for(String s : u.getStatistics().getCompleted()) {
				user.sendMessage(Message.statsFormat, s);
			}
			return true;
		}
		user.sendMessage(Message.statsEmpty);
		return true;
	}
	
	private boolean onCommandTool(User user, String[] args) {
		if(!user.hasPermission("parkourmaster.admin")) {
			user.sendMessage(Message.noPermission);
			return true;
		} else if(user.getInventory().firstEmpty() == -1) {
			user.sendMessage(Message.fullInventory);
			return true;
		} else {
			ItemStack tool = new ItemStack(Material.DIAMOND_SPADE);
			ItemMeta toolMeta = tool.getItemMeta();
			// format with no arguments only translates the color code, giving a green item name.
			toolMeta.setDisplayName(Message.format("&aAdmin Tool"));
			tool.setItemMeta(toolMeta);
			user.getInventory().addItem(tool);
			user.sendMessage(Message.toolReceived);
			return true;
		}	
	}
	
	private boolean onCommandTeleport(User user, String[] args) {
		if(!user.hasPermission("parkourmaster.admin")) {
			user.sendMessage(Message.noPermission);
			return true;
		} 
		if(args.length == 1) {
			user.sendMessage(Message.specifyCourse);
			return true;
		}
		Course c = CourseManager.getInstance().getCourse(args[1]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[1]);
			return true;
		}
		// A course may have no spawn yet; teleporting is refused rather than passing null to
		// teleport.
		if(c.getSpawn() == null) {
			user.sendMessage(Message.nullSpawn, c.getID());
			return true;
		}
		user.teleport(c.getSpawn());
		user.sendMessage(Message.teleport, c.getID());
		return true;
	}
	
	private boolean onCommandCourse(User user, String[] args) {
		if(!user.hasPermission("parkourmaster.admin")) {
			user.sendMessage(Message.noPermission);
			return true;
		} 
		// Dropping the leading 'course' shifts the arguments so args[0] is the course ID and
		// args[1] the action. Example: '/parkour course lava create' arrives as [course, lava,
		// create] and becomes [lava, create].
		ArrayList<String> arguments = new ArrayList<String>();
		Collections.addAll(arguments, args);
		arguments.remove(0);  // remove "course"
		args = arguments.toArray(new String[arguments.size()]); // convert to normal array
		if(args.length == 0) {
			user.sendMessage(Message.subCommandListHeader);
			user.sendMessage(Message.commandListFormat, "..course <ID>", "View info on a parkour course");
			user.sendMessage(Message.commandListFormat, "..course <ID> create", "Create a parkour course named <ID>");
			user.sendMessage(Message.commandListFormat, "..course <ID> delete", "Delete the parkour course named <ID>");
			user.sendMessage(Message.commandListFormat, "..course <ID> description", "Change a course's descrpition");
			user.sendMessage(Message.commandListFormat, "..course <ID> displayname", "Change a course's display name");
			user.sendMessage(Message.commandListFormat, "..course <ID> boundaries", "Set a parkour course's boundaries");
			user.sendMessage(Message.commandListFormat, "..course <ID> spawn", "Set a parkour course's spawn");
			user.sendMessage(Message.commandListFormat, "..course list", "List all parkour courses");
		} else {
			Course c = CourseManager.getInstance().getCourse(args[0]);
			if(args.length == 1) {
				// 'list' is tested before the lookup result is used, so a single argument 'list'
				// always lists courses, even if a course has that ID.
				if(args[0].equalsIgnoreCase("list")) {
					return onSubCommandList(user, args);
				}
				// Otherwise a single argument is treated as a course ID and its info is shown; an
				// unknown ID gets a hint with the create command.
				if(c == null) {     // Info command
					user.sendMessage(Message.nullCourseInfo, args[0]);
					return true;
				}
				user.sendMessage(Message.courseInfoHeader, c.getID());
				user.sendMessage(Message.courseInfoFormat, "Display Name", c.getDisplayName());
				user.sendMessage(Message.courseInfoFormat, "Description", c.getDescription());
			} else {
				// Action words match case-insensitively; each handler repeats the course lookup
				// itself, and create is the only one that requires the course to be absent.
				if(args[1].equalsIgnoreCase("create")) {
					return onSubCommandCreate(user, args);
				} else if(args[1].equalsIgnoreCase("delete")) {
					return onSubCommandDelete(user, args);		
				} else if(args[1].equalsIgnoreCase("description")) {
					return onSubCommandDescription(user, args);
				} else if(args[1].equalsIgnoreCase("displayname")) {
					return onSubCommandDisplayName(user, args);
				} else if(args[1].equalsIgnoreCase("boundaries")) {
					return onSubCommandBoundaries(user, args);
				} else if(args[1].equalsIgnoreCase("spawn")) {
					return onSubCommandSpawn(user, args);
				} else {
					user.sendMessage(Message.invalidSubCommand);
				}
			}
		}
		return true;
	}
	
	private boolean onSubCommandCreate(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c != null) {
			user.sendMessage(Message.courseAlreadyExists, c.getID());
			return true;
		}
		CourseManager.getInstance().create(args[0]);
		user.sendMessage(Message.courseCreated, args[0]);
		return true;
	}
	
	private boolean onSubCommandDelete(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[0]);
			return true;
		}
		CourseManager.getInstance().delete(c.getID());
		user.sendMessage(Message.courseDeleted, c.getID());
		return true;
	}
	
	private boolean onSubCommandList(User user, String[] args) {
		user.sendMessage(Message.courseListHeader);
		// With no courses, only the header and the empty notice are sent.
		if(CourseManager.getInstance().getCourses().isEmpty()) {
			user.sendMessage(Message.courseListEmpty);
			return true;
		}
		for(Course c : CourseManager.getInstance().getCourses()) {
			user.sendMessage(Message.courseListFormat, c.getID(), c.getDisplayName());
		}
		return true;
	}
	
	private boolean onSubCommandDescription(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[0]);
			return true;
		}
		// A length of 2 means only the ID and the word description were typed, so usage is shown
		// instead of setting an empty text.
		if(args.length == 2) {
			user.sendMessage(Message.subCommandUsage, "/parkour course " + c.getID() + " description <New Description>");
			return true;
		}
		String newDescription = "";
		// Words from index 2 onward are joined with single spaces and trim removes the trailing
		// one. Example: [lava, description, Hot, floor] gives 'Hot floor'.
		for(int i = 2; i < args.length; i++) {
			newDescription += args[i] + " ";
		}
		newDescription = newDescription.trim();
		c.setDescription(newDescription);
		user.sendMessage(Message.courseDescriptionSet, c.getID(), c.getDescription());
		return true;
	}
	
	private boolean onSubCommandDisplayName(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[0]);
			return true;
		}
		if(args.length == 2) {
			user.sendMessage(Message.subCommandUsage, "/parkour course " + c.getID() + " displayname <New Display Name>");
			return true;
		}
		String newDN = "";
		// Joined the same way as the description, so a multi-word display name needs no quoting.
		for(int i = 2; i < args.length; i++) { 
			newDN += args[i] + " ";
		}
		newDN = newDN.trim();
		c.setDisplayName(newDN);
		user.sendMessage(Message.courseDisplayNameSet, c.getID(), c.getDisplayName());
		return true;
	}
	
	private boolean onSubCommandBoundaries(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[0]);
			return true;
		}
		// Both points come from the user's admin tool selection and must be set before any
		// boundaries are stored.
		if(user.adminTool().getPoint(1) == null || user.adminTool().getPoint(2) == null) {
			user.sendMessage(Message.nullPoints);
			return true;
		}
		// Worlds are compared by reference, so both selected points must lie in the same world.
		if(user.adminTool().getPoint(1).getWorld() != user.adminTool().getPoint(2).getWorld()) {
			user.sendMessage(Message.pointsDifferentWorld);
			return true;
		}		
		c.setCorner(1, user.adminTool().getPoint(1));
		c.setCorner(2, user.adminTool().getPoint(2));
		user.sendMessage(Message.boundariesSet, c.getID());
	    return true;
	}
	
	private boolean onSubCommandSpawn(User user, String[] args) {
		Course c = CourseManager.getInstance().getCourse(args[0]);
		if(c == null) {
			user.sendMessage(Message.nullCourse, args[0]);
			return true;
		}
		// Spawn needs both corners because the region test below compares the location against
		// them, so boundaries must be set before the spawn.
		if(c.getCorner(1) == null || c.getCorner(2) == null) {
			user.sendMessage(Message.nullBoundaries, c.getID());
			return true;
		}
		if(!RegionTools.isInRegion(user.getLocation(), c.getCorner(1), c.getCorner(2))) {
			user.sendMessage(Message.notInBoundariesSpawn);
			return true;
		}
		// The spawn is the user's current location, including the direction they face, already
		// checked to be inside the region.
		c.setSpawn(user.getLocation());
		user.sendMessage(Message.spawnSet, c.getID());
		return true;
	}
}
