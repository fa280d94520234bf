// Bukkit API stand-in: a hostile mob.
package org.bukkit.entity;

public class Monster extends LivingEntity {
}
