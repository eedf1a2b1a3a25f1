package com.evvetro;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8110;

/**
 * Produces stable message-map keys and human-readable labels for
 * damage sources.
 *
 * <p>The message-map key is taken from the attacking entity's type id when
 * there is an attacker, otherwise from the damage type's registry key, with
 * the source's own name as the last fallback.</p>
 */
public final class DamageNames {
    /**
     * DamageNames only holds static helpers and is never instantiated.
     */
    private DamageNames() {}

    /** Hand-curated friendly names for damage-type keys, so a player never
     *  sees a raw registry path such as "in_fire". */
    private static final Map<String, String> LABELS = Map.ofEntries(
        Map.entry("in_fire",            "Fire"),
        Map.entry("on_fire",            "Burning"),
        Map.entry("lava",               "Lava"),
        Map.entry("hot_floor",          "Hot Floor"),
        Map.entry("in_wall",            "Suffocation"),
        Map.entry("cramming",           "Crammed"),
        Map.entry("drown",              "Drowning"),
        Map.entry("starve",             "Starvation"),
        Map.entry("cactus",             "Cactus"),
        Map.entry("fall",               "Fall"),
        Map.entry("fly_into_wall",      "Kinetic Energy"),
        Map.entry("out_of_world",       "The Void"),
        Map.entry("generic",            "Game"),
        Map.entry("magic",              "Magic"),
        Map.entry("wither",             "Wither"),
        Map.entry("wither_skull",       "Wither Skull"),
        Map.entry("anvil",              "Anvil"),
        Map.entry("falling_block",      "Falling Block"),
        Map.entry("falling_anvil",      "Anvil"),
        Map.entry("falling_stalactite", "Stalactite"),
        Map.entry("dragon_breath",      "Dragon Breath"),
        Map.entry("dry_out",            "Dehydration"),
        Map.entry("sweet_berry_bush",   "Berry Bush"),
        Map.entry("freeze",             "Freezing"),
        Map.entry("stalagmite",         "Stalagmite"),
        Map.entry("fireworks",          "Fireworks"),
        Map.entry("lightning_bolt",     "Lightning"),
        Map.entry("explosion",          "Explosion"),
        Map.entry("player_explosion",   "Self-Explosion"),
        Map.entry("bad_respawn_point",  "Respawn Anchor"),
        Map.entry("outside_border",     "Border"),
        Map.entry("generic_kill",       "Game"),
        Map.entry("mob_attack",            "Monster"),
        Map.entry("mob_attack_no_aggro",   "Monster"),
        Map.entry("player_attack",         "Player"),
        Map.entry("arrow",                 "Arrow"),
        Map.entry("trident",               "Trident"),
        Map.entry("mob_projectile",        "Projectile"),
        Map.entry("thrown",                "Thrown"),
        Map.entry("indirect_magic",        "Magic"),
        Map.entry("thorns",                "Thorns"),
        Map.entry("sonic_boom",            "Sonic Boom")
    );

    /**
     * Stable short key used to look up message maps. For entity-attributed
     * sources this is the path of the attacker's entity type id (e.g.
     * {@code "warden"}); otherwise it is the path of the damage type's
     * registry key (e.g. {@code "in_fire"}), falling back to the source's
     * name.
     */
    public static String keyOf(class_1282 source) {
        // A null source maps to "default", which is also the fallback key in Messages.deathFor and
        // damageFor, so looking up this key still yields a message list.
        if (source == null) return "default";

        // Entity-attributed sources: group by what hit you, not the
        // technical type.
        class_1297 attacker = source.method_5529();
        if (attacker != null) {
            // An attacker's entity type id takes priority over the damage type. An
            // attacker-attributed source is therefore keyed by the attacker's type path, for
            // example "cave_spider", and not by a damage-type path. A null id falls through to the
            // damage-type branch.
            class_2960 eid = class_7923.field_41177.method_10221(attacker.method_5864());
            if (eid != null) return eid.method_12832();
        }

        // Non-entity sources: derive from the damage type entry's key.
        // An empty Optional means the entry carries no registry key, and the source's own name
        // from method_5525 becomes the key.
        Optional<class_5321<class_8110>> keyOpt = source.method_48793().method_40230();
        if (keyOpt.isPresent()) {
            return keyOpt.get().method_29177().method_12832();
        }
        return source.method_5525();
    }

    /**
     * Human-readable label suitable for sending back to a player.
     * Entity-attributed sources use the entity type's display name;
     * everything else goes through the {@link #LABELS} alias map, and
     * finally through {@link #prettify(String)}.
     */
    public static String labelOf(class_1282 source) {
        // This returns the same label that prettify gives for empty input and that LABELS gives
        // for "generic".
        if (source == null) return "Game";

        class_1297 attacker = source.method_5529();
        if (attacker != null) {
            // Display name of the attacker's entity type ("Skeleton").
            String s = attacker.method_5864().method_5897().getString();
            // A blank display name is not returned. The label then comes from keyOf, which for an
            // attacker-attributed source is the entity type path. That path is usually not in
            // LABELS and reaches prettify, so "cave_spider" becomes "Cave Spider".
            if (s != null && !s.isBlank()) return s;
        }

        String key = keyOf(source);
        // LABELS keys are damage-type paths, and several keys share one label; both "generic" and
        // "generic_kill" give "Game". Map.ofEntries rejects duplicate keys when the class is
        // initialized, so each key may appear only once.
        String pretty = LABELS.get(key);
        if (pretty != null) return pretty;
        // Final fallback: split on '.' and '_', title-case each word.
        return prettify(key);
    }

    private static String prettify(String raw) {
        if (raw == null || raw.isEmpty()) return "Game";
        // Dots are turned into underscores first so that one split handles both separators:
        // "explosion.player" becomes ["explosion", "player"], which becomes "Explosion Player".
        String[] parts = raw.replace('.', '_').split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            // Leading, trailing or repeated separators produce empty parts. Skipping them avoids
            // calling charAt(0) on an empty string. As a result, a key made only of separators
            // yields an empty string, not "Game".
            if (p.isEmpty()) continue;
            // The rest of each word is lowercased with Locale.ROOT so the result does not depend
            // on the server's default locale.
            sb.append(Character.toUpperCase(p.charAt(0)))
              .append(p.substring(1).toLowerCase(Locale.ROOT))
              .append(' ');
        }
        // trim drops the space appended after the last word.
        return sb.toString().trim();
    }
}
