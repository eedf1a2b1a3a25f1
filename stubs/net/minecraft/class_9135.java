// Stand-in for the game's PacketCodecs (STRING only).
package net.minecraft;

public final class class_9135 {
    private class_9135() {}

    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override public String decode(class_9129 buf) { return buf.readString(); }

        // No 32767-character cap, unlike the game's STRING codec.
        @Override public void encode(class_9129 buf, String value) { buf.writeString(value); }
    };
}
