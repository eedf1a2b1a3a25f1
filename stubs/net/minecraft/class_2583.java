// Stand-in for the game's Style (colour only).
package net.minecraft;

public record class_2583(class_5251 color) {
    public static final class_2583 EMPTY = new class_2583(null);

    public class_2583 method_27703(class_5251 color) { return new class_2583(color); }
}
