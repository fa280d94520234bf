// Bukkit API stand-in: a player, who holds no permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	public void sendMessage(String message) {
		getWorld().getServer().sendMessage("[to " + this + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return false;
	}
}
