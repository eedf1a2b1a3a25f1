// Stand-in for the game's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }

    public int method_10264() { return y; }

    /**
     * Prints x y z, unlike the game's.
     */
    @Override public String toString() { return x + " " + y + " " + z; }
}
