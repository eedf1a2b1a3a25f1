// Stand-in for the game's Entity: type, UUID, position and on-ground state.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299 type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean onGround;

    public class_1297(class_1299 type) { this.type = type; }

    public class_1299 method_5864() { return type; }

    public UUID method_5667() { return uuid; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double method_23318() { return y; }

    public boolean method_24828() { return onGround; }

    public void setPosition(double x, double y, double z, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.onGround = onGround;
    }

    public boolean method_5687(int level) { return false; }

    /**
     * Ignores damage; only class_3222 overrides it here, while the game's living entities take
     * damage.
     */
    public boolean method_5643(class_1282 source, float amount) { return false; }
}
