// Stand-in for the Bukkit server: not the real one. It loads the jars in plugins/, ticks 20 times a
// second and carries out lines from standard input between ticks, so that a plugin can be used as
// players would use it (see README.md for the lines).
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private File pluginsFolder;
	private PluginManager pluginManager = new PluginManager();
	private BukkitScheduler scheduler = new BukkitScheduler();
	private ConsoleCommandSender console = new ConsoleCommandSender();
	private Map<String, World> worlds = new LinkedHashMap<String, World>();
	private Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();

	/**
	 * Becomes the server that Bukkit.getServer() gives, with the worlds "world" and "world_nether".
	 */
	public Server(File folder) {
		pluginsFolder = new File(folder, "plugins");
		pluginsFolder.mkdirs();
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public ConsoleCommandSender getConsoleSender() { return console; }

	/**
	 * Null for an unknown name; a null name throws.
	 */
	public World getWorld(String name) {
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		return worlds.get(name);
	}

	/**
	 * Online players only.
	 */
	public Player getPlayer(UUID id) { return players.get(id); }

	/**
	 * The online player of that name, ignoring case.
	 */
	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}

	/**
	 * Runs the plugin command that the first word names, with the rest as its arguments.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
			if (command != null && command.getExecutor() != null)
				return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command: " + commandLine);
		return false;
	}

	/**
	 * Each jar in plugins/ is loaded, registered and enabled; one that fails is printed.
	 */
	public void loadPlugins() {
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				pluginManager.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), pluginsFolder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void tick() {
		scheduler.tick();
	}

	/**
	 * Carries out one console line; false once the line was stop.
	 */
	public boolean execute(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "stop":
			for (Plugin plugin : pluginManager.getPlugins()) {
				plugin.onDisable();
			}
			return false;
		case "join":
			UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
			players.put(id, new Player(words[1], id, new Location(getWorld("world"), 0, 64, 0)));
			break;
		case "players":
			for (Player player : players.values()) {
				Location at = player.getLocation();
				List<String> items = new ArrayList<String>();
				for (ItemStack item : player.getInventory().getContents()) {
					if (item != null)
						items.add(item.getItemMeta().getDisplayName() == null ? item.getType().name() : ChatColor.stripColor(item.getItemMeta().getDisplayName()));
				}
				System.out.println(player.getName() + " " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + player.getHealth() + " " + items);
			}
			break;
		case "op":
		case "as":
			Player player = getPlayer(words[1]);
			if (player == null)
				System.out.println("No player online named " + words[1]);
			else if (words[0].equals("op"))
				player.setOp(true);
			else
				act(player, words, line);
			break;
		default:
			dispatchCommand(console, line);
		}
		return true;
	}

	/**
	 * What a player does: "as NAME" followed by /COMMAND, move, left, right, sign, damage or quit.
	 */
	private void act(Player player, String[] words, String line) {
		if (words[2].startsWith("/")) {
			dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		} else if (words[2].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(player.getUniqueId());
		} else if (words[2].equals("damage")) {
			EntityDamageEvent event = new EntityDamageEvent(player);
			pluginManager.callEvent(event);
			if (!event.isCancelled())
				player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[3])));
		} else if (words[2].equals("move")) {
			World world = words.length > 6 ? getWorld(words[6]) : player.getLocation().getWorld();
			if (world == null) {
				System.out.println("No world named " + words[6]);
				return;
			}
			player.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else {
			Block block = player.getLocation().getWorld().getBlockAt(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			if (words[2].equals("sign")) {
				String[] lines = { "", "", "", "" };
				for (int i = 0; i < 4 && 6 + i < words.length; i++) {
					lines[i] = words[6 + i];
				}
				block.setType(Material.SIGN);
				SignChangeEvent event = new SignChangeEvent(block, player, lines);
				pluginManager.callEvent(event);
				if (block.getType() == Material.SIGN)
					block.setLines(event.getLines());
			} else {
				Action action = words[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
				pluginManager.callEvent(new PlayerInteractEvent(player, action, block, EquipmentSlot.HAND));
			}
		}
	}

	/**
	 * Starts in the working folder. Ticks come first when due; lines are carried out between them.
	 * The end of the input is the same as stop.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.loadPlugins();
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis() + 50;
		while (true) {
			long wait = nextTick - System.currentTimeMillis();
			if (wait <= 0) {
				server.tick();
				nextTick += 50;
				continue;
			}
			String line = lines.poll(wait, TimeUnit.MILLISECONDS);
			try {
				if (line != null && !server.execute(line))
					break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
