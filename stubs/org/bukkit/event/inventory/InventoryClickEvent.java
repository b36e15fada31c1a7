// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {

    private final ItemStack current;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ItemStack current) {
        super(whoClicked, inventory);
        this.current = current;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    /**
     * Fixed at construction, whereas Bukkit reads the clicked slot of the view.
     */
    public ItemStack getCurrentItem() {
        return current;
    }
}
