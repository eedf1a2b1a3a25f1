/*
 * Checks the mod's in-game reactions to breaking, standing on, placing and using blocks, and to
 * damage and death, from scripts that run() opens with an op 4 join for Alice. Each reaction is a
 * chat line with a coloured label prefix and a body that said() checks against the expected pool
 * of lines, often with a matching block sound at the given position. Several tests also check the
 * cooldowns and the order in which per-block, workstation, common-block and default chances win.
 */
package com.evvetro;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReactionsTest {
    @TempDir Path dir;

    /**
     * Matches a block-category sound with volume 0.80 and a pitch from 0.80 to 1.20; for example
     * 1.05 matches through 1\.[01]\d, while 1.21 and 0.79 do not.
     */
    private static final Pattern SOUND = Pattern.compile("\\[sound] minecraft:(\\w+) BLOCKS at (.+) volume 0\\.80 pitch (0\\.[89]\\d|1\\.[01]\\d|1\\.20)");

    /** The chat lines Alice got that start with prefix, each checked to end in one of the pool's lines. */
    private static long said(String out, String prefix, List<String> pool) {
        // peek asserts that each matching line's remainder is in the pool before count, so the
        // count only reports lines that are all valid.
        return out.lines().filter(l -> l.startsWith("[chat Alice] " + prefix)).peek(l ->
                assertTrue(pool.contains(l.substring(("[chat Alice] " + prefix).length())), l)).count();
    }

    private static void soundPlayed(String out, String sound, String pos) {
        assertTrue(SOUND.matcher(out).results().anyMatch(m -> m.group(1).equals(sound) && m.group(2).equals(pos)), out);
    }

    @SuppressWarnings("unchecked")
    private static List<String> defaultBreakLines() throws ReflectiveOperationException {
        // Reads the private static DEFAULT_BREAK list by reflection; a note_block's break line is
        // expected to come from it.
        Field lines = EvveTro.class.getDeclaredField("DEFAULT_BREAK");
        lines.setAccessible(true);
        return (List<String>) lines.get(null);
    }

    private String run(String... lines) throws Exception {
        String[] script = new String[lines.length + 1];
        script[0] = "join Alice op 4";
        System.arraycopy(lines, 0, script, 1, lines.length);
        return Host.run(dir, script);
    }

    @Test
    void breakingABlockMakesItComplainInItsColour() throws Exception {
        // Both the common_blocks and default chances are 1, so grass, glass and note_block each
        // speak once.
        String out = run("/evvetro set break common_blocks 1", "/evvetro set break default 1",
                "setblock 0 63 0 grass_block", "break Alice 0 63 0",
                "setblock 1 63 0 glass", "break Alice 1 63 0", "setblock 2 63 0 note_block", "break Alice 2 63 0");
        assertEquals(1, said(out, "[{#7fb238}Grass Block{white}] ", BlockPersonalities.get("grass_block").breakMessages()), out);
        soundPlayed(out, "field_15115", "0 63 0");
        assertEquals(1, said(out, "[{#aaaaaa}Glass{white}] ", BlockPersonalities.get("glass").breakMessages()), out);
        // Note Block gets the label colour #707070 and a line from DEFAULT_BREAK, not a pool of
        // its own.
        assertEquals(1, said(out, "[{#707070}Note Block{white}] ", defaultBreakLines()), out);
        soundPlayed(out, "field_15008", "2 63 0");
    }

    @Test
    void standingOnABlockMakesItSpeak() throws Exception {
        // Standing at 5.5 64 5.5 puts Alice on the block at 5 63 5, and one tick lets the step
        // check run.
        String out = run("/evvetro set step default 1", "setblock 5 63 5 stone", "move Alice 5.5 64 5.5", "tick");
        assertEquals(1, said(out, "[{#707070}Stone{white}] ", BlockPersonalities.get("stone").stepMessages()), out);
        soundPlayed(out, "field_15008", "5 63 5");
    }

    @Test
    void placingABlockMakesItThankThePlayer() throws Exception {
        String out = run("/evvetro set place workstation 1", "place Alice 1 64 0 crafting_table");
        assertEquals(1, said(out, "[{#8f7748}Crafting Table{white}] ", BlockPersonalities.get("crafting_table").placeMessages()), out);
        soundPlayed(out, "field_14793", "1 64 0");
    }

    @Test
    void usingAWorkstationWithTheMainHandMakesItTalk() throws Exception {
        // Only the main-hand use of the crafting table speaks; the off-hand use and the use of
        // stone stay silent.
        String out = run("/evvetro set place workstation 1", "setblock 1 64 0 crafting_table", "setblock 2 64 0 stone",
                "use Alice 1 64 0", "use Alice 1 64 0 off", "use Alice 2 64 0");
        assertEquals(1, said(out, "[{#8f7748}Crafting Table{white}] ", Messages.WORKSTATION_USE.get("crafting_table")), out);
        soundPlayed(out, "field_14793", "1 64 0");
        // All three uses report PASS, so speaking does not consume the interaction.
        assertEquals(3, out.lines().filter(l -> l.equals("[use] PASS")).count(), out);
        assertEquals(1, out.lines().filter(l -> l.startsWith("[sound]")).count(), out);
    }

    @Test
    void damageTauntsThePlayerByCause() throws Exception {
        // The 30 ticks after the fall put the zombie hit past the damage cooldown, so both hits
        // are taunted.
        String out = run("/evvetro set damage default 1", "damage Alice fall 3", "tick 30", "attack Alice zombie 2");
        assertEquals(1, said(out, "{red}[Fall] {gray}", Messages.damageFor("fall")), out);
        assertEquals(1, said(out, "{red}[Zombie] {gray}", Messages.damageFor("zombie")), out);
        // 20 health minus 3 from the fall and 2 from the zombie leaves 15.0.
        assertTrue(out.contains("[health] Alice 15.0"), out);
        soundPlayed(out, "field_15139", "0 0 0");
    }

    @Test
    void everyDeathIsTaunted() throws Exception {
        // Both lava deaths, with a respawn between them, and the in_wall death are taunted without
        // any chance being set; in_wall is labelled Suffocation.
        String out = run("damage Alice lava 25", "respawn Alice", "damage Alice lava 25", "respawn Alice", "damage Alice in_wall 25");
        assertEquals(2, said(out, "{red}[Lava] {gray}", Messages.deathFor("lava")), out);
        assertEquals(1, said(out, "{red}[Suffocation] {gray}", Messages.DEATH.get("in_wall")), out);
        soundPlayed(out, "field_15115", "0 0 0");
    }

    @Test
    void aBlockStaysQuietWhenItsKindIsOffItHasNoLinesOrItsChanceIsZero() throws Exception {
        // Three silent cases: break is disabled, break chance is 0 once re-enabled, and an oak_log
        // is stood on with step chance 1; no chat label and no sound may appear.
        String out = run("/evvetro set break default 1", "/evvetro set step default 1", "/evvetro enable break false",
                "setblock 0 63 0 note_block", "break Alice 0 63 0", "/evvetro enable break true", "/evvetro set break default 0",
                "setblock 0 63 0 note_block", "break Alice 0 63 0", "setblock 5 63 5 oak_log", "move Alice 5.5 64 5.5", "tick 2");
        assertEquals(0, out.lines().filter(l -> l.startsWith("[chat Alice] [")).count(), out);
        assertEquals(0, out.lines().filter(l -> l.startsWith("[sound]")).count(), out);
    }

    @Test
    void aPerBlockOverrideWinsThenWorkstationThenCommonBlockThenDefault() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The config is written before the server starts, so these odds are loaded at start-up.
        Files.writeString(dir.resolve("config/evvetro.json"), """
                {"odds": {"break": {"default": 0, "common_blocks": 1, "per_block": {"stone": 0, "note_block": 1}},
                          "place": {"default": 0, "workstation": 1, "per_block": {"crafting_table": 0}}}}""");
        String out = run("setblock 0 63 0 stone", "break Alice 0 63 0", "setblock 0 63 0 dirt", "break Alice 0 63 0",
                "setblock 0 63 0 note_block", "break Alice 0 63 0", "setblock 0 63 0 hopper", "break Alice 0 63 0",
                "place Alice 1 64 0 crafting_table", "place Alice 2 64 0 furnace", "place Alice 3 64 0 stone", "place Alice 4 64 0 hopper");
        // The label lies between the first '}' and the next '{'; "[chat Alice] [" is 14 characters
        // with its '{' at index 14, so searching from 15 finds "{white}".
        List<String> spoke = out.lines().filter(l -> l.startsWith("[chat Alice] [")).map(l -> l.substring(l.indexOf('}') + 1, l.indexOf('{', 15))).toList();
        // The list names, in script order, the blocks that spoke: the dirt and note_block breaks,
        // then the furnace and stone placements; the stone and hopper breaks and the
        // crafting_table and hopper placements are silent.
        assertEquals(List.of("Dirt", "Note Block", "Furnace", "Stone"), spoke, out);
    }

    @Test
    void steppingIsLimitedToOnceIn60TicksAndNeedsSolidGroundAndNoSpectator() throws Exception {
        String out = run("/evvetro set step default 1", "setblock 5 63 5 stone", "move Alice 5.5 64.3 5.5", "tick 60",
                "tick", "move Alice 5.5 65 5.5", "tick 60", "move Alice 5.5 64 5.5", "spectator Alice on", "tick 60");
        assertEquals(2, out.lines().filter(l -> l.startsWith("[chat Alice] [{#707070}Stone")).count(), out);
    }

    @Test
    void damageIsLimitedToOnceIn30TicksAndALethalHitIsLeftToDeath() throws Exception {
        // The first fall hit is taunted, the one after 29 ticks is not, and the one after one more
        // tick is. Three hits of 1 leave 17 health, so the final hit of 17 kills and gets a death
        // line instead of a damage line.
        String out = run("/evvetro set damage default 1", "damage Alice fall 1", "tick 29", "damage Alice fall 1",
                "tick", "damage Alice fall 1", "tick 30", "damage Alice fall 17");
        String prefix = "[chat Alice] {red}[Fall] {gray}";
        List<String> fall = out.lines().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
        // Three fall-labelled lines: two from the damage pool and one from the death pool.
        assertEquals(3, fall.size(), out);
        assertEquals(2, fall.stream().filter(Messages.damageFor("fall")::contains).count(), out);
        assertEquals(1, fall.stream().filter(Messages.deathFor("fall")::contains).count(), out);
    }
}
