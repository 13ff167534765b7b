// Stand-in for the Bukkit API: not the real class.
package org.bukkit.command;

public class Command {
}
