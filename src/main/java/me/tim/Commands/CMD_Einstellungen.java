/*
 * Handles the datenschutz command for players: with no arguments it sends the stored message, and
 * with the single argument einstellungen plus a permission it opens the settings inventory held on
 * Main. That inventory is one shared object, refilled on every call with a labelled item per
 * setting, iron-fence fillers and a wool toggle chosen from Main's current getter values. The
 * toggle display names are the exact strings the settings click listener compares against, so the
 * two must be changed together.
 */
package me.tim.Commands;

import me.tim.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMD_Einstellungen implements CommandExecutor, Listener {

    private Main instance;

    public CMD_Einstellungen(Main instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders get nothing, since both branches below send to and open an inventory
        // for a Player.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("datenschutz")) {
            if (args.length == 0) {

                // The substituted text is written back into Main's shared field, so only the first
                // call finds [prefix]; later calls send the already-substituted text.
                instance.message = instance.message.replace("[prefix]", (instance.getConfig().getString("Config.prefix")));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.instance.message));
            } else if (args.length == 1 && (args[0].equalsIgnoreCase("einstellungen")) &&
                    (p.hasPermission("datenschutz.einstellungen") || p.hasPermission("datenschutz.*"))) {


                // Reached only with exactly one argument equal to einstellungen, ignoring case,
                // and one of the two permissions; any other argument list sends nothing.
                instance.einstellungen = instance.einstellungen.replace("[prefix]", (instance.getConfig().getString("Config.prefix")));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.instance.einstellungen));
                // The inventory is opened before it is filled; the slots set below still show
                // because the player views this same inventory object.
                p.openInventory(instance.einstellungeninv);
                ItemStack animation = new ItemStack(Material.EXP_BOTTLE, 1);
                ItemMeta animationm = animation.getItemMeta();
                animationm.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.instance.einstellungenanimationsitem));
                animation.setItemMeta(animationm);
                ItemStack invsperrung = new ItemStack(Material.BARRIER);
                ItemMeta invsperrungm = invsperrung.getItemMeta();
                invsperrungm.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.instance.einstellungeninvsperrungitem));
                invsperrung.setItemMeta(invsperrungm);
                ItemStack kick = new ItemStack(Material.TNT);
                ItemMeta kickm = kick.getItemMeta();
                kickm.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.instance.einstellungenkickplayer));
                kick.setItemMeta(kickm);



                // Each setting gets a pair of wool items with data values 13 for enabled and 14
                // for disabled; the letter I, A or K tells the click listener which setting the
                // item belongs to.
                ItemStack aktiviertinv = new ItemStack(Material.WOOL, 1, (short)13);
                ItemMeta aktiviertinvm = aktiviertinv.getItemMeta();
                aktiviertinvm.setDisplayName("§eI | Aktiviert");
                aktiviertinv.setItemMeta(aktiviertinvm);

                ItemStack deaktiviertinv = new ItemStack(Material.WOOL, 1, (short)14);
                ItemMeta deaktiviertinvm = deaktiviertinv.getItemMeta();
                deaktiviertinvm.setDisplayName("§cI | Deaktiviert");
                deaktiviertinv.setItemMeta(deaktiviertinvm);

                ItemStack aktiviertan = new ItemStack(Material.WOOL, 1, (short)13);
                ItemMeta aktiviertanm = aktiviertan.getItemMeta();
                aktiviertanm.setDisplayName("§eA | Aktiviert");
                aktiviertan.setItemMeta(aktiviertanm);

                ItemStack deaktiviertan = new ItemStack(Material.WOOL, 1, (short)14);
                ItemMeta deaktiviertanm = deaktiviertan.getItemMeta();
                deaktiviertanm.setDisplayName("§cA | Deaktiviert");
                deaktiviertan.setItemMeta(deaktiviertanm);

                ItemStack aktiviertkick = new ItemStack(Material.WOOL, 1, (short)13);
                ItemMeta aktiviertkickm = aktiviertkick.getItemMeta();
                aktiviertkickm.setDisplayName("§eK | Aktiviert");
                aktiviertkick.setItemMeta(aktiviertkickm);

                ItemStack deaktiviertkick = new ItemStack(Material.WOOL, 1, (short)14);
                ItemMeta deaktiviertkickm = deaktiviertkick.getItemMeta();
                deaktiviertkickm.setDisplayName("§cK | Deaktiviert");
                deaktiviertkick.setItemMeta(deaktiviertkickm);

                // One blank-named fence stack is reused for every filler slot below.
                ItemStack eisengitter = new ItemStack(Material.IRON_FENCE);
                ItemMeta eisengitterm = eisengitter.getItemMeta();
                eisengitterm.setDisplayName(" ");
                eisengitter.setItemMeta(eisengitterm);

                // The layout needs at least 27 slots in rows of nine: row one has the animation
                // label at 0, its toggle at 3 and fences at 4 to 8; row two has fences at 9 to 13,
                // the kick label at 14 and its toggle at 17; row three has the lock label at 18,
                // its toggle at 21 and fences at 22 to 26. Slots 1, 2, 15, 16, 19 and 20 are not
                // set here.
                instance.einstellungeninv.setItem(4, eisengitter);
                instance.einstellungeninv.setItem(22, eisengitter);
                instance.einstellungeninv.setItem(9, eisengitter);
                instance.einstellungeninv.setItem(10, eisengitter);
                instance.einstellungeninv.setItem(11, eisengitter);
                instance.einstellungeninv.setItem(12, eisengitter);
                instance.einstellungeninv.setItem(13, eisengitter);
                instance.einstellungeninv.setItem(5, eisengitter);
                instance.einstellungeninv.setItem(6, eisengitter);
                instance.einstellungeninv.setItem(7, eisengitter);
                instance.einstellungeninv.setItem(8, eisengitter);
                instance.einstellungeninv.setItem(23, eisengitter);
                instance.einstellungeninv.setItem(24, eisengitter);
                instance.einstellungeninv.setItem(25, eisengitter);
                instance.einstellungeninv.setItem(26, eisengitter);

                instance.einstellungeninv.setItem(0, animation);
                instance.einstellungeninv.setItem(18, invsperrung);
                instance.einstellungeninv.setItem(14, kick);






                // Each pair of checks puts exactly one toggle in the setting's slot, replacing the
                // one from an earlier call. Example: with getAnimationen true, slot 3 gets A |
                // Aktiviert, and clicking it turns animations off.
                if(instance.getInventarSperrung()) {
                    instance.einstellungeninv.setItem(21, aktiviertinv);
                }
                if(!instance.getInventarSperrung()) {
                    instance.einstellungeninv.setItem(21, deaktiviertinv);
                }
                if(instance.getAnimationen()) {
                    instance.einstellungeninv.setItem(3, aktiviertan);
                }
                if(!instance.getAnimationen()) {
                    instance.einstellungeninv.setItem(3, deaktiviertan);
                }
                if(instance.getKickPlayer()) {
                    instance.einstellungeninv.setItem(17, aktiviertkick);
                }
                if(!instance.getKickPlayer()) {
                    instance.einstellungeninv.setItem(17, deaktiviertkick);
                }
            }
        }
        return false;
    }
}
