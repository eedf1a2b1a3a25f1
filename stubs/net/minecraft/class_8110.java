// Stand-in for the game's DamageType: its message id.
package net.minecraft;

public record class_8110(String msgId) {
}
