// Bukkit API stand-in: an entity, named by its id and kind.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {
	public World world; // set by the server
	public String name;

	public World getWorld() {
		return world;
	}

	public void remove() {
		world.entities.remove(this);
	}

	public String toString() {
		return name;
	}
}
