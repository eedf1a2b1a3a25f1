// Stand-in for the game's SyncedClientOptions: the client's language.
package net.minecraft;

public record class_8791(String comp_1951) {
}
