/*
 * Runs the /evvetro subcommands through Host.run and checks who gets each chat line, how many
 * config_sync packets go out and what the config file holds afterwards. Lines starting with "cmd
 * <name>" run as that player, while bare "/evvetro" lines run from the server console. Ops receive
 * a gray "[source: text]" echo of changes made by others, which the assertions use to tell
 * announcement from direct feedback.
 */
package com.evvetro;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandsTest {
    @TempDir Path dir;

    private String config() throws IOException { return Files.readString(dir.resolve("config/evvetro.json")); }

    @Test
    void showGoesOnlyToTheCaller() throws Exception {
        // Bob is op 4 but must see nothing, so show replies only to the player who ran it.
        String out = Host.run(dir, "join Alice op 2", "join Bob op 4", "cmd Alice /evvetro show");
        assertTrue(out.contains("[chat Alice] {aqua}== EvveTro odds =="), out);
        assertTrue(out.contains("[chat Alice] {yellow}place.workstation: {white}" + String.format("%.3f", 0.5)), out);
        assertTrue(out.contains("[chat Alice] enabled: {gray}break=true, step=true, place=true, damage=true, death=true"), out);
        // Nine lines in all: the header, the odds lines and the single enabled line.
        assertEquals(9, out.lines().filter(l -> l.startsWith("[chat Alice]")).count(), out);
        assertFalse(out.contains("[chat Bob]"), out);
    }

    @Test
    void reloadRereadsAHandEditedFileAnnouncesAndSyncs() throws Exception {
        // The edit overwrites the file between the joins and the reload with JSON that sets only
        // step.default, so the reload must read from disk rather than from memory.
        String out = Host.runWithEdit(dir, new String[] {"join Alice op 2", "join Bob"}, () -> {
            try {
                Files.writeString(dir.resolve("config/evvetro.json"), "{\"odds\": {\"step\": {\"default\": 0.75}}}");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, "/evvetro reload", "/evvetro show");
        assertTrue(out.contains("[console] {green}EvveTro config reloaded from disk."), out);
        assertTrue(out.contains("[chat Alice] {gray}[Server: EvveTro config reloaded from disk.]"), out);
        // Bob gets two packets: one from joining and one from the reload.
        assertEquals(2, out.lines().filter(l -> l.startsWith("[net -> Bob]")).count(), out);
        assertTrue(out.contains("step.default: {white}" + String.format("%.3f", 0.75)), out);
    }

    @Test
    void enableSetsTheSwitchSavesAnnouncesAndSyncs() throws Exception {
        // Bob is op 2, so he receives the gray echo carrying Alice's name; Alice herself gets the
        // green feedback.
        String out = Host.run(dir, "join Alice op 4", "join Bob op 2", "cmd Alice /evvetro enable step false");
        assertTrue(config().contains("\"step\": false"));
        assertTrue(out.contains("[chat Alice] {green}EvveTro: enabled.step = false"), out);
        assertTrue(out.contains("[chat Bob] {gray}[Alice: EvveTro: enabled.step = false]"), out);
        // Two packets to Alice, the join sync plus the one sent after enable, as in the set test
        // below.
        assertEquals(2, out.lines().filter(l -> l.startsWith("[net -> Alice]")).count(), out);
    }

    @Test
    void setChangesTheChanceSavesAnnouncesAndSyncs() throws Exception {
        String out = Host.run(dir, "join Alice", "/evvetro set break default 1");
        // The value written back to the file is the parsed double 1.0, not the typed "1".
        assertTrue(config().contains("\"default\": 1.0"));
        assertTrue(out.contains("[console] {green}EvveTro: break.default = 1.0"), out);
        assertEquals(2, out.lines().filter(l -> l.startsWith("[net -> Alice]")).count(), out);
    }

    @Test
    void refusedCommandsChangeNothing() throws Exception {
        // Each line fails in a different way: an unknown kind, a bucket that step lacks, a value
        // above the 1.0 maximum, a non-number and a command missing its last two words; Dan at op
        // level 1 then tries show and set.
        String out = Host.run(dir, "join Dan op 1",
                "/evvetro enable bogus true", "/evvetro set step workstation 0.5",
                "/evvetro set break default 1.5", "/evvetro set break default lots", "/evvetro set break",
                "cmd Dan /evvetro show", "cmd Dan /evvetro set break default 1");
        assertTrue(out.contains("[console] {red}Unknown kind: bogus"), out);
        assertTrue(out.contains("[console] {red}Invalid bucket/field: step.workstation"), out);
        // The 1.0 and 1.5 in this message come from DoubleArgumentType formatting its bound and
        // the parsed value.
        assertTrue(out.contains("[console] {red}Double must not be more than 1.0, found 1.5"), out);
        assertTrue(out.contains("[console] {red}Invalid double 'lots'"), out);
        assertTrue(out.contains("[console] {red}Unknown or incomplete command: evvetro set break"), out);
        // Both of Dan's commands, show included, fail as unknown, so at op level 1 even show is
        // out of his reach.
        assertEquals(2, out.lines().filter(l -> l.startsWith("[chat Dan] {red}Unknown or incomplete command")).count(), out);
        // No green text anywhere means not one of the refused commands reported success.
        assertFalse(out.contains("{green}"), out);
        assertTrue(config().contains("\"default\": 0.15"));
    }

    @Test
    void suggestionsComeFromTheModsProviders() throws Exception {
        // Suggestions work with or without the leading slash, list literal children filtered by
        // the typed prefix ("s" gives show and set), and give nothing to non-op Dan.
        String out = Host.run(dir, "join Alice op 2", "join Dan",
                "suggest console evvetro enable ", "suggest Alice /evvetro set break ",
                "suggest Alice evvetro set place ", "suggest console evvetro s", "suggest Dan evvetro ");
        assertTrue(out.contains("[suggest] break, step, place, damage, death\n"), out);
        assertTrue(out.contains("[suggest] default, common_blocks\n"), out);
        assertTrue(out.contains("[suggest] default, workstation\n"), out);
        assertTrue(out.contains("[suggest] show, set\n"), out);
        // Dan's line is the prefix followed directly by the newline, that is, an empty list.
        assertTrue(out.contains("[suggest] \n"), out);
    }
}
