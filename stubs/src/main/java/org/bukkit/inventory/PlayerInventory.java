// Stand-in for the Bukkit API: not the real interface. 36 slots; slot 0 is held in the main hand.
package org.bukkit.inventory;

public class PlayerInventory {

	private ItemStack[] slots = new ItemStack[36];

	/**
	 * -1 when every slot is taken.
	 */
	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null)
				return i;
		}
		return -1;
	}

	/**
	 * Each item goes into the first empty slot; what does not fit is dropped.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (firstEmpty() != -1)
				slots[firstEmpty()] = item;
		}
	}

	public ItemStack getItemInMainHand() { return slots[0]; }

	public ItemStack[] getContents() { return slots.clone(); }
}
