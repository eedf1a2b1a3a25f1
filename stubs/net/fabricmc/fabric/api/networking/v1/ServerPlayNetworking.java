// Stand-in for Fabric API's ServerPlayNetworking. A payload sent to the local client's player is
// decoded there and handed to ClientPlayNetworking's receiver; to any other player it is printed.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.host.Console;
import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        byte[] data = PayloadTypeRegistry.playS2C().encode(payload);
        class_2960 id = payload.method_56479().id();
        // Fabric sends the payload over the player's connection; here it is handed straight to the
        // local client's receiver, or only printed when the player has no local client.
        if (player.hasClient) ClientPlayNetworking.receive(id, data);
        else Console.print("[net -> " + player.getName() + "] " + id + " (" + data.length + " bytes)");
    }

    /** A payload arriving from the player's client. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_2960 id, byte[] data) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(id, data);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, new Context(player, player.server));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player, MinecraftServer server) {}
}
