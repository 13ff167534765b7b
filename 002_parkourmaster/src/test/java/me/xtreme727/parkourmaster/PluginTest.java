package me.xtreme727.parkourmaster;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.xtreme727.parkourmaster.commands.CommandParkour;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a folder of the test's own and loads the plugin as from its jar:
 * plugin.yml, 002's classes before 001's, in a class loader of its own, so each start has fresh
 * statics as a restarted server does.
 */
abstract class PluginTest {

	/** Steve, an op, builds course jump from 0 60 0 to 10 70 10 with its spawn at 2.5 64 3.5. */
	static final String[] JUMP = { "join Steve", "op Steve", "parkour course jump create", "as Steve /parkour tool",
			"as Steve left 0 60 0", "as Steve right 10 70 10", "as Steve /parkour course jump boundaries",
			"as Steve move 2.5 64 3.5", "as Steve /parkour course jump spawn" };

	/** Steve places jump's Start sign at 1 64 1 and its Finish sign at 2 64 2. */
	static final String[] SIGNS = { "as Steve sign 1 64 1 START jump", "as Steve sign 2 64 2 FINISH jump" };

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		ClassLoader serverOnly = new ClassLoader(Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.startsWith("me.xtreme727."))
					throw new ClassNotFoundException(name);
				return super.loadClass(name, resolve);
			}
		};
		URL[] plugin = { location(CommandParkour.class), location(ParkourMaster.class) };
		server.getPluginManager().loadPlugin(new URLClassLoader(plugin, serverOnly), new File(folder, "plugins"));
	}

	private static URL location(Class<?> c) {
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * Carries out console lines and gives what they printed, stack traces included.
	 */
	String run(String... lines) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		System.setErr(System.out);
		try {
			for (String line : lines) {
				server.execute(line);
			}
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	String file(String name) throws IOException {
		return Files.readString(new File(folder, "plugins/ParkourMaster/" + name).toPath());
	}

	/**
	 * The lines of the sign at x y z in "world", colour codes stripped.
	 */
	String[] sign(int x, int y, int z) {
		Sign sign = (Sign) server.getWorld("world").getBlockAt(x, y, z).getState();
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) {
			lines[i] = ChatColor.stripColor(sign.getLine(i));
		}
		return lines;
	}
}
