// Stand-in for Brigadier's Message (Brigadier is not served): a text that can be shown.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
