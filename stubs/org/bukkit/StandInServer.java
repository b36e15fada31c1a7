// Stand-in for a Minecraft server with the Bukkit API (see README): loads the plug-in and plays its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    public Map<String, Object> description;
    public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    public JavaPlugin plugin;
    public final Map<String, OnlinePlayer> players = new HashMap<String, OnlinePlayer>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private final StringBuilder log = new StringBuilder();
    private long currentTick;
    private int lastTaskId;

    /** Ticks twenty times a second and runs the console lines between ticks, on this one thread. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (long nextTick = System.currentTimeMillis(); ; nextTick += 50) {
            Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
            while (console.ready()) {
                String line = console.readLine().trim();
                if (line.equals("stop")) {
                    return;
                }
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    System.out.println("Error: " + e);
                }
            }
            server.tick(1);
        }
    }

    /** Sets the server, reads plugin.yml, creates the class named by main:, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        server.description = (Map<String, Object>) new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<Object, Object>) server.description.get("commands")).keySet()) {
            server.commands.put(name.toString(), new PluginCommand(name.toString()));
        }
        server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).newInstance();
        server.plugin.onEnable();
        server.print(server.description.get("name") + " enabled");
        return server;
    }

    private void print(String text) {
        System.out.println(text);
        log.append(text).append('\n');
    }

    /** Runs that many ticks; returns what was printed meanwhile. */
    public String tick(int ticks) {
        int start = log.length();
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Object[] task : new ArrayList<Object[]>(tasks)) {
                if ((Long) task[0] <= currentTick) {
                    tasks.remove(task);
                    ((Runnable) task[1]).run();
                }
            }
        }
        return log.substring(start);
    }

    /** Runs one console line; returns what was printed. */
    public String run(String line) {
        int start = log.length();
        String[] words = line.split("\\s+");
        OnlinePlayer player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join") && words.length > 1) {
            player = new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(player.name, player);
            print(player.name + " joined");
            callEvent(new PlayerJoinEvent(player));
        } else if (player == null) {
            print("No such player online, or not a line of: join, inv, click, close, move, drop, interact, cmd, stop");
        } else if (words[0].equals("inv")) {
            Menu menu = player.open;
            print(menu == null ? player.name + " has no menu open" : player.name + "'s menu: " + menu.title);
            for (int slot = 0; menu != null && slot < menu.items.length; slot++) {
                ItemStack item = menu.items[slot];
                if (item != null) {
                    print("  " + slot + " " + item.getType() + " " + item.getDurability() + " "
                            + (item.hasItemMeta() ? item.getItemMeta().getDisplayName() : ""));
                }
            }
        } else if (words[0].equals("click") && words.length > 2) {
            Menu menu = player.open != null ? player.open : player.inventory;
            report(words, new InventoryClickEvent(player, menu, menu.items[Integer.parseInt(words[2])]));
        } else if (words[0].equals("close")) {
            player.closeInventory();
        } else if (words[0].equals("move")) {
            report(words, new PlayerMoveEvent(player));
        } else if (words[0].equals("drop")) {
            report(words, new PlayerDropItemEvent(player));
        } else if (words[0].equals("interact")) {
            report(words, new PlayerInteractEvent(player));
        } else if (words[0].equals("cmd") && words.length > 2 && commands.containsKey(words[2].toLowerCase())) {
            commands.get(words[2].toLowerCase()).execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
        } else {
            print("Unknown line: " + line);
        }
        return log.substring(start);
    }

    private void report(String[] words, Event event) {
        callEvent(event);
        print(words[0] + " " + words[1] + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored and the menu keeps no holder, where Bukkit stores the owner as the
        // inventory's holder.
        return new Menu(size, title);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** Each @EventHandler method of the listener gets every event of its parameter's type. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Takes only public methods, via getMethods, with no priority, so handlers run in
        // registration order; Bukkit also registers non-public handlers and orders them by
        // priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (Exception e) {
                    print("Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler[0].getClass().getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {currentTick + delay, task});
        return ++lastTaskId;
    }

    private static class Menu implements Inventory {

        private final String title;
        private final ItemStack[] items;

        Menu(int size, String title) {
            this.title = title;
            this.items = new ItemStack[size];
        }

        @Override
        public String getName() {
            return title;
        }

        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final List<String> permissions;
        private final Menu inventory = new Menu(36, "Inventory");
        private Menu open;

        OnlinePlayer(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            print("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Only the names listed after join count; Bukkit would also apply plugin.yml defaults,
            // op status and child permissions.
            return permissions.contains(permission);
        }

        /** Closes an open menu first. No views are modelled, so none is returned. */
        @Override
        public InventoryView openInventory(Inventory inventory) {
            closeInventory();
            open = (Menu) inventory;
            print(name + " opened menu " + open.title);
            return null;
        }

        @Override
        public void closeInventory() {
            Menu menu = open;
            if (menu != null) {
                open = null;
                print(name + " closed menu " + menu.title);
                callEvent(new InventoryCloseEvent(this, menu));
            }
        }

        /** There is no client to send the inventory to. */
        @Override
        public void updateInventory() {
        }

        @Override
        public void kickPlayer(String message) {
            // Only removes and logs the player; unlike a Bukkit server, no kick or quit event is
            // called.
            players.remove(name, this);
            print(name + " was kicked: " + message);
        }
    }
}
