// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final short damage;
    private String displayName;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    /**
     * The amount is dropped in this stub, unlike Bukkit, whose ItemStack keeps it; only the
     * display name survives as meta.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return damage;
    }

    public boolean hasItemMeta() {
        return displayName != null;
    }

    /** A copy of the item's meta: changes count once given back through setItemMeta. */
    public ItemMeta getItemMeta() {
        Meta meta = new Meta();
        meta.displayName = displayName;
        return meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        displayName = itemMeta.getDisplayName();
        return true;
    }

    private static class Meta implements ItemMeta {

        private String displayName;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }
    }
}
