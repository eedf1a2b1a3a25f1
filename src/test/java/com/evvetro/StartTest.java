/*
 * Starts the server with only "stop" and checks the config file the mod leaves behind. With no
 * file, the default config is written; with an unparsable one, the old text is kept in
 * evvetro.json.broken and the defaults are written in its place.
 */
package com.evvetro;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @TempDir Path dir;

    @Test
    void startWritesTheDefaultConfig() throws Exception {
        String out = Host.run(dir, "stop");
        assertTrue(out.contains("[server] started"), out);
        // The file is parsed with Gson so the checks read nested values instead of matching text.
        JsonObject cfg = JsonParser.parseString(Files.readString(dir.resolve("config/evvetro.json"))).getAsJsonObject();
        assertEquals(0.15, cfg.getAsJsonObject("odds").getAsJsonObject("break").get("default").getAsDouble());
        assertTrue(cfg.getAsJsonObject("enabled").get("death").getAsBoolean());
    }

    @Test
    void aBrokenConfigIsSetAsideAndReplacedByDefaults() throws Exception {
        Path config = Files.createDirectories(dir.resolve("config")).resolve("evvetro.json");
        Files.writeString(config, "{ not json");
        Host.run(dir, "stop");
        // The broken file keeps its exact original text.
        assertEquals("{ not json", Files.readString(dir.resolve("config/evvetro.json.broken")));
        // The fresh file carries the default common_blocks chance of 0.06.
        assertTrue(Files.readString(config).contains("\"common_blocks\": 0.06"));
    }
}
