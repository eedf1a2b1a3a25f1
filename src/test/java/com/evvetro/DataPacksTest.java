/*
 * Writes message files into a world datapack under the test directory and checks which lines
 * players see when blocks break or lava kills them. The lookup order under test is the player's
 * language folder, then the base messages file, then the mod's built-in lines, and a server
 * "reload" must pick up a file edited while the game runs.
 */
package com.evvetro;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DataPacksTest {
    @TempDir Path dir;

    /**
     * Files go under data/evvetro/evvetro/ in a pack named custom; IO failures are rethrown
     * unchecked so pack() can run inside the edit Runnable.
     */
    private void pack(String file, String json) {
        try {
            Path path = dir.resolve("world/datapacks/custom/data/evvetro/evvetro/" + file);
            Files.createDirectories(path.getParent());
            Files.writeString(path, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void aPackReplacesTheLinesAndAReloadPicksUpAnEdit() throws Exception {
        pack("messages/break/stone.json", "[\"Custom stone line\"]");
        pack("messages/death/lava.json", "[\"Custom lava line\"]");
        String[] breakStone = {"setblock 0 63 0 stone", "break Alice 0 63 0"};
        // common_blocks is set to 1 so stone always speaks; the edit happens after the first break
        // and lava death, then "reload" and a second break must show the edited line.
        String out = Host.runWithEdit(dir, new String[] {"join Alice op 4", "/evvetro set break common_blocks 1",
                breakStone[0], breakStone[1], "damage Alice lava 30"},
                () -> pack("messages/break/stone.json", "[\"Edited stone line\"]"), "reload", breakStone[0], breakStone[1]);
        assertTrue(out.contains("[chat Alice] [{#707070}Stone{white}] Custom stone line\n"), out);
        // Damage of 30 kills Alice, so the lava line is a death line taken from
        // messages/death/lava.json.
        assertTrue(out.contains("[chat Alice] {red}[Lava] {gray}Custom lava line\n"), out);
        assertTrue(out.contains("[chat Alice] [{#707070}Stone{white}] Edited stone line\n"), out);
    }

    @Test
    void linesFollowThePlayersLanguageThenTheBaseFileThenTheBuiltInLines() throws Exception {
        pack("messages/break/stone.json", "[\"Base stone line\"]");
        // The folder is spelled FR_fr, yet Pierre with language fr_fr gets this line, so language
        // folders match regardless of case.
        pack("lang/FR_fr/messages/break/stone.json", "[\"Ligne de pierre\"]");
        // dirt has only a French file, so Alice, who has no language set, must fall back to the
        // built-in dirt lines.
        pack("lang/fr_fr/messages/break/dirt.json", "[\"Ligne de terre\"]");
        // A JSON object instead of an array (gravel) and an empty array (sand) both fall back to
        // the built-in lines as well.
        pack("messages/break/gravel.json", "{\"not\": \"an array\"}");
        pack("messages/break/sand.json", "[]");
        String out = Host.run(dir, "join Alice op 4", "join Pierre lang fr_fr", "/evvetro set break common_blocks 1",
                "setblock 0 63 0 stone", "break Pierre 0 63 0", "setblock 0 63 0 stone", "break Alice 0 63 0",
                "setblock 0 63 0 dirt", "break Alice 0 63 0", "setblock 0 63 0 gravel", "break Alice 0 63 0",
                "setblock 0 63 0 sand", "break Alice 0 63 0");
        assertTrue(out.contains("[chat Pierre] [{#707070}Stone{white}] Ligne de pierre\n"), out);
        assertTrue(out.contains("[chat Alice] [{#707070}Stone{white}] Base stone line\n"), out);
        for (String block : new String[] {"dirt", "gravel", "sand"}) {
            // "[chat Alice] " is 13 characters with its "] " at index 11, so searching from 14
            // skips it and finds the "] " that closes the block label; the rest of the line must
            // be one of that block's built-in break messages.
            assertEquals(1, out.lines().filter(l -> l.startsWith("[chat Alice] [")
                    && BlockPersonalities.get(block).breakMessages().contains(l.substring(l.indexOf("] ", 14) + 2))).count(), block + "\n" + out);
        }
    }
}
