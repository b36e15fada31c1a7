/*
 * Fills Main's shared consent inventory on each join and opens it for players for whom
 * getDatenschutz is false; it also blocks their inventory clicks while the inventory lock setting
 * is on. With animations on, the inventory opens first and is filled in two scheduled steps, so
 * the items appear over time; with animations off, three items are placed at once. The same
 * inventory object is written on every join and is the one EVENT_InventoryClose reopens.
 */
package me.tim.Events;

import java.io.IOException;

import me.tim.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EVENT_Join implements Listener {

    private Main instance;

    public EVENT_Join(Main instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();
        // Accept and decline items are wool with data values 13 and 14, named from Main's
        // configured texts with & colour codes translated.
        final ItemStack ja = new ItemStack(Material.WOOL, 1, (short)13);
        ItemMeta jam = ja.getItemMeta();
        jam.setDisplayName(ChatColor.translateAlternateColorCodes('&', instance.akzeptiert));
        ja.setItemMeta(jam);
        final ItemStack nein = new ItemStack(Material.WOOL, 1, (short)14);
        ItemMeta neinm = nein.getItemMeta();
        neinm.setDisplayName(ChatColor.translateAlternateColorCodes('&', instance.ablehnen));
        nein.setItemMeta(neinm);
        final ItemStack website = new ItemStack(Material.BOOK);
        ItemMeta websitem = website.getItemMeta();
        websitem.setDisplayName(ChatColor.translateAlternateColorCodes('&', instance.buch));
        website.setItemMeta(websitem);
        final ItemStack glaspane = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta glaspanem = glaspane.getItemMeta();
        glaspanem.setDisplayName(" ");
        glaspane.setItemMeta(glaspanem);
        if(instance.getAnimationen()) {
            // Animated layout, in ticks after the join: at 40 accept and decline go to slots 10
            // and 16 and glass fills the top and bottom rows; at 60 the book goes to the centre
            // slot 13 and glass fills the rest of the middle row.
            Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

                @Override
                public void run() {

                    instance.inv.setItem(10, ja);
                    instance.inv.setItem(16, nein);
                    instance.inv.setItem(0, glaspane);
                    instance.inv.setItem(1, glaspane);
                    instance.inv.setItem(2, glaspane);
                    instance.inv.setItem(3, glaspane);
                    instance.inv.setItem(4, glaspane);
                    instance.inv.setItem(5, glaspane);
                    instance.inv.setItem(6, glaspane);
                    instance.inv.setItem(7, glaspane);
                    instance.inv.setItem(8, glaspane);
                    instance.inv.setItem(18, glaspane);
                    instance.inv.setItem(19, glaspane);
                    instance.inv.setItem(20, glaspane);
                    instance.inv.setItem(21, glaspane);
                    instance.inv.setItem(22, glaspane);
                    instance.inv.setItem(23, glaspane);
                    instance.inv.setItem(24, glaspane);
                    instance.inv.setItem(25, glaspane);
                    instance.inv.setItem(26, glaspane);


                }
            }, 40L);
            Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

                @Override
                public void run() {
                    instance.inv.setItem(13, website);
                    instance.inv.setItem(9, glaspane);
                    instance.inv.setItem(11, glaspane);
                    instance.inv.setItem(12, glaspane);
                    instance.inv.setItem(14, glaspane);
                    instance.inv.setItem(15, glaspane);
                    instance.inv.setItem(17, glaspane);
                }
            }, 60L);
        } else {

            // Without animation the three items sit in the top row at slots 2, 4 and 6, and no
            // glass is placed.
            instance.inv.setItem(2, ja);
            instance.inv.setItem(6, nein);
            instance.inv.setItem(4, website);
        }
        if(!instance.getDatenschutz(p)) {
            // Opens one tick after the join event returns, before the animated steps at 40 and 60
            // ticks, so the player sees the items appear.
            Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

                @Override
                public void run() {

                    p.openInventory(instance.inv);
                }
            }, 1L);
        }
    }

    @EventHandler
    public void onKlick(InventoryClickEvent e) throws IOException {
        // Applies to clicks in any inventory, not only the consent one, and only while the
        // inventory lock setting is on.
        if(instance.getInventarSperrung()) {
            if(!instance.getDatenschutz((Player) e.getWhoClicked())) {
                e.setCancelled(true);
            }
        }
        }
    }
