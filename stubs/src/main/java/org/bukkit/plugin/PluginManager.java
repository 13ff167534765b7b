// Stand-in for the Bukkit API: not the real class. Loads plugins, keeps their permissions and hands events to listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private record Handler(Listener listener, Method method) {}

	private Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private Map<String, String> permissionDefaults = new HashMap<String, String>();
	private List<Handler> handlers = new ArrayList<Handler>();

	/**
	 * Stand-in only: reads plugin.yml from the loader, builds the main class from it, registers the
	 * plugin under its name with its data folder in pluginsFolder, then enables it.
	 */
	@SuppressWarnings("unchecked")
	public void loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, name), ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet());
		for (Map.Entry<String, Object> permission : ((Map<String, Object>) description.getOrDefault("permissions", Map.of())).entrySet()) {
			permissionDefaults.put(permission.getKey(), String.valueOf(((Map<String, Object>) permission.getValue()).getOrDefault("default", "op")));
		}
		plugins.put(name, plugin);
		plugin.onEnable();
		System.out.println("Enabled " + name);
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }

	public Collection<Plugin> getPlugins() { return plugins.values(); }

	/**
	 * What plugin.yml declares (true, false, op or not op); op for an undeclared permission.
	 */
	public String getPermissionDefault(String permission) {
		return permissionDefaults.getOrDefault(permission, "op");
	}

	/**
	 * Every method marked @EventHandler whose one parameter is an event type.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				handlers.add(new Handler(listener, method));
		}
	}

	/**
	 * To every handler that takes the event's type, in the order registered. A handler that throws
	 * has its stack trace printed; the others still run.
	 */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method().getParameterTypes()[0].isInstance(event))
				continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
