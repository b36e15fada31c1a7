/*
 * Cancels every move of a player for whom main.getDatenschutz is false, so that player stays in
 * place; moves of other players are left untouched.
 */
package me.tim.Events;

import me.tim.Main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EVENT_Freeze implements Listener {

    private Main main;

    public EVENT_Freeze(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if(!main.getDatenschutz(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
