// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, per direction.
// Payloads cross between server and client as the bytes these codecs write.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.HashMap;
import java.util.Map;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {}

    public static PayloadTypeRegistry playS2C() { return S2C; }

    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload " + id.id() + " is already registered");
    }

    /**
     * Fabric's registry has no encode or decode; here they turn payloads into bytes so server and
     * client code can exchange them.
     */
    @SuppressWarnings("unchecked")
    public byte[] encode(class_8710 payload) {
        class_9129 buf = new class_9129(new byte[0]);
        ((class_9139<class_9129, class_8710>) codec(payload.method_56479().id())).encode(buf, payload);
        return buf.toByteArray();
    }

    public class_8710 decode(class_2960 id, byte[] data) {
        return codec(id).decode(new class_9129(data));
    }

    private class_9139<? super class_9129, ? extends class_8710> codec(class_2960 id) {
        var codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered");
        return codec;
    }
}
