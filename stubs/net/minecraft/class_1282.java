// Stand-in for the game's DamageSource: a damage type entry and the attacker, if any.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }

    public class_6880<class_8110> method_48793() { return type; }

    public String method_5525() { return type.comp_349().msgId(); }
}
