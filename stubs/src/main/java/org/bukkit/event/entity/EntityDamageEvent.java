// Bukkit API stand-in: an entity taking damage, with its cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	public enum DamageCause {
		/**
		 * Bukkit has many more.
		 */
		ENTITY_EXPLOSION, FALL
	}

	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(entity);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
