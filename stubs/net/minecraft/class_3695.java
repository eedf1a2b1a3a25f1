// Stand-in for the game's Profiler; the mod only receives it.
package net.minecraft;

public interface class_3695 {
}
