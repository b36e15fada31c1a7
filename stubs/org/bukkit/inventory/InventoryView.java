// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

/** Only the return type of Player.openInventory; the stand-in models no views. */
public abstract class InventoryView {
}
