// Stand-in for Fabric API's ClientPlayNetworking: the local client's side of the connection to the
// integrated server, set by the stand-in host when the client's player joins.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** The server-side player of this client's connection; null while not in game or on another server. */
    public static class_3222 connection;

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        if (connection == null) throw new IllegalStateException("Cannot send payloads while not in game");
        ServerPlayNetworking.receive(connection, payload.method_56479().id(), PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** A payload arriving from the server. */
    @SuppressWarnings("unchecked")
    public static void receive(class_2960 id, byte[] data) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, data);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {}
}
