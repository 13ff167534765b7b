/*
 * Drives the /parkour subcommands through PluginTest's run helper, which feeds console lines to a
 * fresh server in the test's own folder and returns everything printed. Each test then checks
 * those messages and, where data is stored, the text of Courses.yml. Lines starting "as NAME /"
 * are sent by that player, whose messages come back tagged "[NAME]". Other lines are sent by the
 * console, which has every permission. Nothing carries over between tests, because start runs
 * before each one.
 */
package me.xtreme727.parkourmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	@Test
	void commandListShowsTheAdminSectionToAdminsOnly() {
		// The console passes every permission check, so it sees the admin section.
		assertTrue(run("parkour").contains("(ParkourMaster)   Admin Commands"));
		// Alex joins without op, so the same list comes back without the admin section.
		String alex = run("join Alex", "as Alex /parkour");
		assertTrue(alex.contains("[Alex] ParkourMaster > List of commands:"));
		assertFalse(alex.contains("Admin Commands"));
		assertTrue(run("as Alex /parkour fly").contains("[Alex] ParkourMaster > You've specified an invalid subcommand."));
	}

	@Test
	void coursesAreCreatedListedShownAndDeleted() throws Exception {
		assertTrue(run("parkour course").contains("List of subcommands:"));
		assertTrue(run("parkour course list").contains("There are no existing parkour courses"));
		assertTrue(run("parkour course jump create").contains("Created a parkour course named jump."));
		// Pins the exact saved layout of a new course: the display name equals the key, with the
		// default description and an empty command list.
		assertTrue(file("Courses.yml").contains("jump:\n  DisplayName: jump\n  Description: Default parkour course description\n  Commands: []\n"));
		assertTrue(run("parkour course list").contains("- jump (jump)"));
		// Course names are matched ignoring case, while the stored lowercase name is what gets
		// shown.
		String info = run("parkour course JUMP");
		assertTrue(info.contains("Display Name: jump") && info.contains("Description: Default parkour course description"));
		assertTrue(run("parkour course jump delete").contains("Deleted jump."));
		// Deleting removes the whole key, not just its values.
		assertFalse(file("Courses.yml").contains("jump"));
	}

	@Test
	void courseCommandsRefuseWhatCannotBeDone() {
		run("parkour course jump create");
		// The duplicate check also ignores case, so JUMP clashes with jump.
		assertTrue(run("parkour course JUMP create").contains("A parkour course named jump already exists."));
		assertTrue(run("parkour course nope").contains("There is no parkour course named nope.\n To create one, type /parkour course nope create"));
		assertTrue(run("parkour course nope delete").contains("There is no parkour course named nope."));
		assertTrue(run("parkour course jump fly").contains("You've specified an invalid subcommand."));
		// Without op, even the read-only list is refused.
		assertTrue(run("join Alex", "as Alex /parkour course list").contains("[Alex] ParkourMaster > You do not have permission to do this."));
	}

	@Test
	void descriptionAndDisplayNameAreTheWordsJoined() throws Exception {
		run("parkour course jump create");
		// The server splits command lines on runs of whitespace, so the plugin receives ["Hard",
		// "one"]. Joining them with single spaces turns "Hard   one" into "Hard one".
		assertTrue(run("parkour course jump description Hard   one").contains("New description for jump: Hard one"));
		assertTrue(run("parkour course jump displayname The Jump").contains("New display name for jump: The Jump"));
		assertTrue(run("parkour course jump").contains("Display Name: The Jump\n(ParkourMaster)  Description: Hard one\n"));
		assertTrue(file("Courses.yml").contains("DisplayName: The Jump\n  Description: Hard one\n"));
		// Giving no words after the subcommand gets a usage line instead of an empty description.
		assertTrue(run("parkour course jump description").contains("Usage: /parkour course jump description <New Description>"));
		assertTrue(run("parkour course jump displayname").contains("Usage: /parkour course jump displayname <New Display Name>"));
	}

	@Test
	void toolGoesIntoTheInventoryUntilItIsFull() {
		run("join Steve", "op Steve");
		assertTrue(run("as Steve /parkour tool").contains("[Steve] ParkourMaster > You've received the Admin Tool."));
		// A players line reads name, world, x, y, z, health and the items by display name. A
		// joined player starts at 0 64 0 in world with 20 health.
		assertTrue(run("players").contains("Steve world 0.0 64.0 0.0 20.0 [Admin Tool]"));
		// Together with the call above, this gives 36 tools in all, which fills the inventory, so
		// the next call is refused.
		for (int i = 1; i < 36; i++) {
			run("as Steve /parkour tool");
		}
		assertTrue(run("as Steve /parkour tool").contains("You need an open inventory slot to do this."));
		assertTrue(run("join Alex", "as Alex /parkour tool").contains("[Alex] ParkourMaster > You do not have permission to do this."));
	}

	@Test
	void consoleIsRefusedTheInGameCommands() {
		run("parkour course jump create");
		String printed = run("parkour tool", "parkour teleport jump", "parkour course jump boundaries", "parkour course jump spawn");
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
		// occurrence. For example, "aXaX" split on X gives 3 pieces, which means 2 messages.
		assertEquals(4, printed.split("Console cannot run this command!", -1).length - 1);
	}

	@Test
	void otherSendersRunCommandsAsTheConsole() {
		// A sender that is neither a player nor the console, whose messages are discarded. The
		// effect is checked through the console's course list instead.
		CommandSender block = new CommandSender() {
			public void sendMessage(String message) {}
			public boolean hasPermission(String permission) { return true; }
		};
		server.dispatchCommand(block, "parkour course jump create");
		assertTrue(run("parkour course list").contains("- jump (jump)"));
	}

	@Test
	void teleportTakesThePlayerToTheSpawn() {
		run(JUMP);
		// Moving away first makes the teleport's effect visible in the position.
		run("as Steve move 8 64 8");
		assertTrue(run("as Steve /parkour teleport JUMP").contains("Teleported to the spawn of jump."));
		// The player lands exactly on the stored spawn, and health is untouched.
		assertTrue(run("players").contains("Steve world 2.5 64.0 3.5 20.0"));
	}

	@Test
	void teleportNeedsACourseWithASpawn() {
		run("join Steve", "op Steve", "parkour course jump create");
		assertTrue(run("as Steve /parkour teleport").contains("Specify a parkour course!"));
		assertTrue(run("as Steve /parkour teleport nope").contains("There is no parkour course named nope."));
		// A course that exists but has no spawn is refused with its own message.
		assertTrue(run("as Steve /parkour teleport jump").contains("This parkour course does not have a spawnpoint set."));
	}

	@Test
	void statsListTheCompletedCoursesOfOnlineAndOfflinePlayers() {
		run(JUMP);
		run(SIGNS);
		assertTrue(run("join Alex", "as Alex /parkour stats alex").contains("[Alex]  This player has not completed any parkour courses."));
		// Right-clicking the start sign and then the finish sign completes jump.
		run("as Alex right 1 64 1", "as Alex right 2 64 2");
		// The console's lookup ignores case.
		assertTrue(run("parkour stats ALEX").contains("Player Alex's completed courses:\n(ParkourMaster)  - jump\n"));
		run("as Alex quit");
		// Once Alex has quit, the partial name "al" still resolves to him, and his completed
		// courses are listed from stored data.
		assertTrue(run("as Steve /parkour stats al").contains("[Steve] ParkourMaster > Player Alex's completed courses:\n[Steve]  - jump\n"));
	}

	@Test
	void statsNeedANameThatHasJoined() {
		assertTrue(run("parkour stats").contains("Specify a player!"));
		// Only names that have joined before are found.
		assertTrue(run("parkour stats Nobody").contains("No one named Nobody has joined before."));
	}
}
