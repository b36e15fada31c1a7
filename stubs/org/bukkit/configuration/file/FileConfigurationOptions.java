// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    /** With true, a save writes the defaults that the file does not hold yet. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        configuration.copyDefaults = value;
        return this;
    }
}
