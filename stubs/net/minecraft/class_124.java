// Stand-in for the game's Formatting (colours only).
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1060("green"), field_1061("red"), field_1068("white"), field_1075("aqua"), field_1080("gray");

    final String colorName;

    class_124(String colorName) { this.colorName = colorName; }
}
