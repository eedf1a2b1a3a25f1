// Stand-in for the game's RegistryByteBuf: bytes written, or bytes to read.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    public class_9129(byte[] data) { this.in = ByteBuffer.wrap(data); }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // A four-byte length prefix here; the game writes a VarInt length.
        out.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        out.writeBytes(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] toByteArray() { return out.toByteArray(); }
}
