package com.evvetro.client;

import com.evvetro.EvveTroConfig;
import com.evvetro.net.EvveTroPayloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Receives the server's config and opens the tuning screen on key press, but only after a valid
 * sync has shown that the server runs the mod.
 */
@Environment(EnvType.CLIENT)
public class EvveTroClient implements ClientModInitializer {

    /**
     * Volatile because the sync receiver replaces it while other code reads it; swap the reference
     * rather than editing the shared object. Holds defaults until a sync arrives, and again after
     * leaving a server.
     */
    public static volatile EvveTroConfig latestConfig  = new EvveTroConfig();
    public static volatile boolean         serverHasMod  = false;

    public static class_304 tuningKey;

    @Override
    public void onInitializeClient() {
        // Receive config from server
        ClientPlayNetworking.registerGlobalReceiver(
            EvveTroPayloads.ConfigSyncPayload.ID,
            (payload, ctx) -> {
                EvveTroConfig parsed = parse(payload.json());
                // A payload that fails to parse is ignored, leaving the last good config and the
                // flag as they were.
                if (parsed != null) {
                    latestConfig  = parsed;
                    serverHasMod  = true;
                }
            }
        );

        // The next server must show by its own sync that it runs the mod.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            latestConfig  = new EvveTroConfig();
            serverHasMod  = false;
        });

        // Keybind: "J" (GLFW key code 74) to open tuning screen
        tuningKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.evvetro.tune",
            class_3675.class_307.field_1668,
            74,
            "category.evvetro"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press in one tick. It uses continue rather than break so presses
            // made with no player are consumed, not replayed later.
            while (tuningKey.method_1436()) {
                if (client.field_1724 == null) continue;
                if (!serverHasMod) {
                    client.field_1724.method_7353(
                        class_2561.method_43470("[EvveTro] Server doesn't have EvveTro installed.").method_27692(class_124.field_1061),
                        false
                    );
                    continue;
                }
                client.method_1507(new TuningScreen(client.field_1755));
            }
        });
    }

    /** Send local config to server. */
    public static void pushToServer() {
        String json = latestConfig.toJsonString();
        try {
            ClientPlayNetworking.send(new EvveTroPayloads.ConfigUpdatePayload(json));
        } catch (Exception ignored) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(
                    class_2561.method_43470("[EvveTro] Failed to push config to server.").method_27692(class_124.field_1061),
                    false
                );
            }
        }
    }

    /**
     * Uses a fresh object, so fields absent from the payload come out as defaults. Null signals a
     * failed parse.
     */
    private static EvveTroConfig parse(String json) {
        EvveTroConfig snapshot = new EvveTroConfig();
        if (EvveTroConfig.parseInto(json, snapshot)) return snapshot;
        return null;
    }
}
