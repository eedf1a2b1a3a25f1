// Stand-in for the game's TextRenderer; screens only hand it to the draw context.
package net.minecraft;

public class class_327 {
}
