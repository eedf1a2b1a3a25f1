package com.evvetro;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Reacts when a player is standing on a non-air block, at most once every
 * 60 ticks (3s) per player so a long walk isn't spammed.
 *
 * <p>A player counts as standing when they are on the ground or their feet
 * are within 0.3 blocks of the top of the block below.</p>
 */
public final class StepEventHandler {

    /**
     * This map is keyed by player UUID and is read and written only inside the end-of-tick
     * callback below.
     */
    private static final Map<UUID, Long> lastStepTick = new HashMap<>();
    private static final long STEP_COOLDOWN_TICKS = 60L;   // 3 seconds

    private StepEventHandler() {}

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_7325()) continue;

                class_3218 world = player.method_51469();
                long currentTick = world.method_8510();
                // A player seen for the first time defaults to -60 and passes the cooldown at
                // once: at tick 0, 0 - (-60) = 60, which is not below 60.
                long last = lastStepTick.getOrDefault(player.method_5667(), -STEP_COOLDOWN_TICKS);

                // Cooldown gate — one step event per 3s.
                if (currentTick - last < STEP_COOLDOWN_TICKS) continue;

                // The block under the player's feet; the player is "on" it
                // if on the ground or within 0.3 of its top.
                class_2338 below = player.method_24515().method_10074();
                class_2680 state = world.method_8320(below);
                if (state.method_26215()) continue;

                // The +1 turns the block's y into its top face. For a block at y=63 and feet at
                // 64.2, the gap is 0.2, which counts as standing. A negative gap also passes.
                double gap = player.method_23318() - (below.method_10264() + 1);
                boolean standing = player.method_24828() || gap <= 0.3;
                if (!standing) continue;

                // The cooldown is recorded only when a reaction fires, and it is recorded before
                // reactToBlock runs. Ticks skipped for air or for not standing therefore do not
                // use it up.
                lastStepTick.put(player.method_5667(), currentTick);
                EvveTro.reactToBlock(player, world, below, state, EvveTro.Kind.STEP);
            }
        });
    }
}
