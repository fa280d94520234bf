// Bukkit API stand-in: a spider, a Monster.
package org.bukkit.entity;

public class Spider extends Monster {
}
