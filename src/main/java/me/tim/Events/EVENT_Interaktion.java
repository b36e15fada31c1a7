/*
 * Cancels every interaction by a player while Main's getDatenschutz returns false for them, so
 * clicks on blocks or in the air have no effect.
 */
package me.tim.Events;

import me.tim.Main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class EVENT_Interaktion implements Listener {

    private Main main;

    public EVENT_Interaktion(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onInteraktion(PlayerInteractEvent e) {

        if(!main.getDatenschutz(e.getPlayer())) {

            e.setCancelled(true);
        }
    }
}
