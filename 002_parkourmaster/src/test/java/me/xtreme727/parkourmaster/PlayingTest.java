/*
 * Plays the built course as a player would, using ticks to let the sign cooldown run out. The
 * start sign toggles parkour mode. The finish sign records the completion in Users.yml and, the
 * first time only, runs the course's commands. Moving into a course's boundaries shows its info,
 * moving out ends parkour mode, and a lethal hit in parkour mode returns the player to the spawn.
 * The file also checks that quitting leaves no scheduled task, and that courses and stats are read
 * back after a stop and start.
 */
package me.xtreme727.parkourmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.scheduler.BukkitScheduler;
import org.junit.jupiter.api.Test;

class PlayingTest extends PluginTest {

	@Test
	void startSignTogglesParkourModeOnceTheCooldownHasRunOut() {
		run(JUMP);
		run(SIGNS);
		run("join Alex");
		assertTrue(run("as Alex right 1 64 1").contains("[Alex] You've entered parkour mode."));
		// A second click straight away prints nothing while the cooldown runs.
		assertEquals("", run("as Alex right 1 64 1"));
		// 40 ticks are enough for the cooldown to run out.
		ticks(40);
		assertTrue(run("as Alex right 1 64 1").contains("[Alex] You've exited parkour mode."));
	}

	@Test
	void finishSignCompletesTheCourseAndRunsItsCommandsOnTheFirstCompletion() throws Exception {
		run(JUMP);
		// Stopping calls onDisable before the file is edited, so the edit is not overwritten and
		// is read in by the next start.
		run("stop");
		File courses = new File(folder, "plugins/ParkourMaster/Courses.yml");
		// The course gets one command, in which %PLAYER% is expected to become the finisher's
		// name, so finishing creates a course named Alex.
		Files.writeString(courses.toPath(), Files.readString(courses.toPath()).replace("Commands: []", "Commands:\n  - /parkour course %PLAYER% create"));
		// A new server and class loader in the same folder, so Steve must join and be made op
		// again.
		start();
		run("join Steve", "op Steve");
		run(SIGNS);
		run("join Alex");
		// The finish sign refuses anyone not in parkour mode.
		assertTrue(run("as Alex right 2 64 2").contains("[Alex] You must be in parkour mode to do this."));
		ticks(40);
		String finished = run("as Alex right 1 64 1", "as Alex right 2 64 2");
		// The command's reply carries the console's prefix, so the course commands run as the
		// console.
		assertTrue(finished.contains("[Alex] You've completed jump!\n(ParkourMaster) ParkourMaster > Created a parkour course named Alex."));
		// Users.yml stores the list of completed courses together with the player's name.
		assertTrue(file("Users.yml").contains("  Completed:\n  - jump\n  Name: Alex\n"));
		assertEquals("", run("as Alex right 2 64 2"));
		ticks(40);
		run("as Alex right 1 64 1");
		ticks(40);
		finished = run("as Alex right 1 64 1", "as Alex right 2 64 2");
		assertTrue(finished.contains("[Alex] You've completed jump!"));
		// A repeated completion runs no course commands.
		assertFalse(finished.contains("Created"));
	}

	@Test
	void enteringACourseShowsItsInfoOnceAndLeavingItEndsParkourMode() {
		run("parkour course empty create");
		run(JUMP);
		run(SIGNS);
		run("join Alex");
		// Entering jump shows its display name and description. The course empty, which has no
		// boundaries, is passed over without error.
		assertTrue(run("as Alex move 3 64 3").contains("[Alex] \n jump\nDefault parkour course description\n"));
		// Moving again inside the same course prints nothing, so the info is shown once per entry.
		assertEquals("", run("as Alex move 4 64 4"));
		run("as Alex right 1 64 1");
		assertTrue(run("as Alex move 50 64 50").contains("[Alex] You've exited parkour mode."));
		// Re-entering after leaving shows the info again.
		assertTrue(run("as Alex move 3 64 3").contains("jump"));
	}

	@Test
	void aLastHitInParkourModeSendsThePlayerBackToTheSpawn() {
		run("parkour course empty create");
		run(JUMP);
		run(SIGNS);
		// Alex takes 19 damage and then 5, a lethal total. In parkour mode he is put back on the
		// spawn with 20 health.
		run("join Alex", "as Alex move 7 64 7", "as Alex right 1 64 1", "as Alex damage 19", "as Alex damage 5");
		assertTrue(run("players").contains("Alex world 2.5 64.0 3.5 20.0"));
		run("as Steve damage 19", "as Steve damage 5");
		// Steve is not in parkour mode, so the damage is applied and his health falls to 0.
		assertTrue(run("players").contains("Steve world 2.5 64.0 3.5 0.0"));
		run("parkour course far create", "as Steve left 20 60 20", "as Steve right 30 70 30", "as Steve /parkour course far boundaries");
		run("as Alex move 25 64 25", "as Alex damage 19");
		// In a course that has boundaries but no spawn, the lethal hit prints nothing, not even a
		// stack trace.
		assertEquals("", run("as Alex damage 5"));
		run("parkour course far delete", "as Alex damage 19");
		// After the course is deleted, the same hit still prints nothing.
		assertEquals("", run("as Alex damage 5"));
		assertTrue(run("players").contains("Alex world 25.0 64.0 25.0 20.0"));
	}

	@Test
	void aPlayerWhoLeavesLeavesNoTaskBehind() throws Exception {
		run("join Alex", "as Alex /parkour", "as Alex quit", "join Alex", "as Alex /parkour", "as Alex quit");
		// Reads the scheduler's private tasks list by reflection. This needs a field of that name
		// holding a List.
		Field tasks = BukkitScheduler.class.getDeclaredField("tasks");
		tasks.setAccessible(true);
		// An empty list means that no task is left behind after either player session.
		assertEquals(0, ((List<?>) tasks.get(server.getScheduler())).size());
	}

	@Test
	void coursesAndStatsAreReadBackAfterARestart() throws Exception {
		run(JUMP);
		run(SIGNS);
		// Completes jump, quits and stops, so the stats and courses are saved before the restart.
		run("join Alex", "as Alex right 1 64 1", "as Alex right 2 64 2", "as Alex quit", "stop");
		start();
		assertTrue(run("parkour stats alex").contains("(ParkourMaster)  - jump"));
		// Steve starts outside jump, so the next move counts as entering it.
		run("join Steve", "op Steve", "as Steve move 50 64 50");
		assertTrue(run("as Steve move 5 64 5").contains("[Steve] \n jump"));
		run("as Steve /parkour teleport jump");
		// The spawn is read back as well, so the teleport lands on it.
		assertTrue(run("players").contains("Steve world 2.5 64.0 3.5"));
	}
}
