// Stand-in for Fabric API's PlayerBlockBreakEvents: AFTER, fired once the block is gone.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    private PlayerBlockBreakEvents() {}

    public static final Event<After> AFTER = new Event<>(listeners -> (world, player, pos, state, blockEntity) -> {
        for (After l : listeners) l.afterBlockBreak(world, player, pos, state, blockEntity);
    });

    @FunctionalInterface
    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
