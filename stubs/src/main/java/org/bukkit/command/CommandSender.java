// Bukkit API stand-in: whoever runs a command: the console or a player.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
