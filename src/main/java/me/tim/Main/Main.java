/*
 * Bukkit plugin entry class that records each player's privacy decision and holds server-wide
 * switches for inventory locking, animation and kicking. Chat texts, item names and menu titles
 * are read from config.yml into public fields once, when the object is constructed. The decisions
 * and switches live in two YAML files under plugins/Datenschutz, held in static configurations
 * loaded when the class loads. onEnable fills in default switches, writes both files and registers
 * the command and the listeners, each of which gets this instance to reach the shared fields and
 * accessors.
 */
package me.tim.Main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.tim.Commands.CMD_Einstellungen;
import me.tim.Events.EVENT_Drop;
import me.tim.Events.EVENT_Einstellungen;
import me.tim.Events.EVENT_Freeze;
import me.tim.Events.EVENT_Interaktion;
import me.tim.Events.EVENT_InventoryClick;
import me.tim.Events.EVENT_InventoryClose;
import me.tim.Events.EVENT_Join;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	
	/**
	 * Field initializers run during construction, before onEnable, so these strings come from
	 * whatever config.yml holds at that moment; later config changes do not update them.
	 */
	public  String message = this.getConfig().getString("Config.chat.message");
	
	public String inventartitel = this.getConfig().getString("Config.inventar.inventartitel");
	public String akzeptiert = this.getConfig().getString("Config.inventar.akzeptiert");
	public String ablehnen = this.getConfig().getString("Config.inventar.ablehnen");
	
	public String akzeptiertmessage = this.getConfig().getString("Config.chat.akzeptiertmessage");
	
	public String kickmessage = this.getConfig().getString("Config.chat.kickmessage");
	
	public String buch = this.getConfig().getString("Config.inventar.buch");
	public String barrieren = this.getConfig().getString("Config.inventar.barrieren");
	
	public String einstellungen  = this.getConfig().getString("Config.einstellungenmenu.einstellungenopen");
	
	public String einstellungeninvtitel = this.getConfig().getString("Config.einstellungenmenu.einstellungeninvtitle");
	public String einstellungeninvsperrungitem = this.getConfig().getString("Config.einstellungenmenu.einstellungeninvsperrungitem");
	public String einstellungenanimationsitem = this.getConfig().getString("Config.einstellungenmenu.einstellungenanimationsitem");
	public String einstellungenkickplayer = this.getConfig().getString("Config.einstellungenmenu.einstellungenkickplayer");
	public String einstellungenanimationaktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungenanimationaktiviert");
	public String einstellungenanimationdeaktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungenanimationdeaktiviert");
	public String einstellungeninvsperrungaktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungeninvsperrungaktiviert");
	public String einstellungeninvsperrungdeaktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungeninvsperrungdeaktiviert");
	public String einstellungenkickplayeraktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungenkickplayeraktiviert");
	public String einstellungenkickplayerdeaktiviert = this.getConfig().getString("Config.einstellungenmenu.einstellungenkickplayerdeaktiviert");
	
	/**
	 * Both menus have 27 slots, which is three rows of nine. Titles have '&' color codes turned
	 * into section-sign codes, so "&aMenu" shows green.
	 */
	public Inventory inv = Bukkit.getServer().createInventory(null, 27, ChatColor.translateAlternateColorCodes('&',inventartitel));
	public Inventory einstellungeninv = Bukkit.getServer().createInventory(null, 27, ChatColor.translateAlternateColorCodes('&',einstellungeninvtitel));
	
	/**
	 * The path is relative to the server's working directory, not taken from getDataFolder().
	 */
	public static File PlayerDatenschutz = new File("plugins/Datenschutz", "players.yml");
	/**
	 * Loading happens once, at class load, so later edits to the file on disk are not seen until a
	 * restart.
	 */
	public static FileConfiguration PlayerDatenschutz_Config = YamlConfiguration.loadConfiguration(PlayerDatenschutz);
	
	public static File EinstellungenDatenschutz = new File("plugins/Datenschutz", "einstellungen.yml");
	public static FileConfiguration EinstellungenDatenschutz_Config = YamlConfiguration.loadConfiguration(EinstellungenDatenschutz);
	
	
	
	public void save() throws IOException {
		PlayerDatenschutz_Config.save(PlayerDatenschutz);
	}
	
	public void saveEinstellungen() throws IOException {
		EinstellungenDatenschutz_Config.save(EinstellungenDatenschutz);
	}
	
	
	/**
	 * Bukkit's getBoolean returns false for a missing key. onEnable adds defaults so this normally
	 * reads true.
	 */
	public Boolean getInventarSperrung() {
		return EinstellungenDatenschutz_Config.getBoolean("InvSperrung");
	}
	/**
	 * Only changes the in-memory value. It reaches the file when saveEinstellungen runs or the
	 * plugin enables again.
	 */
	public void setInventarSperrung(Boolean InvSperrung) {
		EinstellungenDatenschutz_Config.set("InvSperrung", InvSperrung);
	}
	
	public Boolean getAnimationen() {
		return EinstellungenDatenschutz_Config.getBoolean("AnimationImInventar");
	}
	public void setAnimation(Boolean AnimationImInventar) {
		EinstellungenDatenschutz_Config.set("AnimationImInventar", AnimationImInventar);
	}
	
	/**
	 * Keyed by player name, not UUID, so a renamed player starts without a decision. Each call
	 * saves players.yml right away.
	 */
	public void setDatenschutz(Player p, Boolean entscheidung) throws IOException {
		PlayerDatenschutz_Config.set(p.getName()+".Entscheidung", entscheidung);
		save();
	}
	/**
	 * A player with no entry reads as false, the same as an explicit refusal.
	 */
	public Boolean getDatenschutz(Player p) {
		return PlayerDatenschutz_Config.getBoolean(p.getName()+".Entscheidung");	
	}
	
	/**
	 * Unlike the other two setters, this one writes einstellungen.yml immediately.
	 */
	public void setKickPlayer(Boolean kickplayer) throws IOException {
		EinstellungenDatenschutz_Config.set("KickPlayer", kickplayer);
		saveEinstellungen();
	}
	
	public Boolean getKickPlayer() {
		return EinstellungenDatenschutz_Config.getBoolean("KickPlayer");	
	}
	
	
	
	/**
	 * Maps a string key to an array of item stacks. Entries are only stored in memory and are lost
	 * on restart.
	 */
	public HashMap<String, ItemStack[]>inventorySave = new HashMap<String,ItemStack[]>();
	
	public void onEnable() {
		
		// copyDefaults makes these defaults real values, so the save below writes them to
		// einstellungen.yml when keys are missing. Existing values are kept.
		EinstellungenDatenschutz_Config.addDefault("InvSperrung", true);
		EinstellungenDatenschutz_Config.addDefault("AnimationImInventar", true);
		EinstellungenDatenschutz_Config.addDefault("KickPlayer", false);
		EinstellungenDatenschutz_Config.options().copyDefaults(true);
		loadConfig();
		
		// getCommand returns null if "datenschutz" is not declared in plugin.yml, and then this
		// line throws.
		getCommand("datenschutz").setExecutor(new CMD_Einstellungen(this));
		
		getServer().getPluginManager().registerEvents(new EVENT_Join(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_InventoryClose(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_Drop(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_InventoryClick(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_Einstellungen(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_Freeze(this), this);
		getServer().getPluginManager().registerEvents(new EVENT_Interaktion(this), this);
		
		// Saving here creates both files and their folder on first start. A failure is only
		// printed, and the plugin keeps running.
		try {
			PlayerDatenschutz_Config.save(PlayerDatenschutz);
			EinstellungenDatenschutz_Config.save(EinstellungenDatenschutz);
		}catch (IOException e) {
			e.printStackTrace();
		}
		

		
	}
	
	
	public void loadConfig() {
		// Copies the defaults bundled with the plugin into config.yml for missing keys and writes
		// the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
