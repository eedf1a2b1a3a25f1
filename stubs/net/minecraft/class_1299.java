// Stand-in for the game's EntityType: its display name.
package net.minecraft;

public final class class_1299 {
    private final String name;

    private class_1299(String name) { this.name = name; }

    /** The entity type registered under minecraft:path, made the first time it is named. */
    public static class_1299 byId(String path) {
        return class_7923.field_41177.getOrCreate(class_2960.method_60655("minecraft", path), id -> new class_1299(id.displayName()));
    }

    public class_2561 method_5897() { return class_2561.method_43470(name); }
}
