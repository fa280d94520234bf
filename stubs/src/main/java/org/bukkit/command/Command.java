// Bukkit API stand-in: the command that a sender ran.
package org.bukkit.command;

/**
 * Empty here, whereas Bukkit's Command carries a name.
 */
public class Command {
}
