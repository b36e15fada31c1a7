/*
 * Boots one StandInServer with the plug-in for the whole class and drives it by console lines and
 * ticks, checking the log, the menus and the YAML files under plugins/Datenschutz. The server, the
 * Main instance and the files are shared, so the @Before hook lets pending tasks run and restores
 * the three settings. run and tick return only what their own call printed, so each exact
 * assertion covers just its own lines.
 */
package me.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import me.tim.Main.Main;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** What the plug-in does, loaded by the stand-in host from plugin.yml; each test has players of its own. */
public class DatenschutzTest {

    /**
     * The kick text as logged, with the newline that print appends to each log line.
     */
    private static final String KICK = "§cDu musst die Datenschutzerklärung akzeptieren, um hier zu spielen.\n";
    private static StandInServer server;
    private static Main main;
    /**
     * Read once in start, before any test can save new settings.
     */
    private static Object einstellungenNachStart;

    @BeforeClass
    public static void start() throws Exception {
        // Removes files of earlier runs so the first test sees what this start wrote.
        delete(new File("plugins"));
        server = StandInServer.start();
        main = (Main) server.plugin;
        einstellungenNachStart = yaml("einstellungen.yml");
    }

    /**
     * Deletes children first, as File.delete fails on non-empty folders; listFiles gives null for
     * plain files and missing paths, which ends the recursion.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }

    private static Map<?, ?> yaml(String name) throws Exception {
        try (FileInputStream in = new FileInputStream("plugins/Datenschutz/" + name)) {
            return new Yaml().load(in);
        }
    }

    private static String run(String... lines) {
        String out = "";
        for (String line : lines) {
            out += server.run(line);
        }
        return out;
    }

    private static void clearMenu() {
        // Empties slots 0 to 26 of main.inv so items from earlier tests cannot pass this test's
        // menu checks.
        for (int slot = 0; slot < 27; slot++) {
            main.inv.setItem(slot, null);
        }
    }

    @Before
    public void defaultSettings() throws Exception {
        server.tick(100);
        main.setAnimation(true);
        main.setInventarSperrung(true);
        main.setKickPlayer(false);
    }

    @Test
    public void enableWritesConfigSettingsAndPlayers() throws Exception {
        assertEquals(new Yaml().load(Main.class.getResourceAsStream("/config.yml")), yaml("config.yml"));
        assertEquals("{InvSperrung=true, AnimationImInventar=true, KickPlayer=false}", einstellungenNachStart.toString());
        assertTrue(new File("plugins/Datenschutz/players.yml").isFile());
    }

    @Test
    public void joinOpensMenuAndAnimatesItIn() {
        clearMenu();
        run("join Anna");
        // The menu opens one tick after the join, not during run.
        assertEquals("Anna opened menu §8Datenschutz\n", server.tick(1));
        // At tick 39 after the join the menu is empty; tick 40 adds the wool and corner panes but
        // not the book; 20 ticks later come the book at 13 and the pane at 9.
        server.tick(38);
        assertEquals("Anna's menu: §8Datenschutz\n", run("inv Anna"));
        server.tick(1);
        String menu = run("inv Anna");
        assertTrue(menu.contains("  10 WOOL 13 §aAkzeptieren\n") && menu.contains("  16 WOOL 14 §cAblehnen\n"));
        assertTrue(menu.contains("  0 STAINED_GLASS_PANE") && menu.contains("  26 STAINED_GLASS_PANE") && !menu.contains(" 13 BOOK"));
        server.tick(20);
        menu = run("inv Anna");
        assertTrue(menu.contains("  13 BOOK 0 §eDatenschutzerklärung\n") && menu.contains("  9 STAINED_GLASS_PANE"));
    }

    @Test
    public void joinWithoutAnimationFillsMenuAtOnce() {
        main.setAnimation(false);
        clearMenu();
        run("join Ben");
        server.tick(1);
        // Without animation the items go straight into slots 2, 4 and 6, with no panes.
        assertEquals("Ben's menu: §8Datenschutz\n  2 WOOL 13 §aAkzeptieren\n  4 BOOK 0 §eDatenschutzerklärung\n"
                + "  6 WOOL 14 §cAblehnen\n", run("inv Ben"));
    }

    @Test
    public void acceptStoresTrueAndFreesPlayerForGood() throws Exception {
        run("join Clara");
        server.tick(40);
        // Slot 10 holds Akzeptieren after 40 ticks; the click report prints last because report
        // logs only after every handler has run.
        assertEquals("Clara closed menu §8Datenschutz\n[Clara] §8[§bDatenschutz§8] §aDu hast die Datenschutzerklärung"
                + " akzeptiert. Viel Spaß!\nclick Clara: cancelled\n", run("click Clara 10"));
        assertEquals("{Entscheidung=true}", yaml("players.yml").get("Clara").toString());
        assertEquals("move Clara: not cancelled\ndrop Clara: not cancelled\ninteract Clara: not cancelled\n",
                run("move Clara", "drop Clara", "interact Clara"));
        // An interact cancelled before dispatch must stay cancelled: the plug-in may cancel it but
        // not release it.
        PlayerInteractEvent geschuetzt = new PlayerInteractEvent(server.players.get("Clara"));
        geschuetzt.setCancelled(true);
        server.callEvent(geschuetzt);
        assertTrue(geschuetzt.isCancelled());
        // A second join after accepting must not reopen the menu within 60 ticks.
        run("join Clara");
        assertFalse(server.tick(60).contains("opened"));
    }

    @Test
    public void declineStoresFalseAndKicks() throws Exception {
        run("join Dora");
        server.tick(40);
        assertEquals("Dora was kicked: " + KICK + "click Dora: cancelled\n", run("click Dora 16"));
        assertEquals("{Entscheidung=false}", yaml("players.yml").get("Dora").toString());
    }

    @Test
    public void closingMenuUndecidedReopensItOrKicks() throws Exception {
        run("join Emil");
        server.tick(1);
        run("close Emil");
        // Closing while undecided prints nothing for 19 ticks and reopens the menu on the 20th.
        assertEquals("", server.tick(19));
        assertEquals("Emil opened menu §8Datenschutz\n", server.tick(1));

        // With KickPlayer on, the same 20-tick wait ends in a kick instead.
        main.setKickPlayer(true);
        run("join Finn");
        server.tick(1);
        run("close Finn");
        assertEquals("Finn was kicked: " + KICK, server.tick(20));
    }

    @Test
    public void undecidedPlayerCannotMoveDropOrInteract() {
        run("join Greta");
        assertEquals("move Greta: cancelled\ndrop Greta: cancelled\ninteract Greta: cancelled\n",
                run("move Greta", "drop Greta", "interact Greta"));
    }

    @Test
    public void inventoryLockCancelsEveryClickOfUndecided() {
        run("join Hans");
        // No menu is open yet, so the click hits Hans's own inventory, which only the lock
        // cancels; a click in the opened menu is cancelled regardless.
        assertEquals("click Hans: cancelled\n", run("click Hans 0"));
        main.setInventarSperrung(false);
        assertEquals("click Hans: not cancelled\n", run("click Hans 0"));
        server.tick(1);
        assertEquals("click Hans: cancelled\n", run("click Hans 13"));
    }

    @Test
    public void commandSendsMessage() {
        run("join Ida");
        assertTrue(run("cmd Ida datenschutz").startsWith("[Ida] §8[§bDatenschutz§8] §7Dieser Server speichert Daten"));
        // A sender that is not a Player makes the command return false.
        assertFalse(server.commands.get("datenschutz").execute(new CommandSender() { }, "datenschutz", new String[0]));
    }

    @Test
    public void settingsMenuShowsStates() {
        run("join Jan datenschutz.einstellungen");
        String out = run("cmd Jan datenschutz einstellungen", "inv Jan");
        assertTrue(out.startsWith("[Jan] §8[§bDatenschutz§8] §7Die Einstellungen werden geöffnet.\n"
                + "Jan opened menu §8Datenschutz-Einstellungen\n"));
        for (String item : new String[] {"  0 EXP_BOTTLE 0 §eAnimation", "  3 WOOL 13 §eA | Aktiviert\n", "  4 IRON_FENCE",
            "  14 TNT 0 §eSpieler", "  17 WOOL 14 §cK | Deaktiviert\n", "  18 BARRIER 0 §eInventar", "  21 WOOL 13 §eI | Aktiviert\n"}) {
            assertTrue(item, out.contains(item));
        }
    }

    @Test
    public void settingsMenuNeedsPermissionAndArgument() {
        run("join Kai", "join Lea datenschutz.*");
        // Kai lacks the permission and Lea gives an unknown argument, so neither prints anything.
        assertEquals("", run("cmd Kai datenschutz einstellungen", "cmd Lea datenschutz hilfe"));
        assertTrue(run("cmd Lea datenschutz einstellungen").contains("Lea opened menu §8Datenschutz-Einstellungen\n"));
    }

    @Test
    public void settingsClickFlipsAndSaves() throws Exception {
        run("join Mia datenschutz.*", "cmd Mia datenschutz einstellungen");
        // Slot 3 flips the animation and closes the menu; slot 17 below flips kicking, and the
        // file holds both changes.
        assertEquals("Mia closed menu §8Datenschutz-Einstellungen\n[Mia] §8[§bDatenschutz§8] §7Die Animation ist jetzt"
                + " §cdeaktiviert§7.\nclick Mia: cancelled\n", run("click Mia 3"));
        run("cmd Mia datenschutz einstellungen");
        assertTrue(run("click Mia 17").contains("[Mia] §8[§bDatenschutz§8] §7Das Kicken beim Schließen ist jetzt §aaktiviert"));
        assertEquals("{InvSperrung=true, AnimationImInventar=false, KickPlayer=true}", yaml("einstellungen.yml").toString());
    }
}
