// Stand-in for the game's ServerPlayerEntity: op level, client options and damage, where the mod's
// PlayerDamageMixin is applied. A hit that takes health to 0 kills and fires AFTER_DEATH.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.host.Console;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final int opLevel;
    private final class_8791 options;
    /** True for the local client's player, whose payloads reach the client. */
    public final boolean hasClient;

    public class_3222(MinecraftServer server, String name, int opLevel, String language, boolean hasClient) {
        super(name, "chat " + name);
        this.server = server;
        this.opLevel = opLevel;
        this.options = new class_8791(language);
        this.hasClient = hasClient;
    }

    public class_3218 method_51469() { return server.getWorld(); }

    public class_8791 method_53823() { return options; }

    @Override
    public boolean method_5687(int level) { return opLevel >= level; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0.0f) return false;
        health = Math.max(0.0f, health - amount);
        Console.print("[health] " + getName() + " " + health);
        if (health <= 0.0f) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        return true;
    }

    public class_2168 getCommandSource() { return new class_2168(server, this, opLevel); }

    public void respawn() { health = 20.0f; }
}
