// Bukkit API stand-in: a creeper, a Monster.
package org.bukkit.entity;

public class Creeper extends Monster {
}
