// Bukkit API stand-in: an entity catching fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
	public EntityCombustEvent(Entity entity) {
		super(entity);
	}
}
