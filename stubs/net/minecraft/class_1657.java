// Stand-in for the game's PlayerEntity: a name, spectator state and chat, which it prints.
package net.minecraft;

import net.minecraft.host.Console;

public class class_1657 extends class_1309 {
    private final String name;
    private final String chatTag;
    public boolean spectator;

    /** chatTag heads each chat line the host prints for this player. */
    public class_1657(String name, String chatTag) {
        super(class_1299.byId("player"));
        this.name = name;
        this.chatTag = chatTag;
    }

    public String getName() { return name; }

    public void method_7353(class_2561 message, boolean overlay) {
        Console.print("[" + chatTag + "] " + message.colored());
    }

    public boolean method_7325() { return spectator; }
}
