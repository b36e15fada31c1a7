// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity, CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    void updateInventory();

    void kickPlayer(String message);
}
