// Stand-in for the game's Text: a literal with a style and appended siblings.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    static class_5250 method_43473() { return new class_5250(""); }

    class_5250 method_27661();

    class_2583 method_10866();

    /** The text as the stand-in host prints it: {colour} marks where the colour changes. */
    String colored();
}
