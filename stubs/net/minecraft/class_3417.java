// Stand-in for the game's SoundEvents: the six sounds the mod plays, named by their fields, since
// the stand-in does not know the game's sound ids.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_6880<class_3414> field_14793 = new class_6880<>(sound("field_14793"), null);
    public static final class_3414 field_14815 = sound("field_14815");
    public static final class_3414 field_15008 = sound("field_15008");
    public static final class_3414 field_15115 = sound("field_15115");
    public static final class_3414 field_15139 = sound("field_15139");
    public static final class_3414 field_15175 = sound("field_15175");

    private static class_3414 sound(String name) { return new class_3414(class_2960.method_60655("minecraft", name)); }
}
