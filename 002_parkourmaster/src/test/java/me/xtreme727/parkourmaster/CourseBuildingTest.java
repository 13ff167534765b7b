/*
 * Builds courses in-game and checks the messages, Courses.yml and sign text that result. With the
 * admin tool, a left click sets point 1 and a right click sets point 2. The boundaries command
 * stores both points, and the spawn command stores the player's position if it lies inside them.
 * Signs whose first line names START or FINISH and a course are rewritten, but only when an op
 * places them inside that course's boundaries.
 */
package me.xtreme727.parkourmaster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CourseBuildingTest extends PluginTest {

	@Test
	void adminToolClicksSetThePoints() {
		run("join Steve", "op Steve");
		// An empty result also means no stack trace, since run captures standard error too.
		assertEquals("", run("as Steve left 1 64 2"));
		run("as Steve /parkour tool");
		assertTrue(run("as Steve left 1 64 2").contains("[Steve]  Point 1 set. [1.0, 64.0, 2.0]"));
		assertTrue(run("as Steve right 3 65 4").contains("[Steve]  Point 2 set. [3.0, 65.0, 4.0]"));
		run("join Alex", "op Alex");
		// A diamond spade that did not come from /parkour tool sets no point, even for an op.
		server.getPlayer("Alex").getInventory().addItem(new ItemStack(Material.DIAMOND_SPADE));
		assertEquals("", run("as Alex left 1 64 2"));
	}

	@Test
	void boundariesAreTheTwoPoints() throws Exception {
		run("join Steve", "op Steve", "parkour course jump create", "as Steve /parkour tool", "as Steve left 0 60 0");
		// With only point 1 set, the boundaries are refused.
		assertTrue(run("as Steve /parkour course jump boundaries").contains("You do not have your two points selected!"));
		run("as Steve right 10 70 10");
		assertTrue(run("as Steve /parkour course jump boundaries").contains("You've set the boundaries for jump."));
		String courses = file("Courses.yml");
		// The points are saved two levels deep under the quoted keys '1' and '2', each with its
		// world and exact coordinates.
		assertTrue(courses.contains("'1':\n      World: world\n      X: 0.0\n      Y: 60.0\n      Z: 0.0\n"));
		assertTrue(courses.contains("'2':\n      World: world\n      X: 10.0\n      Y: 70.0\n      Z: 10.0\n"));
	}

	@Test
	void boundariesRefusePointsInTwoWorlds() {
		run("join Steve", "op Steve", "parkour course jump create", "as Steve /parkour tool", "as Steve left 0 60 0",
				"as Steve move 0 64 0 world_nether", "as Steve right 10 70 10");
		assertTrue(run("as Steve /parkour course jump boundaries").contains("Your points can not be in two different worlds!"));
	}

	@Test
	void spawnMustLieInsideTheBoundaries() throws Exception {
		run("join Steve", "op Steve", "parkour course jump create");
		// A spawn needs boundaries to be checked against.
		assertTrue(run("as Steve /parkour course jump spawn").contains("There are no boundaries set for jump."));
		run("as Steve /parkour tool", "as Steve left 0 60 0", "as Steve right 10 70 10", "as Steve /parkour course jump boundaries");
		// An x of 10.5 lies past the boundary at 10, so it is refused, while 2.5 64 3.5 is
		// accepted.
		assertTrue(run("as Steve move 10.5 64 5", "as Steve /parkour course jump spawn").contains("A parkour course's spawn must be in its boundaries."));
		assertTrue(run("as Steve move 2.5 64 3.5", "as Steve /parkour course jump spawn").contains("You've set the spawn for jump."));
		// The spawn is saved one level deep, with the player's unrounded coordinates.
		assertTrue(file("Courses.yml").contains("Spawn:\n    World: world\n    X: 2.5\n    Y: 64.0\n    Z: 3.5\n"));
	}

	@Test
	void signsInsideTheBoundariesBecomeStartAndFinishSigns() {
		run(JUMP);
		// START, FINISH and the course name are all matched ignoring case.
		run("as Steve sign 1 64 1 START jump", "as Steve sign 2 64 2 finish JUMP");
		// The rewritten lines are "(Click)", the bulleted kind, the stored course name and a blank
		// line. The colours are stripped by sign().
		assertArrayEquals(new String[] { "(Click)", "\u2022 Start \u2022", "jump", "" }, sign(1, 64, 1));
		assertArrayEquals(new String[] { "(Click)", "\u2022 Finish \u2022", "jump", "" }, sign(2, 64, 2));
		assertTrue(run("as Steve sign 20 64 20 START jump").contains("A start/finish sign must be in the parkour course's boundaries!"));
		// The server writes a sign's lines only while the block is still a sign. The block is now
		// AIR, which shows that the plugin removed the sign.
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(20, 64, 20).getType());
	}

	@Test
	void otherSignsStayAsWritten() {
		run(JUMP);
		run("parkour course empty create", "join Alex");
		// A course without boundaries cannot take start signs.
		assertTrue(run("as Steve sign 3 64 3 START empty").contains("There are no boundaries set for empty."));
		// These are kept as written: a non-op's sign, a course that does not exist, and a first
		// line that is neither START nor FINISH.
		run("as Alex sign 4 64 4 START jump", "as Steve sign 5 64 5 START nope", "as Steve sign 6 64 6 HELLO jump");
		assertArrayEquals(new String[] { "START", "empty", "", "" }, sign(3, 64, 3));
		assertArrayEquals(new String[] { "START", "jump", "", "" }, sign(4, 64, 4));
		assertArrayEquals(new String[] { "START", "nope", "", "" }, sign(5, 64, 5));
		assertArrayEquals(new String[] { "HELLO", "jump", "", "" }, sign(6, 64, 6));
		// A non-op copying the words of a finish sign gets plain text without the bullets, and
		// clicking it prints nothing.
		assertEquals("", run("as Alex sign 7 64 7 (Click) Finish jump", "as Alex right 7 64 7"));
	}
}
