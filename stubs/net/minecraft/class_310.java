// Stand-in for the game's MinecraftClient: the local player, the open screen and the client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.host.Console;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled window width screens are laid out in. */
    private static final int WIDTH = 640;

    public class_1657 field_1724;
    public class_437 field_1755;

    public static class_310 method_1551() { return INSTANCE; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, WIDTH);
        Console.print(screen == null ? "[screen] closed" : "[screen] opened " + screen.field_22785.getString());
    }

    /** Leaves the server: no player and no connection, then the DISCONNECT event fires. */
    public void disconnect() {
        field_1724 = null;
        ClientPlayNetworking.connection = null;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), this);
    }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
