/*
 * Checks how DamageNames.keyOf and labelOf name a damage source built by source(). source() wraps
 * a class_8110 carrying the message id, together with an optional class_5321 key under the
 * minecraft namespace, in a class_6880, and passes that with an optional class_1297 attacker to
 * the class_1282 constructor.
 */
package com.evvetro;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_8110;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DamageNamesTest {
    private static class_1282 source(String typePath, String msgId, class_1297 attacker) {
        class_5321<class_8110> key = typePath == null ? null : new class_5321<>(class_2960.method_60655("minecraft", typePath));
        return new class_1282(new class_6880<>(new class_8110(msgId), key), attacker);
    }

    @Test
    void anAttackerKeysByItsEntityTypeAndIsLabelledByItsName() {
        class_1282 hit = source("mob_attack", "mob", new class_1297(class_1299.byId("cave_spider")));
        // The attacker takes precedence: the key is its entity type id, not the "mob_attack" type
        // path.
        assertEquals("cave_spider", DamageNames.keyOf(hit));
        assertEquals("Cave Spider", DamageNames.labelOf(hit));
    }

    @Test
    void aDamageTypeKeysByItsRegistryPathAndTakesItsFriendlyLabel() {
        class_1282 fire = source("in_fire", "inFire", null);
        assertEquals("in_fire", DamageNames.keyOf(fire));
        assertEquals("Fire", DamageNames.labelOf(fire));
        assertEquals("Hot Floor", DamageNames.labelOf(source("hot_floor", "hotFloor", null)));
    }

    @Test
    void withoutLabelOrKeyTheNameIsPrettified() {
        // bad_luck has no friendly label, so the underscore-separated path becomes capitalized
        // words.
        assertEquals("Bad Luck", DamageNames.labelOf(source("bad_luck", "badLuck", null)));
        // With a null type key, the key falls back to the message id as it stands, dot included.
        class_1282 keyless = source(null, "explosion.player", null);
        assertEquals("explosion.player", DamageNames.keyOf(keyless));
        assertEquals("Explosion Player", DamageNames.labelOf(keyless));
        // "__" has no letters and yields an empty label; a null source keys as "default" and is
        // labelled "Game".
        assertEquals("", DamageNames.labelOf(source(null, "__", null)));
        assertEquals("default", DamageNames.keyOf(null));
        assertEquals("Game", DamageNames.labelOf(null));
    }
}
