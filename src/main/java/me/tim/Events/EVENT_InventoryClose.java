/*
 * When a player for whom getDatenschutz is false closes an inventory titled with Main's
 * inventartitel, after a delay they are either kicked with kickmessage or shown the shared consent
 * inventory again, depending on getKickPlayer.
 */
package me.tim.Events;

import me.tim.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class EVENT_InventoryClose implements Listener {

    private Main instance;

    public EVENT_InventoryClose(Main instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onInventory(final InventoryCloseEvent e) {
        final Player p = (Player) e.getPlayer();
        if(!instance.getDatenschutz(p)) {
            if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', instance.inventartitel))) {
                // The 20-tick delay runs the action outside the close event; getDatenschutz is not
                // checked again when the task runs.
                Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

                    @Override
                    public void run() {


                        if(instance.getKickPlayer()) {
                            p.kickPlayer(ChatColor.translateAlternateColorCodes('&', instance.kickmessage));
                        } else {
                            p.closeInventory();
                            p.openInventory(instance.inv);
                        }
                    }
                }, 20L);
        }
    }
}
}
