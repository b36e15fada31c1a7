// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.StandInServer;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Works in the plug-in's field initialisers: the host sets the server and reads plugin.yml before creating it. */
public abstract class JavaPlugin implements Plugin {

    private final File dataFolder = new File("plugins", (String) server().description.get("name"));
    private FileConfiguration config;

    private static StandInServer server() {
        return (StandInServer) Bukkit.getServer();
    }

    /** plugins/NAME/config.yml, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            // Without a bundled config.yml this throws, unlike Bukkit, which then loads no
            // defaults.
            config.setDefaults(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8)));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PluginCommand getCommand(String name) {
        return server().commands.get(name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }
}
