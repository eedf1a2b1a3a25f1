// Stand-in for the game's TextColor: a colour name, or #rrggbb.
package net.minecraft;

public record class_5251(String name) {
    public static class_5251 method_27717(int rgb) { return new class_5251(String.format("#%06x", rgb & 0xFFFFFF)); }
}
