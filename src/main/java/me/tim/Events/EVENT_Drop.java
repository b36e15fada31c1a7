/*
 * Cancels a player's item drop whenever main.getDatenschutz is false for them. The handler only
 * ever cancels, so a drop that another handler cancelled stays cancelled.
 */
package me.tim.Events;

import me.tim.Main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class EVENT_Drop implements Listener {

    private Main main;

    public EVENT_Drop(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if(!main.getDatenschutz(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
