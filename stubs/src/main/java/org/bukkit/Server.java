// Bukkit server stand-in: a console that loads a plug-in jar and drives it in two worlds. No game.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // {ticks until due, period}
	private JavaPlugin plugin;
	private Set<?> commands;
	private int lastEntityId;

	public Server(PrintStream out) {
		this.out = out;
		for (String name : new String[] {"world", "world_nether"}) {
			worlds.put(name, new World(this, name));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		Scanner console = new Scanner(System.in);
		String line;
		while (console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop")) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				server.sendMessage("Error: " + e);
			}
		}
		plugin.onDisable();
	}

	// Enables the plug-in named by the loader's plugin.yml.
	public JavaPlugin load(ClassLoader loader, File plugins) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = ((Map<?, ?>) description.get("commands")).keySet();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) {
		String[] words = line.split(" +");
		switch (words[0]) {
		case "as" -> command((Player) entity(words[1]), Arrays.copyOfRange(words, 2, words.length));
		case "time" -> worlds.values().forEach(world -> world.setTime(Long.parseLong(words[1])));
		case "tick" -> {
			for (int i = 0; i < Integer.parseInt(words[1]); i++) {
				worlds.values().forEach(world -> world.setTime((world.getTime() + 1) % 24000));
				tasks.forEach((task, due) -> {
					if (--due[0] <= 0) {
						due[0] = due[1];
						task.run();
					}
				});
			}
		}
		case "spawn" -> spawn(worlds.get(words[1]), words[2]);
		case "ignite" -> fire(new EntityCombustEvent(entity(words[1])));
		case "explode" -> fire(new EntityExplodeEvent(entity(words[1])));
		case "damage" -> fire(new EntityDamageEvent(entity(words[1]), EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase())));
		case "list" -> worlds.values().forEach(world -> world.getEntities().forEach(entity -> sendMessage(entity + " " + world.getName())));
		default -> command(this, words);
		}
	}

	private void command(CommandSender sender, String[] words) {
		if (commands.contains(words[0])) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sendMessage("Unknown command: " + String.join(" ", words));
		}
	}

	private void spawn(World world, String kind) {
		LivingEntity entity = switch (kind) {
		case "creeper" -> new Creeper();
		case "spider" -> new Spider();
		case "player" -> new Player();
		case "zombie" -> new Monster();
		case "cow" -> new LivingEntity();
		default -> throw new IllegalArgumentException("unknown kind " + kind);
		};
		entity.world = world;
		entity.name = ++lastEntityId + " " + kind;
		if (entity instanceof Player || !fire(new CreatureSpawnEvent(entity))) {
			world.entities.add(entity);
			sendMessage("Spawned " + entity);
		}
	}

	private boolean fire(EntityEvent event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		sendMessage(event.getClass().getSimpleName() + " on " + event.getEntity() + (event.isCancelled() ? ": cancelled" : ": allowed"));
		return event.isCancelled();
	}

	private Entity entity(String id) {
		return worlds.values().stream().flatMap(world -> world.getEntities().stream()).filter(entity -> entity.name.startsWith(id + " ")).findAny().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
	}

	// The server is its own plug-in manager and scheduler.
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Returns the number of tasks held rather than a task id as Bukkit does. Adding the same task
	 * again replaces its schedule. A task first runs after delay ticks, or on the next tick when
	 * delay is zero.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {delay, period});
		return tasks.size();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	// The console holds every permission.
	public boolean hasPermission(String permission) {
		return true;
	}
}
