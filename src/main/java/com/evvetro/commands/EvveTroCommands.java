/*
 * Builds the permission-gated "evvetro" command tree, whose four branches are reload, show, enable
 * and set. Each branch calls a static handler, and every handler works on the one shared config
 * object returned by EvveTroConfig.get(). The enable and set handlers change that object in place,
 * then call save, then broadcast, then syncToAll, so clients receive only values that have already
 * been saved. Tab completion comes from the suggest methods, but the switches in the handlers
 * decide which names are accepted.
 */
package com.evvetro.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.evvetro.EvveTroConfig;
import com.evvetro.net.EvveTroPayloads;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Registers the evvetro command tree. Every command that changes the config saves it, announces
 * the change and then pushes the new JSON to all connected players.
 */
public final class EvveTroCommands {

    private EvveTroCommands() { }

    /**
     * This list and KINDS only feed tab completion. Editing them does not change which names
     * enable or apply accept, because those come from the switch cases.
     */
    private static final List<String> BUCKETS = List.of("break", "step", "place", "damage", "death");
    private static final List<String> KINDS = List.of("break", "step", "place", "damage", "death");

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 access, class_2170.class_5364 env) {
        // Kind and bucket are free single words, so unknown names still reach the handlers and are
        // rejected there. The set value is limited by the parser, so an input like 1.5 fails
        // before set runs.
        dispatcher.register(
            class_2170.method_9247("evvetro")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("reload").executes(EvveTroCommands::reload))
                .then(class_2170.method_9247("show").executes(EvveTroCommands::show))
                .then(class_2170.method_9247("enable")
                    .then(class_2170.method_9244("kind", StringArgumentType.word())
                        .suggests(EvveTroCommands::suggestKinds)
                        .then(class_2170.method_9244("value", StringArgumentType.word())
                            .suggests((c, b) -> b.suggest("true").suggest("false").buildFuture())
                            .executes(EvveTroCommands::enable))))
                .then(class_2170.method_9247("set")
                    .then(class_2170.method_9244("bucket", StringArgumentType.word())
                        .suggests(EvveTroCommands::suggestBuckets)
                        .then(class_2170.method_9244("field", StringArgumentType.word())
                            .suggests(EvveTroCommands::suggestFields)
                            .then(class_2170.method_9244("value",
                                    DoubleArgumentType.doubleArg(0.0, 1.0))
                                .executes(EvveTroCommands::set))))));
    }

    private static CompletableFuture<Suggestions> suggestKinds(CommandContext<class_2168> ctx,
                                                                SuggestionsBuilder builder) {
        KINDS.forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static CompletableFuture<Suggestions> suggestBuckets(CommandContext<class_2168> ctx,
                                                                  SuggestionsBuilder builder) {
        BUCKETS.forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static CompletableFuture<Suggestions> suggestFields(CommandContext<class_2168> ctx,
                                                                 SuggestionsBuilder builder) {
        // Reads the bucket the player has already typed, so the suggested fields depend on it. An
        // unknown bucket still gets "default". Keep these cases in step with apply, or completions
        // will offer fields that set rejects.
        String bucket = StringArgumentType.getString(ctx, "bucket");
        switch (bucket) {
            case "break" -> { builder.suggest("default"); builder.suggest("common_blocks"); }
            case "place" -> { builder.suggest("default"); builder.suggest("workstation"); }
            default -> builder.suggest("default");
        }
        return builder.buildFuture();
    }

    private static int reload(CommandContext<class_2168> ctx) {
        // Replaces the in-memory config with the file's contents, then announces the reload and
        // pushes it to players. Nothing is saved here.
        EvveTroConfig.reload();
        broadcast(ctx, class_124.field_1060, "EvveTro config reloaded from disk.");
        syncToAll(ctx);
        return 1;
    }

    private static int show(CommandContext<class_2168> ctx) {
        EvveTroConfig c = EvveTroConfig.get();
        class_2168 src = ctx.getSource();
        src.method_9226(() -> class_2561.method_43470("== EvveTro odds ==")
                .method_27692(class_124.field_1075), false);
        // Each line goes through tagged, so a stored 0.12345 is shown as "0.123".
        src.method_9226(() -> tagged("break.default", c.breakDefault), false);
        src.method_9226(() -> tagged("break.common_blocks", c.breakCommonBlocks), false);
        src.method_9226(() -> tagged("step.default", c.stepDefault), false);
        src.method_9226(() -> tagged("place.default", c.placeDefault), false);
        src.method_9226(() -> tagged("place.workstation", c.placeWorkstation), false);
        src.method_9226(() -> tagged("damage.default", c.damageDefault), false);
        src.method_9226(() -> tagged("death.default", c.deathDefault), false);
        // The enable flags are joined into one line and printed as raw booleans, for example
        // "break=true, step=false".
        src.method_9226(() -> class_2561.method_43470("enabled: ")
                .method_10852(class_2561.method_43470("break=" + c.enabledBreak
                                       + ", step=" + c.enabledStep
                                       + ", place=" + c.enabledPlace
                                       + ", damage=" + c.enabledDamage
                                       + ", death=" + c.enabledDeath)
                        .method_27692(class_124.field_1080)), false);
        return 1;
    }

    /**
     * Builds a two-part text with the key in one color and the value, formatted to three decimals,
     * in another.
     */
    private static class_2561 tagged(String key, double value) {
        return class_2561.method_43470(key + ": ")
            .method_27692(class_124.field_1054)
            .method_10852(class_2561.method_43470(String.format("%.3f", value))
                .method_27692(class_124.field_1068));
    }

    private static int enable(CommandContext<class_2168> ctx) {
        String kind = StringArgumentType.getString(ctx, "kind");
        String value = StringArgumentType.getString(ctx, "value");
        // Boolean.parseBoolean ignores case, so "TRUE" enables the kind, while "yes" or "1"
        // disables it.
        boolean v = Boolean.parseBoolean(value);
        EvveTroConfig c = EvveTroConfig.get();
        switch (kind) {
            case "break" -> c.enabledBreak = v;
            case "step" -> c.enabledStep = v;
            case "place" -> c.enabledPlace = v;
            case "damage" -> c.enabledDamage = v;
            case "death" -> c.enabledDeath = v;
            // An unknown kind returns 0 before save, broadcast or sync, so neither the file nor
            // the clients change.
            default -> { ctx.getSource().method_9213(class_2561.method_43470("Unknown kind: " + kind)); return 0; }
        }
        // The save happens before broadcast and sync, so a client is never told about a value that
        // was not written.
        c.save();
        broadcast(ctx, class_124.field_1060, "EvveTro: enabled." + kind + " = " + v);
        syncToAll(ctx);
        return 1;
    }

    private static int set(CommandContext<class_2168> ctx) {
        String bucket = StringArgumentType.getString(ctx, "bucket");
        String field = StringArgumentType.getString(ctx, "field");
        double value = DoubleArgumentType.getDouble(ctx, "value");
        EvveTroConfig c = EvveTroConfig.get();
        // When apply returns false no field has been assigned, so returning early leaves the
        // config and the file as they were.
        if (!apply(c, bucket, field, value)) {
            ctx.getSource().method_9213(class_2561.method_43470("Invalid bucket/field: " + bucket + "." + field));
            return 0;
        }
        c.save();
        // The value is joined into the text as a plain double, so 0.5 is announced as "0.5", not
        // as the three-decimal form that show prints.
        broadcast(ctx, class_124.field_1060, "EvveTro: " + bucket + "." + field + " = " + value);
        syncToAll(ctx);
        return 1;
    }

    /**
     * Sends bucket.field to a single config field and returns true only after it has been
     * assigned. For example, "place.workstation" sets placeWorkstation, while "place.foo" returns
     * false and changes nothing.
     */
    private static boolean apply(EvveTroConfig c, String bucket, String field, double v) {
        switch (bucket) {
            case "break" -> { switch (field) {
                case "default" -> { c.breakDefault = v; return true; }
                case "common_blocks" -> { c.breakCommonBlocks = v; return true; }
                default -> { return false; }
            } }
            // Because && stops at a false left side, assign runs only when the field is "default".
            // A call like "step.foo" returns false and leaves stepDefault alone.
            case "step" -> { return "default".equals(field) && assign(() -> c.stepDefault = v); }
            case "place" -> { switch (field) {
                case "default" -> { c.placeDefault = v; return true; }
                case "workstation" -> { c.placeWorkstation = v; return true; }
                default -> { return false; }
            } }
            case "damage" -> { return "default".equals(field) && assign(() -> c.damageDefault = v); }
            case "death" -> { return "default".equals(field) && assign(() -> c.deathDefault = v); }
            default -> { return false; }
        }
    }

    /**
     * Lets an assignment sit inside a boolean && expression and always yields true.
     */
    private static boolean assign(Runnable r) { r.run(); return true; }

    private static void broadcast(CommandContext<class_2168> ctx, class_124 color, String msg) {
        // Sends the colored message with true as the second argument, where show's replies pass
        // false.
        ctx.getSource().method_9226(() -> class_2561.method_43470(msg).method_27692(color), true);
    }

    /** Push the current config to every connected player. */
    public static void syncToAll(CommandContext<class_2168> ctx) {
        // When the source has no server object, the method returns without sending anything.
        if (ctx.getSource().method_9211() == null) return;
        // The config is turned into JSON once, and that same payload is sent to every player in
        // the list.
        var payload = new EvveTroPayloads.ConfigSyncPayload(EvveTroConfig.get().toJsonString());
        for (class_3222 p : ctx.getSource().method_9211().method_3760().method_14571()) {
            // A failed send to one player is ignored so the loop can go on to the rest. The caller
            // is never told that a send failed.
            try { ServerPlayNetworking.send(p, payload); } catch (Exception ignored) { }
        }
    }
}
