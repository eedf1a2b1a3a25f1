// Stand-in for the game's ServerCommandSource: who runs a command (a player, or the console at
// level 4) and where its feedback goes. A broadcast also reaches the other ops online.
package net.minecraft;

import net.minecraft.host.Console;
import net.minecraft.server.MinecraftServer;

import java.util.function.Supplier;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    /** player is null for the console. */
    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) { return this.level >= level; }

    public MinecraftServer method_9211() { return server; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        send(text);
        if (!broadcastToOps) return;
        String name = player == null ? "Server" : player.getName();
        for (class_3222 op : server.method_3760().method_14571()) {
            if (op != player && op.method_5687(2)) {
                op.method_7353(class_2561.method_43470("[" + name + ": " + text.getString() + "]").method_27692(class_124.field_1080), false);
            }
        }
    }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    private void send(class_2561 text) {
        if (player != null) player.method_7353(text, false);
        else Console.print("[console] " + text.colored());
    }
}
