// Stand-in for the Bukkit API: not the real interface. What a block holds at one moment.
package org.bukkit.block;

public interface BlockState {
}
