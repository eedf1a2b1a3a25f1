// Stand-in for the game's ActionResult (PASS only).
package net.minecraft;

public enum class_1269 {
    field_5811;

    @Override public String toString() { return "PASS"; }
}
