/*
 * Handles the "parkour" command. It resolves the sender to a User, checks the base permission,
 * then picks a handler from args[0]: stats, tool, teleport or course. The course handler drops its
 * own leading argument, so args[0] becomes the course ID and args[1] the action, then picks a
 * second-level handler. Courses come from the CourseManager singleton and users from UserManager.
 * Every path replies through User.sendMessage with a Message template and returns true. Setting a
 * spawn needs boundaries first, and boundaries come from the two admin-tool points.
 */
package me.xtreme727.parkourmaster.commands;

import java.util.ArrayList;
import java.util.Collections;

import me.xtreme727.parkourmaster.Message;
import me.xtreme727.parkourmaster.course.Course;
import me.xtreme727.parkourmaster.course.CourseManager;
import me.xtreme727.parkourmaster.tools.RegionTools;
import me.xtreme727.parkourmaster.user.ConsoleUser;
import me.xtreme727.parkourmaster.user.User;
import me.xtreme727.parkourmaster.user.UserManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 *	Command Executor for the "parkour" command.
 */
public class CommandParkour implements CommandExecutor {

    /**
     * Fired every time a player/console runs this command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
        // Any sender that is not a Player, such as a command block, is treated as the console.
        User user = null;
        if (!(sender instanceof Player)) {
        	user = UserManager.getInstance().getConsoleUser();
        } else {
        	// Players are looked up by UUID, and the result is used directly by the permission
        	// check that follows.
        	user = UserManager.getInstance().getUser(((Player) sender).getUniqueId());
        }
        
        if (!user.hasPermission("parkourmaster.command")) {
        	user.sendMessage(Message.noPermission);
        	return true;
        }
        
        // With no arguments it prints help. The admin lines appear only to senders holding
        // parkourmaster.admin.
        if (args.length == 0) {
        	user.sendMessage(Message.commandListHeader);
        	user.sendMessage(Message.commandListFormat, "/parkour stats", "View a player's stats");
        	if (user.hasPermission("parkourmaster.admin")) {
        		user.sendMessage(Message.commandListHeaderAdmin);
            	user.sendMessage(Message.commandListFormat, "/parkour tool", "Spawn the admin tool");
            	user.sendMessage(Message.commandListFormat, "/parkour teleport <ID>", "Teleport to a parkour course");
            	user.sendMessage(Message.commandListFormat, "/parkour course..", "Manage parkour courses");
        	}
        } else {
        	// Subcommand names match case-insensitively. An unknown name gets invalidSubCommand
        	// and falls through to the shared return true.
        	if (args[0].equalsIgnoreCase("stats")) {
        		return onCommandStats(user, args);
        	} else if (args[0].equalsIgnoreCase("tool")) {
        		return onCommandTool(user, args);
        	} else if (args[0].equalsIgnoreCase("course")) {
        		return onCommandCourse(user, args);
        	} else if (args[0].equalsIgnoreCase("teleport")) {
        		return onCommandTeleport(user, args);
        	} else {
        		user.sendMessage(Message.invalidSubCommand);
        	}
        }
        
        return true;
    }
    
    private boolean onCommandStats(User user, String[] args) {
    	// Stats needs only parkourmaster.command. The tool, teleport and course branches all
    	// require parkourmaster.admin instead.
    	if (!user.hasPermission("parkourmaster.command")) {
        	user.sendMessage(Message.noPermission);
        	return true;
        }
    	
    	if (args.length == 1) {
    		user.sendMessage(Message.specifyUser);
    		return true;
    	}
    	
    	// Only args[1] is used as the player name, and any later arguments are ignored. A null
    	// result means no stored user by that name, so the name is echoed back exactly as typed.
    	User u = UserManager.getInstance().getUser(args[1]);
    	if (u == null) {
    		user.sendMessage(Message.neverJoined, args[1]);
    		return true;
    	}
    	
    	user.sendMessage(Message.statsHeader, u.getName());
    	// Each completed course name becomes one statsFormat line. An empty collection gets the
    	// single statsEmpty line instead.
    	if (!u.getStatistics().getCompleted().isEmpty()) {
    		for (String course : u.getStatistics().getCompleted()) {
    			user.sendMessage(Message.statsFormat, course);
    		}
    	} else {
    		user.sendMessage(Message.statsEmpty);
    	}
    	return true;
    }
    
    private boolean onCommandTool(User user, String[] args) {
    	// The console has no inventory or location. This check comes before the permission check,
    	// so the console always sees consoleError here.
    	if (user instanceof ConsoleUser) {
    		user.sendMessage(Message.consoleError);
    		return true;
    	}
    	
    	if (!user.hasPermission("parkourmaster.admin")) {
        	user.sendMessage(Message.noPermission);
        	return true;
        }
    	
    	// firstEmpty() returns -1 when no slot is free. Requiring a free slot means addItem always
    	// has room for the single tool.
    	if (user.getInventory().firstEmpty() == -1) {
    		user.sendMessage(Message.fullInventory);
    		return true;
    	}
    	
    	ItemStack tool = new ItemStack(Material.DIAMOND_SPADE);
    	ItemMeta toolMeta = tool.getItemMeta();
    	// format is called with no arguments, so it only translates the & colour codes.
    	toolMeta.setDisplayName(Message.format("&aAdmin Tool"));
    	tool.setItemMeta(toolMeta);
    	user.getInventory().addItem(tool);
    	user.sendMessage(Message.toolReceived);
    	
    	return true;
    }
    
    private boolean onCommandTeleport(User user, String[] args) {
    	if (user instanceof ConsoleUser) {
    		user.sendMessage(Message.consoleError);
    		return true;
    	}
    	
    	if (!user.hasPermission("parkourmaster.admin")) {
        	user.sendMessage(Message.noPermission);
        	return true;
        }
    	
    	if (args.length == 1) {
    		user.sendMessage(Message.specifyCourse);
    		return true;
    	}
    	
    	Course c = CourseManager.getInstance().getCourse(args[1]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[1]);
    		return true;
    	}
    	
    	// A course can exist without a spawn. The reply includes the course ID, which nullSpawn
    	// inserts into its hint command.
    	if (c.getSpawn() == null) {
    		user.sendMessage(Message.nullSpawn, c.getID());
    		return true;
    	}
    	
    	user.teleport(c.getSpawn());
    	user.sendMessage(Message.teleport, c.getID());
    	
    	return true;
    }
    
    private boolean onCommandCourse(User user, String[] args) {
    	if (!user.hasPermission("parkourmaster.admin")) {
        	user.sendMessage(Message.noPermission);
        	return true;
        }
    	
    	// Drop the leading "course" argument
    	ArrayList<String> arguments = new ArrayList<String>();
    	// Example: "/parkour course run1 create" arrives as ["course","run1","create"] and becomes
    	// ["run1","create"]. After this, args[0] is the course ID and args[1] is the action.
    	Collections.addAll(arguments, args);
    	arguments.remove(0);
    	args = arguments.toArray(new String[arguments.size()]);
    	
    	if (args.length == 0) {
    		user.sendMessage(Message.subCommandListHeader);
    		user.sendMessage(Message.commandListFormat, "..course <ID>", "View info on a parkour course");
    		user.sendMessage(Message.commandListFormat, "..course <ID> create", "Create a parkour course named <ID>");
    		user.sendMessage(Message.commandListFormat, "..course <ID> delete", "Delete the parkour course named <ID>");
    		user.sendMessage(Message.commandListFormat, "..course <ID> description", "Change a course's descrpition");
    		user.sendMessage(Message.commandListFormat, "..course <ID> displayname", "Change a course's display name");
    		user.sendMessage(Message.commandListFormat, "..course <ID> boundaries", "Set a parkour course's boundaries");
    		user.sendMessage(Message.commandListFormat, "..course <ID> spawn", "Set a parkour course's spawn");
    		user.sendMessage(Message.commandListFormat, "..course list", "List all parkour courses");
    		return true;
    	}
    	
    	// The lookup runs before the "list" test. Because of that order, "/parkour course list"
    	// always lists courses, even if a course has that ID.
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	
    	if (args.length == 1) {
    		if (args[0].equalsIgnoreCase("list")) {
    			return onSubCommandList(user, args);
    		}
    		if (c == null) {
    			user.sendMessage(Message.nullCourseInfo, args[0]);
    			return true;
    		}
    		// With only an ID given, it shows the course's display name and description.
    		user.sendMessage(Message.courseInfoHeader, c.getID());
    		user.sendMessage(Message.courseInfoFormat, "Display Name", c.getDisplayName());
    		user.sendMessage(Message.courseInfoFormat, "Description", c.getDescription());
    		
    		return true;
    	}
    	
    	// Actions match case-insensitively. Only description and displayname read anything past
    	// args[1].
    	if (args[1].equalsIgnoreCase("create")) {
    		return onSubCommandCreate(user, args);
    	} else if (args[1].equalsIgnoreCase("delete")) {
    		return onSubCommandDelete(user, args);
    	} else if (args[1].equalsIgnoreCase("description")) {
    		return onSubCommandDescription(user, args);
    	} else if (args[1].equalsIgnoreCase("displayname")) {
    		return onSubCommandDisplayName(user, args);
    	} else if (args[1].equalsIgnoreCase("boundaries")) {
    		return onSubCommandBoundaries(user, args);
    	} else if (args[1].equalsIgnoreCase("spawn")) {
    		return onSubCommandSpawn(user, args);
    	} else {
    		user.sendMessage(Message.invalidSubCommand);
    		return true;
    	}
    }
    
    private boolean onSubCommandCreate(User user, String[] args) {
    	// A duplicate is reported with the stored ID. A new course is created under args[0]
    	// exactly as typed.
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c != null) {
    		user.sendMessage(Message.courseAlreadyExists, c.getID());
    		return true;
    	}
    	
    	CourseManager.getInstance().create(args[0]);
		user.sendMessage(Message.courseCreated, args[0]);
		
		return true;
    }
    
    private boolean onSubCommandDelete(User user, String[] args) {
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[0]);
    		return true;
    	}
    	
    	// Deletion uses the ID stored on the course object rather than the typed argument.
    	CourseManager.getInstance().delete(c.getID());
    	user.sendMessage(Message.courseDeleted, c.getID());
    	
    	return true;
    }
    
    private boolean onSubCommandList(User user, String[] args) {
    	user.sendMessage(Message.courseListHeader);
    	
    	// An empty collection prints courseListEmpty after the header, and no list lines follow.
    	if (CourseManager.getInstance().getCourses().isEmpty()) {
    		user.sendMessage(Message.courseListEmpty);
    		return true;
    	}
    	
    	for (Course c : CourseManager.getInstance().getCourses()) {
    		user.sendMessage(Message.courseListFormat, c.getID(), c.getDisplayName());
    	}
    	
    	return true;
    }
    
    private boolean onSubCommandDescription(User user, String[] args) {
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[0]);
    		return true;
    	}
    	
    	// A length of exactly 2 means no text followed the action. The usage hint is built from
    	// the stored course ID.
    	if (args.length == 2) {
    		user.sendMessage(Message.subCommandUsage, "/parkour course " + c.getID() + " description <New Description>");
    		return true;
    	}
    	
    	// Example: ["run1","description","Fast","and","fun"] builds "Fast and fun " and trims it
    	// to "Fast and fun". The joined words are separated by single spaces.
    	String newDescription = "";
			for (int i = 2; i < args.length; i++) {
				newDescription += args[i] + " ";
			}
		newDescription = newDescription.trim();
		c.setDescription(newDescription);
		
		// The confirmation reads the description back from the course after it is set.
		user.sendMessage(Message.courseDescriptionSet, c.getID(), c.getDescription());
		return true;
    }
    
    private boolean onSubCommandDisplayName(User user, String[] args) {
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[0]);
    		return true;
    	}
    	
    	// The rule is the same as for description: exactly two arguments means no name was
    	// supplied, so only usage is shown.
    	if (args.length == 2) {
    		user.sendMessage(Message.subCommandUsage, "/parkour course " + c.getID() + " displayname <New Display Name>");
    		return true;
    	}
    	
    	// Words from index 2 onward are joined with spaces, then trimmed.
    	// ["run1","displayname","Sky","Run"] becomes "Sky Run".
    	String newDN = "";
			for (int i = 2; i < args.length; i++) {
				newDN += args[i] + " ";
			}
		newDN = newDN.trim();
		c.setDisplayName(newDN);
		
		user.sendMessage(Message.courseDisplayNameSet, c.getID(), c.getDisplayName());
		
		return true;
    }
    
    private boolean onSubCommandBoundaries(User user, String[] args) {
    	if (user instanceof ConsoleUser) {
    		user.sendMessage(Message.consoleError);
    		return true;
    	}
    	
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[0]);
    		return true;
    	}
    	
    	// Both admin-tool points, 1 and 2, must be selected before the boundaries can be copied.
    	if (user.adminTool().getPoint(1) == null || user.adminTool().getPoint(2) == null) {
    		user.sendMessage(Message.nullPoints);
    		return true;
    	}
    	
    	// The two worlds are compared by reference, not by equals.
    	if (user.adminTool().getPoint(1).getWorld() != user.adminTool().getPoint(2).getWorld()) {
    		user.sendMessage(Message.pointsDifferentWorld);
    		return true;
    	}
    	
    	// The points are copied into corners 1 and 2 unchanged. The same pair is later passed to
    	// RegionTools.isInRegion.
    	c.setCorner(1, user.adminTool().getPoint(1));
    	c.setCorner(2, user.adminTool().getPoint(2));
    	
    	user.sendMessage(Message.boundariesSet, c.getID());
    	return true;
    }
    
    private boolean onSubCommandSpawn(User user, String[] args) {
    	if (user instanceof ConsoleUser) {
    		user.sendMessage(Message.consoleError);
    		return true;
    	}
    	
    	Course c = CourseManager.getInstance().getCourse(args[0]);
    	if (c == null) {
    		user.sendMessage(Message.nullCourse, args[0]);
    		return true;
    	}
    	
    	// Both corners must already be set. So a spawn can only follow a boundaries call on the
    	// same course.
    	if (c.getCorner(1) == null || c.getCorner(2) == null) {
    		user.sendMessage(Message.nullBoundaries, c.getID());
    		return true;
    	}
    	
    	// The sender's current location must lie within the region spanned by the two stored
    	// corners.
    	if (!RegionTools.isInRegion(user.getLocation(), c.getCorner(1), c.getCorner(2))) {
    		user.sendMessage(Message.notInBoundariesSpawn);
    		return true;
    	}
    	
    	// The spawn is taken from the sender's current location. Teleport later sends admins to
    	// this same location.
    	c.setSpawn(user.getLocation());
    	user.sendMessage(Message.spawnSet, c.getID());
    	
    	return true;
    }
}
