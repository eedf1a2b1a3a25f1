/*
 * Holds the on/off switch and odds for five events (break, step, place, damage, death), kept in a
 * pretty-printed JSON file in the Fabric config directory and shared through one lazily loaded
 * static instance. load and parseInto both lay JSON over the field defaults: load for the file,
 * parseInto for a caller-supplied object holding JSON from elsewhere. toJson writes the same
 * nested "enabled" and "odds" shape that both readers expect, so toJsonString output can be fed
 * straight back into parseInto. applyFromJson swaps the static instance only after a parse
 * succeeds and then saves it.
 */
package com.evvetro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class EvveTroConfig {

    /**
     * Pretty printing keeps the file easy to edit by hand; with HTML escaping off, characters such
     * as < or = in map keys are written as they are rather than as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * The set-aside copy of an unreadable file is named by adding ".broken" to this name.
     */
    private static final String FILE_NAME = "evvetro.json";

    // ── enabled ───────────────────────────────────────────────────────────────
    public boolean enabledBreak  = true;
    /**
     * Each flag maps to the key after the prefix inside "enabled", for example enabledStep to
     * enabled.step; a missing key keeps the default of true.
     */
    public boolean enabledStep   = true;
    public boolean enabledDamage = true;
    public boolean enabledDeath  = true;
    public boolean enabledPlace  = true;

    // ── break ─────────────────────────────────────────────────────────────────
    public double breakDefault      = 0.15;
    /**
     * Read from and written to odds.break.common_blocks; COMMON_BLOCKS below holds the block paths
     * that isCommonBlock matches.
     */
    public double breakCommonBlocks = 0.06;
    /**
     * A per-block map is replaced as a whole, not merged: if the "break" section is present but
     * has no per_block object, this becomes an empty map.
     */
    public Map<String, Double> breakPerBlock = new HashMap<>(); // no defaults

    // ── step ──────────────────────────────────────────────────────────────────
    public double stepDefault = 0.10;
    /**
     * Keys are the names as written in the JSON per_block object, and values are kept as doubles.
     */
    public Map<String, Double> stepPerBlock = new HashMap<>();

    // ── place ─────────────────────────────────────────────────────────────────
    public double placeDefault     = 0.05;
    /**
     * Written as odds.place.workstation, next to the WORKSTATIONS set that isWorkstation checks.
     */
    public double placeWorkstation = 0.50;
    public Map<String, Double> placePerBlock = new HashMap<>(); // no defaults

    // ── damage ────────────────────────────────────────────────────────────────
    public double damageDefault = 0.35;
    public Map<String, Double> damagePerBlock = new HashMap<>();

    // ── death ─────────────────────────────────────────────────────────────────
    public double deathDefault = 1.00;
    /**
     * Unlike the other maps, this one lives under the key "per_mob" in the death section.
     */
    public Map<String, Double> deathPerMob = new HashMap<>();

    // ── singleton ─────────────────────────────────────────────────────────────
    private static EvveTroConfig INSTANCE;

    /**
     * The first call reads the file and may write it. Later calls return the same object until
     * reload or applyFromJson replaces it.
     */
    public static EvveTroConfig get() {
        if (INSTANCE == null) INSTANCE = load();
        return INSTANCE;
    }

    /**
     * Any in-memory change that was not saved is dropped, because load builds a fresh object from
     * disk.
     */
    public static void reload() { INSTANCE = load(); }

    // ── I/O ───────────────────────────────────────────────────────────────────

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Always returns a usable config. If the file is missing, defaults are written out. If the
     * JSON is empty or null, defaults are used and the file is overwritten with them. Any read or
     * type error renames the file to evvetro.json.broken and writes a fresh default file.
     */
    private static EvveTroConfig load() {
        Path path = configPath();
        EvveTroConfig cfg = new EvveTroConfig();
        // A missing file is created from the defaults, so there is always a complete file to edit
        // afterward.
        if (!Files.exists(path)) {
            cfg.save();
            return cfg;
        }
        try {
            String json = Files.readString(path);
            // Gson returns null for empty or whitespace-only input, which is handled on the next
            // line; malformed JSON throws and lands in the catch below.
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            if (root == null) { cfg.save(); return cfg; }

            // enabled
            if (root.has("enabled")) {
                // If "enabled" exists but is not an object, getAsJsonObject throws, and the whole
                // file is treated as broken rather than only this section.
                JsonObject en = root.getAsJsonObject("enabled");
                cfg.enabledBreak  = bool(en, "break",  cfg.enabledBreak);
                cfg.enabledStep   = bool(en, "step",   cfg.enabledStep);
                cfg.enabledDamage = bool(en, "damage", cfg.enabledDamage);
                cfg.enabledDeath  = bool(en, "death",  cfg.enabledDeath);
                cfg.enabledPlace  = bool(en, "place",  cfg.enabledPlace);
            }

            // odds
            if (root.has("odds")) {
                JsonObject odds = root.getAsJsonObject("odds");

                if (odds.has("break")) {
                    JsonObject o = odds.getAsJsonObject("break");
                    cfg.breakDefault      = dbl(o, "default",       cfg.breakDefault);
                    cfg.breakCommonBlocks = dbl(o, "common_blocks", cfg.breakCommonBlocks);
                    // Each section is optional; a missing section leaves all its fields, including
                    // its map, at their defaults.
                    cfg.breakPerBlock     = readMap(o, "per_block");
                }
                if (odds.has("step")) {
                    JsonObject o = odds.getAsJsonObject("step");
                    cfg.stepDefault   = dbl(o, "default", cfg.stepDefault);
                    cfg.stepPerBlock  = readMap(o, "per_block");
                }
                if (odds.has("place")) {
                    JsonObject o = odds.getAsJsonObject("place");
                    cfg.placeDefault     = dbl(o, "default",     cfg.placeDefault);
                    cfg.placeWorkstation = dbl(o, "workstation", cfg.placeWorkstation);
                    cfg.placePerBlock    = readMap(o, "per_block");
                }
                if (odds.has("damage")) {
                    JsonObject o = odds.getAsJsonObject("damage");
                    cfg.damageDefault  = dbl(o, "default", cfg.damageDefault);
                    cfg.damagePerBlock = readMap(o, "per_block");
                }
                if (odds.has("death")) {
                    JsonObject o = odds.getAsJsonObject("death");
                    cfg.deathDefault  = dbl(o, "default", cfg.deathDefault);
                    cfg.deathPerMob   = readMap(o, "per_mob");
                }
            }
        } catch (Exception e) {
            // The bad file is set aside, replacing an earlier one. If the move fails, the file stays
            // in place and the save below overwrites it.
            try { Files.move(path, path.resolveSibling(FILE_NAME + ".broken"), StandardCopyOption.REPLACE_EXISTING); } catch (IOException ignored) {}
            // A new object is needed because cfg may already hold values from sections parsed
            // before the exception was thrown.
            cfg = new EvveTroConfig();
            cfg.save();
        }
        return cfg;
    }

    public void save() {
        try {
            Path path = configPath();
            // Creates the config directory on a first run; write errors are swallowed, so a failed
            // save gives no sign and the in-memory values stay in use.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(toJson()));
        } catch (IOException ignored) {}
    }

    // ── network ───────────────────────────────────────────────────────────────

    public String toJsonString() {
        return GSON.toJson(toJson());
    }

    /** Apply incoming JSON as the active config, save, return true on success. */
    public static boolean applyFromJson(String json) {
        // Parsing into a fresh object means that a failed parse leaves INSTANCE as it was, and
        // that fields missing from the JSON revert to defaults instead of keeping their current
        // values.
        EvveTroConfig cfg = new EvveTroConfig();
        if (!parseInto(json, cfg)) return false;
        // The swap happens before saving, so the new values take effect even if the file write
        // fails.
        INSTANCE = cfg;
        cfg.save();
        return true;
    }

    /** Parse JSON into the given config without touching the singleton. */
    public static boolean parseInto(String json, EvveTroConfig cfg) {
        // Any exception, from bad syntax or a section of the wrong type, yields false, but cfg may
        // already be partly overwritten by then; pass an object that can be thrown away.
        try {
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            if (root == null) return false;

            if (root.has("enabled")) {
                JsonObject en = root.getAsJsonObject("enabled");
                cfg.enabledBreak  = bool(en, "break",  cfg.enabledBreak);
                cfg.enabledStep   = bool(en, "step",   cfg.enabledStep);
                cfg.enabledDamage = bool(en, "damage", cfg.enabledDamage);
                cfg.enabledDeath  = bool(en, "death",  cfg.enabledDeath);
                cfg.enabledPlace  = bool(en, "place",  cfg.enabledPlace);
            }
            if (root.has("odds")) {
                JsonObject odds = root.getAsJsonObject("odds");
                if (odds.has("break")) {
                    JsonObject o = odds.getAsJsonObject("break");
                    cfg.breakDefault      = dbl(o, "default",       cfg.breakDefault);
                    cfg.breakCommonBlocks = dbl(o, "common_blocks", cfg.breakCommonBlocks);
                    cfg.breakPerBlock     = readMap(o, "per_block");
                }
                if (odds.has("step")) {
                    JsonObject o = odds.getAsJsonObject("step");
                    cfg.stepDefault  = dbl(o, "default", cfg.stepDefault);
                    cfg.stepPerBlock = readMap(o, "per_block");
                }
                if (odds.has("place")) {
                    JsonObject o = odds.getAsJsonObject("place");
                    cfg.placeDefault     = dbl(o, "default",     cfg.placeDefault);
                    cfg.placeWorkstation = dbl(o, "workstation", cfg.placeWorkstation);
                    cfg.placePerBlock    = readMap(o, "per_block");
                }
                if (odds.has("damage")) {
                    JsonObject o = odds.getAsJsonObject("damage");
                    cfg.damageDefault  = dbl(o, "default", cfg.damageDefault);
                    cfg.damagePerBlock = readMap(o, "per_block");
                }
                if (odds.has("death")) {
                    JsonObject o = odds.getAsJsonObject("death");
                    cfg.deathDefault  = dbl(o, "default", cfg.deathDefault);
                    cfg.deathPerMob   = readMap(o, "per_mob");
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ── serialisation ─────────────────────────────────────────────────────────

    private JsonObject toJson() {
        // Every key is always written, with empty maps as {}, so a parse of this output replaces
        // every field and map of the target.
        JsonObject root = new JsonObject();

        JsonObject en = new JsonObject();
        en.addProperty("break",  enabledBreak);
        en.addProperty("step",   enabledStep);
        en.addProperty("damage", enabledDamage);
        en.addProperty("death",  enabledDeath);
        en.addProperty("place",  enabledPlace);
        root.add("enabled", en);

        JsonObject odds = new JsonObject();

        JsonObject b = new JsonObject();
        b.addProperty("default",       breakDefault);
        b.addProperty("common_blocks", breakCommonBlocks);
        b.add("per_block", writeMap(breakPerBlock));
        odds.add("break", b);

        JsonObject s = new JsonObject();
        s.addProperty("default", stepDefault);
        s.add("per_block", writeMap(stepPerBlock));
        odds.add("step", s);

        JsonObject p = new JsonObject();
        p.addProperty("default",     placeDefault);
        p.addProperty("workstation", placeWorkstation);
        p.add("per_block", writeMap(placePerBlock));
        odds.add("place", p);

        JsonObject d = new JsonObject();
        d.addProperty("default", damageDefault);
        d.add("per_block", writeMap(damagePerBlock));
        odds.add("damage", d);

        JsonObject de = new JsonObject();
        de.addProperty("default",  deathDefault);
        de.add("per_mob", writeMap(deathPerMob));
        odds.add("death", de);

        root.add("odds", odds);
        return root;
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    private static boolean bool(JsonObject o, String key, boolean fallback) {
        // A key that is present wins over the fallback; conversion errors are not caught here and
        // reach the caller's catch.
        return o.has(key) ? o.get(key).getAsBoolean() : fallback;
    }

    private static double dbl(JsonObject o, String key, double fallback) {
        // A string such as "0.2" converts to 0.2, while "abc" throws and fails the whole load or
        // parse.
        return o.has(key) ? o.get(key).getAsDouble() : fallback;
    }

    private static Map<String, Double> readMap(JsonObject parent, String key) {
        Map<String, Double> out = new HashMap<>();
        // A missing or non-object value gives an empty map, not an error.
        if (!parent.has(key) || !parent.get(key).isJsonObject()) return out;
        JsonObject obj = parent.getAsJsonObject(key);
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            // Bad entries are skipped one at a time: {"stone": 0.3, "dirt": "x"} gives a map
            // holding only stone at 0.3.
            try { out.put(e.getKey(), e.getValue().getAsDouble()); } catch (Exception ignored) {}
        }
        return out;
    }

    private static JsonObject writeMap(Map<String, Double> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Double> e : map.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    // ── block classification ──────────────────────────────────────────────────

    public static final Set<String> COMMON_BLOCKS = Set.of(
        "dirt", "coarse_dirt", "rooted_dirt", "dirt_path", "grass_path",
        "grass_block", "mycelium", "podzol", "mud",
        "stone", "cobblestone", "mossy_cobblestone",
        "andesite", "polished_andesite", "diorite", "polished_diorite",
        "granite", "polished_granite", "tuff", "polished_tuff",
        "deepslate", "cobbled_deepslate", "polished_deepslate",
        "sand", "red_sand", "gravel",
        "sandstone", "smooth_sandstone", "cut_sandstone", "chiseled_sandstone",
        "red_sandstone", "smooth_red_sandstone", "cut_red_sandstone", "chiseled_red_sandstone",
        "terracotta", "white_terracotta", "orange_terracotta", "magenta_terracotta",
        "light_blue_terracotta", "yellow_terracotta", "lime_terracotta", "pink_terracotta",
        "gray_terracotta", "light_gray_terracotta", "cyan_terracotta", "purple_terracotta",
        "blue_terracotta", "brown_terracotta", "green_terracotta", "red_terracotta", "black_terracotta",
        "netherrack", "basalt", "blackstone"
    );

    /**
     * Contains the base anvil and its two worn variants.
     */
    public static final Set<String> WORKSTATIONS = Set.of(
        "crafting_table", "furnace", "smoker", "blast_furnace",
        "anvil", "chipped_anvil", "damaged_anvil",
        "enchanting_table", "brewing_stand",
        "loom", "cartography_table", "smithing_table", "stonecutter",
        "grindstone", "fletching_table", "lectern", "composter", "beacon"
    );

    /**
     * Matching is exact and case-sensitive against bare paths like "stone"; a namespaced id such
     * as "minecraft:stone" does not match.
     */
    public boolean isCommonBlock(String path) { return COMMON_BLOCKS.contains(path); }
    public boolean isWorkstation(String path) { return WORKSTATIONS.contains(path); }
}
