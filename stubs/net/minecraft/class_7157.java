// Stand-in for the game's CommandRegistryAccess; the mod only receives it.
package net.minecraft;

public interface class_7157 {
}
