/*
 * Holds the plugin's chat texts as static templates with '&' color codes and numbered {n}
 * placeholders, and turns a template into a displayable string. Callers pass a template and its
 * arguments to format, which fills the placeholders by index and then translates the color codes;
 * sc strips colors back out. The templates are plain public fields, so reassigning one changes the
 * text for every later caller.
 */
package me.xtreme727.parkourmaster;

import java.util.regex.Matcher;

import org.bukkit.ChatColor;

public class Message {

	/**
	 * The composed templates below concatenate prefix and userPrefix once, during static
	 * initialization, so reassigning either prefix later does not change templates already built
	 * from it.
	 */
	public static String prefix = "&2ParkourMaster > &7";
	public static String userPrefix = "&7";
	
	public static String boundariesSet = prefix + "You've set the boundaries for &a{0}&7.";
	
	public static String commandListFormat = " &7{0} &8.:. &7{1}";
	public static String commandListHeader = prefix + "List of commands:";
	public static String commandListHeaderAdmin = "  &cAdmin Commands";
	
	public static String complete = userPrefix + "Completed &6{0}&7!";
	
	public static String courseAlreadyExists = prefix + "A parkour course named &a{0} &7already exists.";
	public static String courseCreated = prefix + "Created a parkour course named &a{0}&7.";
	public static String courseDeleted = prefix + "Deleted &a{0}&7.";
	public static String courseDescriptionSet = prefix + "New description for &a{0}&7: &a{1}";
	public static String courseDisplayNameSet = prefix + "New display name for &a{0}&7: &a{1}";
	public static String courseInfo = "\n &6&l{0}\n&f{1}\n ";
	public static String courseInfoFormat = " &a{0}: &7{1}";
	public static String courseInfoHeader = prefix + "Info on parkour course &a{0}&7.";
	public static String courseListEmpty = " &7There are no existing parkour courses";
	public static String courseListFormat = " &7- {0} (&a{1}&7)";
	public static String courseListHeader = prefix + "List of Parkour Courses:";
	
	public static String fullInventory = prefix + "You need an open inventory slot to do this.";
	
	public static String invalidSubCommand = prefix + "You've specified an invalid subcommand.";
	
	public static String offlinePlayer = prefix + "No one named &a{0}&7 is online right now.";
	
	public static String noPermission = prefix + "You do not have permission to do this.";
	
	public static String notInBoundariesSpawn = prefix + "A parkour course's spawn must be in its boundaries.";
	
	public static String nullBoundaries = prefix + "There are no boundaries set for &a{0}&7.";
	public static String nullCourse = prefix + "There is no parkour course named &a{0}&7.";
	/**
	 * {0} appears twice here, and replaceAll swaps every occurrence, so the course ID shows in
	 * both the message and the suggested create command.
	 */
	public static String nullCourseInfo = prefix + "There is no parkour course named &a{0}&7.\n &8&oTo create one, type /parkour course {0} create";
	public static String nullPoints = prefix + "You do not have your two points selected!\n &8&o(/parkour tool)";
	public static String nullSpawn = prefix + "This parkour course does not have a spawnpoint set.\n &8&o(/parkour course {0} spawn)";
	
	public static String parkourMode = userPrefix + "You've {0} parkour mode.";
	public static String parkourModeRequired = userPrefix + "You must be in parkour mode to do this.\nClick the sign at the beginning of the course.";
	
	public static String pointsDifferentWorld = prefix + "Your points can not be in two different worlds!";
	
	public static String signNotInBoundaries = prefix + "A start/finish sign must be in the parkour course's boundaries!";
	
	public static String spawnSet = prefix + "You've set the spawn for &a{0}&7.";
	
	public static String specifyCourse = prefix + "Specify a parkour course!";
	public static String specifyUser = prefix + "Specify an online player!";
	
	public static String statsEmpty = " &7This player has not completed any parkour courses.";
	public static String statsFormat = " &7- {0}";
	public static String statsHeader = prefix + "Player &a{0}'s&7 completed courses:";
	
	public static String subCommandListHeader = prefix + "List of subcommands:";
	public static String subCommandUsage = prefix + "Usage: {0}";
	
	public static String teleport = prefix + "Teleported to the spawn of &a{0}&7.";
	
	public static String toolClick = " &7Point {0} set. [&a{1}, {2}, {3}&7]";
	public static String toolReceived = prefix + "You've received the Admin Tool.\n &8(&oLeft click for point 1, Right click for point 2)";
	
	/**
	 * With no args only the color translation runs; a placeholder whose index has no matching
	 * argument, such as {1} when one argument is given, stays in the text as written.
	 */
	public static String format(String raw, String... args) {
		for(int i = 0; i < args.length; i++) {
			// Each index gets its own regex pass with the braces escaped, and quoteReplacement
			// keeps '$' and '\' in an argument literal instead of reading them as group
			// references. Passes run in index order, so text inserted for {0} that itself contains
			// {1} is filled by the next pass. Example: boundariesSet with 'Lava' becomes
			// '&2ParkourMaster > &7You've set the boundaries for &aLava&7.'
			raw = raw.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(args[i]));
		}
		// Translation runs after substitution, so '&' codes inside arguments are colored too.
		return ChatColor.translateAlternateColorCodes('&', raw);
	}
	public static String sc(String raw) {
		return ChatColor.stripColor(raw);
	}
}
