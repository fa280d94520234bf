// Bukkit API stand-in: a world with its time of day and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final Server server;
	private final String name;
	public final List<Entity> entities = new ArrayList<>();
	private long time;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		// Kept unwrapped, whereas Bukkit wraps it to 0..23999.
		this.time = time;
	}

	// A copy: a caller may remove entities while it iterates.
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}
}
