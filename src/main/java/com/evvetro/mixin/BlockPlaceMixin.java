/*
 * Injects at the head of onPlaced in class_2248 and, only when the world is not client-side,
 * forwards placements whose placer is a class_3222 to EvveTro.reactToBlock as a PLACE event.
 */
package com.evvetro.mixin;

import com.evvetro.EvveTro;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects player block placement by hooking Block.onPlaced on the server.
 */
@Mixin(net.minecraft.class_2248.class)
public class BlockPlaceMixin {

    /**
     * Runs at HEAD, before the original onPlaced body, and never cancels it, because ci is left
     * untouched.
     */
    @Inject(method = "onPlaced", at = @At("HEAD"))
    private void evvetro$onPlaced(net.minecraft.class_1937 world, net.minecraft.class_2338 pos,
                                    net.minecraft.class_2680 state, net.minecraft.class_1309 placer,
                                    net.minecraft.class_1799 itemStack, CallbackInfo ci) {
        if (world.method_8608()) return; // client-side, skip
        if (placer instanceof net.minecraft.class_3222 player) {
            // The cast to class_3218 relies on the side check above, and placers of any other type
            // are ignored.
            EvveTro.reactToBlock(player, (net.minecraft.class_3218) world, pos, state, EvveTro.Kind.PLACE);
        }
    }
}
