/*
 * Handles clicks in the menu titled by main.inventartitel after colour translation. Each such
 * click is cancelled, and the clicked item's display name decides the outcome. A match with
 * main.akzeptiert stores true, closes the menu and sends the prefixed message; a match with
 * main.ablehnen stores false and kicks with main.kickmessage.
 */
package me.tim.Events;

import java.io.IOException;

import me.tim.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EVENT_InventoryClick implements Listener {

    private Main main;

    public EVENT_InventoryClick(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) throws IOException {
        Player p = (Player) e.getWhoClicked();
        if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.inventartitel))) {
            e.setCancelled(true);
            // Empty slots and items without meta have no name, so the click ends here, already
            // cancelled.
            if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
                return;
            }
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            if(name.equals(ChatColor.translateAlternateColorCodes('&', main.akzeptiert))) {
                main.setDatenschutz(p, true);
                p.closeInventory();
                // Writes the result back into the shared field, so [prefix] is substituted only
                // once.
                main.akzeptiertmessage = main.akzeptiertmessage.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.akzeptiertmessage));
            } else if(name.equals(ChatColor.translateAlternateColorCodes('&', main.ablehnen))) {
                main.setDatenschutz(p, false);
                p.kickPlayer(ChatColor.translateAlternateColorCodes('&', main.kickmessage));
            }
        }
    }
}
