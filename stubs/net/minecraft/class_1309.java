// Stand-in for the game's LivingEntity: health.
package net.minecraft;

public class class_1309 extends class_1297 {
    protected float health = 20.0f;

    public class_1309(class_1299 type) { super(type); }

    public float method_6032() { return health; }
}
