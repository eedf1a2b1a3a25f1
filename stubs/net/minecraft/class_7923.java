// Stand-in for the game's Registries: blocks and entity types.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299> field_41177 = new class_2378<>();
}
