// Stand-in for the Bukkit API: not the real interface.
package org.bukkit.entity;

public interface Entity {
}
