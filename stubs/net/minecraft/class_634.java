// Stand-in for the game's ClientPlayNetworkHandler: the client's end of a connection, handed to
// the client's connection events.
package net.minecraft;

public class class_634 {}
