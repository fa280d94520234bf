// Bukkit API stand-in: a living entity, such as a passive mob.
package org.bukkit.entity;

public class LivingEntity extends Entity {
}
