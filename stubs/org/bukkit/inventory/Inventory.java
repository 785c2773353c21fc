// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
	private final ItemStack[] slots;
	public Inventory(int size){ slots=new ItemStack[size]; }
	public ItemStack[] getContents(){ return slots.clone(); }
	public void clear(){ Arrays.fill(slots,null); }
	public HashMap<Integer,ItemStack> addItem(ItemStack... items){
		HashMap<Integer,ItemStack> left=new HashMap<>();
		for(int i=0;i<items.length;i++){
			int slot=Arrays.asList(slots).indexOf(null);
			// Each item takes the first empty slot whole, while Bukkit first merges into matching
			// stacks and splits at the maximum stack size.
			if(slot<0) left.put(i,items[i]); else slots[slot]=items[i];
		}
		return left;
	}
}
