// Stand-in for the game's ItemStack; the mod only passes it on.
package net.minecraft;

public class class_1799 {
}
