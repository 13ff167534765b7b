package me.xtreme727.parkourmaster;

import java.util.regex.Matcher;

import org.bukkit.ChatColor;

/**
 * Class containing ChatColor-translatable Strings: instructions, helper messages, errors, and others.
 */
public class Message {
	/** The prefix at the beginning of almost every message */
	public static String prefix = "&2ParkourMaster > &7";
	
	/** The prefix at the beginning of a parkour user's messages */
	public static String userPrefix = "&7";
	
	/** Parameters: {0} - Course ID */
	public static String boundariesSet = prefix + "You've set the boundaries for &a{0}&7.";
	
	/** Parameters: {0} - Command, {1} - Command info */
	public static String commandListFormat = " &7{0} &8.:. &7{1}";
	
	/**
	 * Parameters: none. Every prefixed message is concatenated once when the class loads, so
	 * reassigning prefix later leaves the existing messages unchanged.
	 */
	public static String commandListHeader = prefix + "List of commands:";
	
	/**
	 * Parameters: none. It has no prefix because it sits indented inside the command list.
	 */
	public static String commandListHeaderAdmin = "  &cAdmin Commands";
	
	/**
	 * Parameters: {0} - what was completed.
	 */
	public static String complete = userPrefix + "&lYou've completed &e&l{0}&7&l!";
	
	/**
	 * Parameters: none. Also sent when the console tries an in-game-only subcommand.
	 */
	public static String consoleError = userPrefix + "Console cannot run this command!";
	
	/** Parameters: {0} - Course ID */
	public static String courseAlreadyExists = prefix + "A parkour course named &a{0} &7already exists.";
	
	/** Parameters: {0} - Course ID */
	public static String courseCreated = prefix + "Created a parkour course named &a{0}&7.";
	
	/** Parameters: {0} - Course ID */
	public static String courseDeleted = prefix + "Deleted &a{0}&7.";
	
	/** Parameters: {0} - Course ID, {1} - Description */
	public static String courseDescriptionSet = prefix + "New description for &a{0}&7: &a{1}";
	
	/** Parameters: {0} - Course ID, {1} - Display Name */
	public static String courseDisplayNameSet = prefix + "New display name for &a{0}&7: &a{1}";
	
	/** Parameters: {0} - Display Name, {1} - Description */
	public static String courseInfo = "\n &e&l{0}\n&f{1}\n ";
	
	/** Parameters: {0} - Attribute, {1} - Value */
	public static String courseInfoFormat = " &a{0}: &7{1}";
	
	/** Parameters: {0} - Course ID */
	public static String courseInfoHeader = prefix + "Info on parkour course &a{0}&7.";
	
	/** Parameters: none */
	public static String courseListEmpty = " &7There are no existing parkour courses";
	
	/** Parameters: {0} - Course ID, {1} - Display Name */
	public static String courseListFormat = " &7- {0} (&a{1}&7)";
	
	/** Parameters: none */
	public static String courseListHeader = prefix + "List of Parkour Courses:";
	
	/** Parameters: none */
	public static String fullInventory = prefix + "You need an open inventory slot to do this.";
	
	/** Parameters: none */
	public static String invalidSubCommand = prefix + "You've specified an invalid subcommand.";
	
	/** Parameters: {0} - Name of parkour user */
	public static String neverJoined = prefix + "No one named &a{0} &7has joined before.";
	
	/** Parameters: none */
	public static String noPermission = prefix + "You do not have permission to do this.";
	
	/** Parameters: none */
	public static String notInBoundariesSpawn = prefix + "A parkour course's spawn must be in its boundaries.";
	
	/** Parameters: {0} - Course ID */
	public static String nullBoundaries = prefix + "There are no boundaries set for &a{0}&7.";
	
	/** Parameters: {0} - Course ID */
	public static String nullCourse = prefix + "There is no parkour course named &a{0}&7.";
	
	/** Parameters: {0} - Course ID */
	public static String nullCourseInfo = prefix + "There is no parkour course named &a{0}&7.\n &8&oTo create one, type /parkour course {0} create";
	
	/** Parameters: none */
	public static String nullPoints = prefix + "You do not have your two points selected!\n &8&o(/parkour tool)";
	
	/** Parameters: {0} - Course ID */
	public static String nullSpawn = prefix + "This parkour course does not have a spawnpoint set.\n &8&o(/parkour course {0} spawn)";
	
	/** Parameters: {0} - Enabled/Disabled */
	public static String parkourMode = userPrefix + "You've {0} parkour mode.";
	
	/** Parameters: none */
	public static String parkourModeRequired = userPrefix + "You must be in parkour mode to do this.\nClick the sign at the beginning of the course.";
	
	/** Parameters: none */
	public static String pointsDifferentWorld = prefix + "Your points can not be in two different worlds!";
	
	/** Parameters: none */
	public static String signNotInBoundaries = prefix + "A start/finish sign must be in the parkour course's boundaries!";
	
	/** Parameters: {0} - Course ID */
	public static String spawnSet = prefix + "You've set the spawn for &a{0}&7.";
	
	/** Parameters: none */
	public static String specifyCourse = prefix + "Specify a parkour course!";
	
	/** Parameters: none */
	public static String specifyUser = prefix + "Specify a player!";
	
	/** Parameters: none */
	public static String statsEmpty = " &7This player has not completed any parkour courses.";
	
	/** Parameters: {0} - Parkour course */
	public static String statsFormat = " &7- {0}";
	
	/** Parameters: {0} - Parkour User's Name */
	public static String statsHeader = prefix + "Player &a{0}'s&7 completed courses:";
	
	/** Parameters: none */
	public static String subCommandListHeader = prefix + "List of subcommands:";
	
	/** Parameters: {0} - Usage */
	public static String subCommandUsage = prefix + "Usage: {0}";
	
	/** Parameters: {0} - Course ID */
	public static String teleport = prefix + "Teleported to the spawn of &a{0}&7.";
	
	/** Parameters: {0} - Point number, {1}, {2}, {3} - Coords */
	public static String toolClick = " &7Point {0} set. [&a{1}, {2}, {3}&7]";
	
	/** Parameters: none */
	public static String toolReceived = prefix + "You've received the Admin Tool.\n &8(&oLeft click for point 1, Right click for point 2)";
	
	/**
	 * Formats and colors a string using Strings from the message library
	 * @param input - Un-formatted string
	 * @param args - Arguments to insert into string
	 * @return The formatted String
	 */
	public static String format(String input, String ... args) {
		// Placeholders are filled in index order. A "{0}" that appears more than once is replaced
		// everywhere, and a placeholder with no matching argument is left as-is. Example:
		// format(nullCourseInfo, "jump") puts "jump" in both spots. Text inserted for {0} that
		// itself contains "{1}" is replaced again on the next pass.
		for (int i = 0; i < args.length; i++) {
			// The braces are escaped because replaceAll treats its pattern as a regex.
			// quoteReplacement keeps "$" and "\" in an argument literal instead of reading them as
			// group references. A null argument throws here.
			input = input.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(args[i]));
		}
		
		// Colors are translated after substitution, so "&" codes typed inside arguments (such as a
		// course description) are colored too. Example: "Deleted &a{0}&7." with "jump" becomes
		// "Deleted §ajump§7.".
		return ChatColor.translateAlternateColorCodes('&', input);
	}
	
	/**
	 * stripColor only removes translated "§" codes. Raw "&" text should go through format first,
	 * or its codes remain as plain characters.
	 */
	public static String sc(String input) {
		return ChatColor.stripColor(input);
	}
}
