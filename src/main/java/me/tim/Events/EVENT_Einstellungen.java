/*
 * Turns clicks in Main's settings inventory into setting changes. A click whose top inventory is
 * that shared object is cancelled, then the clicked item's display name picks one of six branches:
 * an Aktiviert item switches its setting off and a Deaktiviert item switches it on. Each branch
 * then saves the config, closes the inventory and sends a confirmation message.
 */
package me.tim.Events;

import java.io.IOException;

import me.tim.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class EVENT_Einstellungen implements Listener {

    private Main main;

    public EVENT_Einstellungen(Main main) {
        this.main = main;
    }


    @EventHandler
    public void onClick(InventoryClickEvent e) throws IOException {
        try {
        Player p = (Player) e.getWhoClicked();
            // getInventory gives the top inventory of the view, so clicks in the player's own
            // lower inventory are cancelled too while this view is open.
            if(e.getInventory().equals(main.einstellungeninv)) {
                e.setCancelled(true);

                // Labels and fences match no branch and only have their click cancelled. Example:
                // clicking A | Aktiviert disables animations, and the next settings command shows
                // A | Deaktiviert in slot 3.
                if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eA | Aktiviert")) {
                    main.setAnimation(false);
                    // Writes Main.EinstellungenDatenschutz_Config to
                    // Main.EinstellungenDatenschutz; this can throw IOException.
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    p.closeInventory();
                    // As in the command, the substituted message is stored back in Main, so
                    // [prefix] is replaced on first use only.
                    main.einstellungenanimationdeaktiviert = main.einstellungenanimationdeaktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungenanimationdeaktiviert));
                } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§cA | Deaktiviert")) {
                    main.setAnimation(true);
                    p.closeInventory();
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    main.einstellungenanimationaktiviert = main.einstellungenanimationaktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungenanimationaktiviert));
                } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eI | Aktiviert")) {
                    // This value decides whether EVENT_Join cancels clicks from players for whom
                    // getDatenschutz is false.
                    main.setInventarSperrung(false);
                    p.closeInventory();
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    main.einstellungeninvsperrungdeaktiviert = main.einstellungeninvsperrungdeaktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungeninvsperrungdeaktiviert));
                } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§cI | Deaktiviert")) {
                    main.setInventarSperrung(true);
                    p.closeInventory();
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    main.einstellungeninvsperrungaktiviert = main.einstellungeninvsperrungaktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungeninvsperrungaktiviert));
                }else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eK | Aktiviert")) {
                    // This value decides, through getKickPlayer, whether closing the consent
                    // inventory kicks the player or reopens it.
                    main.setKickPlayer(false);
                    p.closeInventory();
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    main.einstellungenkickplayerdeaktiviert = main.einstellungenkickplayerdeaktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungenkickplayerdeaktiviert));
                } else if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§cK | Deaktiviert")) {
                    main.setKickPlayer(true);
                    p.closeInventory();
                    Main.EinstellungenDatenschutz_Config.save(Main.EinstellungenDatenschutz);
                    p.updateInventory();
                    main.einstellungenkickplayeraktiviert = main.einstellungenkickplayeraktiviert.replace("[prefix]", (main.getConfig().getString("Config.prefix")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.einstellungenkickplayeraktiviert));
                }

            }
        } catch (Exception e1) {
        }
    }
}
