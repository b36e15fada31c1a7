// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

public interface Inventory {

    String getName();

    void setItem(int index, ItemStack item);
}
