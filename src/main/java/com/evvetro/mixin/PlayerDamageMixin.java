/*
 * Hooks the start of damage on class_3222 and reports every call, with its source and amount, to
 * EvveTro.onPlayerDamage without cancelling it.
 */
package com.evvetro.mixin;

import com.evvetro.EvveTro;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_3222.class)
public class PlayerDamageMixin {

    @Inject(method = "damage", at = @At("HEAD"))
    private void evvetro$onDamage(net.minecraft.class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object is needed because the mixin class is not a class_3222 at
        // compile time; at run time this is the target instance.
        net.minecraft.class_3222 self = (net.minecraft.class_3222)(Object)this;
        EvveTro.onPlayerDamage(self, source, amount);
    }
}
