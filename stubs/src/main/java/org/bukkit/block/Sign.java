// Stand-in for the Bukkit API: not the real interface.
package org.bukkit.block;

public interface Sign extends BlockState {

	String getLine(int index);
}
