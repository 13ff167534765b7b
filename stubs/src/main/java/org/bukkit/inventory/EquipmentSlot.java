// Stand-in for the Bukkit API: not the real enum.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND
}
