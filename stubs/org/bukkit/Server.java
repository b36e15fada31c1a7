// Stand-in for the Bukkit API (see README).
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    Inventory createInventory(InventoryHolder owner, int size, String title);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();
}
