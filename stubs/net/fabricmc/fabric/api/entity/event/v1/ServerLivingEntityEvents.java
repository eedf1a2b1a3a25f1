// Stand-in for Fabric API's ServerLivingEntityEvents: AFTER_DEATH, fired when an entity's health reaches 0.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) -> {
        for (AfterDeath l : listeners) l.afterDeath(entity, source);
    });

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
