/*
 * Drives the mod in client mode from scripted console lines and checks the printed screen widgets,
 * client chat, network sends and the saved config file. The first three tests go through
 * Host.runClient, while the two ordered ones use console() to start FabricLoader on the test's
 * directory and feed Console.run a single newline-separated script. Each test gets a fresh
 * temporary game directory, and config() reads back the evvetro.json file written under it, so
 * file assertions only ever see that test's own changes.
 */
package com.evvetro;

import com.evvetro.client.EvveTroClient;
import com.evvetro.net.EvveTroPayloads;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.host.Console;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Client mode. The last two tests run the host's console without the launcher, in the test's own
 * class loader, to reach what the launcher never does: a server without the mod, and a client
 * sending JSON that does not parse. Their order matters, since the mod they start stays registered.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {
    /**
     * JUnit makes a new directory for each test, so config/evvetro.json starts absent and is
     * created by the mod during the run.
     */
    @TempDir Path dir;

    private String config() throws Exception { return Files.readString(dir.resolve("config/evvetro.json")); }

    @Test
    void theClientTakesEachSyncUntilItLeavesAndKeyJOpensTheTuningScreen() throws Exception {
        // After "leave Steve" the rejoin marked elsewhere gets no sync, so the third "key J"
        // prints the not-installed chat line instead of opening the screen a second time.
        String out = Host.runClient(dir, "join Steve client", "/evvetro set death default 0.5", "key J", "screen",
                "key J", "leave Steve", "join Steve elsewhere", "key J");
        // A count of exactly one proves both that the second "key J" closed the screen and that
        // the third one did not reopen it.
        assertEquals(1, out.lines().filter("[screen] opened EvveTro Tuning"::equals).count(), out);
        assertTrue(out.contains("[client chat] {red}[EvveTro] Server doesn't have EvveTro installed."), out);
        assertEquals(1, out.lines().filter("[screen] background, blurred"::equals).count(), out);
        // break.default shows its untouched 15%, while death.default shows the 50% set from the
        // console, so the screen reflects the sync sent after the set command.
        assertTrue(out.contains("[screen] slider at 200,36 240x22: break.default: 15%"), out);
        assertTrue(out.contains("[screen] slider at 200,192 240x22: death.default: 50%"), out);
        assertTrue(out.contains("[screen] toggle at 200,276 240x22: enabled.death: ON"), out);
        assertTrue(out.contains("[screen] button at 322,314 118x20: {red}Cancel"), out);
        assertTrue(out.contains("[screen] text at 320,24 centered: {gray}Press J again to close."), out);
    }

    @Test
    void saveAndApplyFromAnOpIsAppliedSavedAndSyncedToEveryone() throws Exception {
        // Steve is op 2 and a client, while Bob is a plain player who should still receive the
        // sync after Save & Apply.
        String out = Host.runClient(dir, "join Steve op 2 client", "join Bob", "key J", "slider break.default 100",
                "click enabled.step", "/evvetro show", "click Save & Apply", "/evvetro show", "key J", "screen");
        // The first show, run before Save & Apply, still prints 0.150, which proves that moving
        // the slider and clicking the toggle change nothing on the server by themselves.
        assertTrue(out.contains("[console] {yellow}break.default: {white}" + String.format("%.3f", 0.15)), out);
        assertTrue(out.contains("[chat Steve] {green}[EvveTro] Config updated."), out);
        assertTrue(out.contains("[console] {yellow}break.default: {white}" + String.format("%.3f", 1.0)), out);
        assertTrue(out.contains("[net -> Bob] evvetro:config_sync"), out);
        assertTrue(out.contains("[screen] toggle at 200,250 118x22: enabled.step: OFF"), out);
        assertTrue(config().contains("\"step\": false"));
    }

    @Test
    void cancelKeyJAndAnUpdateFromANonOpChangeNothing() throws Exception {
        // Steve is only op 1, so Cancel and a second "key J" must close the screen without
        // sending, and the final Save & Apply must be refused.
        String out = Host.runClient(dir, "join Steve op 1 client", "key J", "slider step.default 90", "click Cancel",
                "screen", "key J", "slider step.default 90", "key J", "screen", "key J", "slider step.default 90",
                "click Save & Apply", "/evvetro show");
        // Two "[screen] none" lines: one after Cancel and one after the screen is closed with "key
        // J".
        assertEquals(2, out.lines().filter("[screen] none"::equals).count(), out);
        assertTrue(out.contains("[chat Steve] {red}[EvveTro] You need op level 2 to change config."), out);
        // step.default stays at 0.100 on the server and 0.1 in the file despite three slider moves
        // to 90.
        assertTrue(out.contains("[console] {yellow}step.default: {white}" + String.format("%.3f", 0.1)), out);
        assertTrue(config().contains("\"default\": 0.1,"));
    }

    /**
     * Unlike Host, this runs Console directly with the given entrypoints, so the caller decides
     * which mod halves exist; the script must separate its lines with \n itself.
     */
    private String console(boolean client, Runnable entrypoints, String script) throws Exception {
        FabricLoader.start(dir);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(client, entrypoints, new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    @Order(1)
    void keyJOnAServerWithoutTheModSaysSo() throws Exception {
        // Only the client initializer runs, so the server side has no mod and even an op 4 player
        // pressing J gets the not-installed message and no screen.
        String out = console(true, () -> new EvveTroClient().onInitializeClient(), "join Steve op 4 client\nkey J\n");
        assertTrue(out.contains("[client chat] {red}[EvveTro] Server doesn't have EvveTro installed."), out);
        assertFalse(out.contains("[screen] opened"), out);
    }

    @Test
    @Order(2)
    void anUpdateThatIsNotJsonIsRejected() throws Exception {
        // Starts the server mod and, on every join, has the client send a ConfigUpdatePayload
        // holding truncated JSON, so the server sees an update that cannot parse.
        String out = console(true, () -> {
            new EvveTro().onInitialize();
            ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                    ClientPlayNetworking.send(new EvveTroPayloads.ConfigUpdatePayload("{\"odds\": ")));
        }, "join Ann op 4 client\n");
        assertTrue(out.contains("[chat Ann] {red}[EvveTro] Config update rejected (invalid JSON)."), out);
        // The file still holds the 0.15 default, so the rejected update was not saved.
        assertTrue(config().contains("\"default\": 0.15,"));
    }
}
