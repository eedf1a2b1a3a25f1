// Stand-in for the game's ResourceReloader: reloads from a resource manager.
package net.minecraft;

public interface class_3302 {
    void reload(class_3300 manager);
}
