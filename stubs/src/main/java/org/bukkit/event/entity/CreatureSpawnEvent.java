// Bukkit API stand-in: a creature about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntityEvent {
	public CreatureSpawnEvent(LivingEntity entity) {
		super(entity);
	}

	public LivingEntity getEntity() {
		return (LivingEntity) super.getEntity();
	}
}
