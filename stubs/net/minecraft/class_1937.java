// Stand-in for the game's World: blocks by position, the time, and sounds, which it prints.
package net.minecraft;

import net.minecraft.host.Console;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private long time;

    /**
     * Fixed false: every world here is a server world.
     */
    public boolean method_8608() { return false; }

    public long method_8510() { return time; }

    public void tick() { time++; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2248.byId("air").getDefaultState());
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    /**
     * Printed, not played; except is ignored.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        Console.print(String.format(java.util.Locale.ROOT, "[sound] %s %s at %s volume %.2f pitch %.2f", sound, category, pos, volume, pitch));
    }
}
