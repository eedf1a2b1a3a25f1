// Stand-in for the game's Block: a display name, a map colour and onPlaced, where the mod's
// BlockPlaceMixin is applied.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    /** Map colours of the blocks the stand-in knows; any other block id gets stone's. */
    private static final Map<String, Integer> MAP_COLORS = Map.of(
            "air", 0, "grass_block", 0x7FB238, "dirt", 0x976D4D, "stone", 0x707070, "sand", 0xF7E9A3,
            "oak_log", 0x8F7748, "oak_planks", 0x8F7748, "crafting_table", 0x8F7748, "glass", 0, "iron_block", 0xA7A7A7);

    private final String name;
    final int mapColor;
    final boolean air;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, int mapColor, boolean air) {
        this.name = name;
        this.mapColor = mapColor;
        this.air = air;
    }

    /** The block registered under minecraft:path, made the first time it is named. */
    public static class_2248 byId(String path) {
        return class_7923.field_41175.getOrCreate(class_2960.method_60655("minecraft", path),
                id -> new class_2248(id.displayName(), MAP_COLORS.getOrDefault(path, 0x707070), path.equals("air")));
    }

    public class_2680 getDefaultState() { return defaultState; }

    public class_5250 method_9518() { return class_2561.method_43470(name); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }
}
