/*
 * Tests EvveTroConfig.parseInto, which fills an existing config from JSON text and returns whether
 * the parse succeeded. parse() starts from a fresh config with its defaults and asserts success,
 * so each test can compare fields against those defaults.
 */
package com.evvetro;

import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EvveTroConfigTest {
    private static EvveTroConfig parse(String json) {
        EvveTroConfig cfg = new EvveTroConfig();
        assertTrue(EvveTroConfig.parseInto(json, cfg));
        return cfg;
    }

    @Test
    void absentSectionsKeepTheirDefaults() {
        // Only step.default is given, so break, place and enabled keep their defaults.
        EvveTroConfig cfg = parse("{\"odds\": {\"step\": {\"default\": 0.4}}}");
        assertEquals(0.4, cfg.stepDefault);
        assertEquals(0.15, cfg.breakDefault);
        assertEquals(0.50, cfg.placeWorkstation);
        assertTrue(cfg.enabledBreak);
    }

    @Test
    void aPresentSectionReplacesItsPerBlockMapAndDropsOnlyBadEntries() {
        EvveTroConfig cfg = new EvveTroConfig();
        cfg.breakPerBlock.put("dirt", 0.9);
        // The present per_block map replaces the old one entirely, so dirt is gone; the non-number
        // glass entry is dropped while stone at 0.2 is kept.
        assertTrue(EvveTroConfig.parseInto("{\"odds\": {\"break\": {\"per_block\": {\"stone\": 0.2, \"glass\": \"x\"}}}}", cfg));
        assertEquals(Map.of("stone", 0.2), cfg.breakPerBlock);
        // A section without per_block still leaves an empty map.
        assertEquals(Map.of(), parse("{\"odds\": {\"place\": {\"default\": 0.3}}}").placePerBlock);
    }

    @Test
    void aWrongTypedFieldFailsTheWholeParse() {
        // A string where a number belongs fails the whole parse even though the enabled part is
        // valid, and odds given as an array fails too.
        assertFalse(EvveTroConfig.parseInto("{\"enabled\": {\"break\": false}, \"odds\": {\"death\": {\"default\": \"high\"}}}", new EvveTroConfig()));
        assertFalse(EvveTroConfig.parseInto("{\"odds\": []}", new EvveTroConfig()));
    }
}
