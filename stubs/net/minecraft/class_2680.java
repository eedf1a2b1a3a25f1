// Stand-in for the game's BlockState.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }

    /**
     * Builds a new MapColor on every call and ignores world and pos, where the game returns the
     * state's stored MapColor.
     */
    public class_3620 method_26205(class_1922 world, class_2338 pos) { return new class_3620(block.mapColor); }

    public boolean method_26215() { return block.air; }
}
