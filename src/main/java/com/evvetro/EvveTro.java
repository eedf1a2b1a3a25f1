/*
 * Turns block breaks, placements, steps, workstation use, non-lethal damage and deaths into a
 * randomly chosen chat line plus a sound for the player involved. onInitialize wires Fabric
 * events, the two config payloads and the MessageRegistry reload listener. Each handler follows
 * the same order: check a config enable flag, build the message pool, roll a probability from
 * EvveTroConfig, then send and play. Blocks without a BlockPersonalities entry fall back to the
 * built-in lists below. Config edits arrive as a client payload and are rebroadcast to every
 * player, while joining players receive the current config.
 */
package com.evvetro;

import com.evvetro.commands.EvveTroCommands;
import com.evvetro.data.MessageRegistry;
import com.evvetro.net.EvveTroPayloads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_7923;

public class EvveTro implements ModInitializer {
    public static final String MOD_ID = "evvetro";
    /**
     * Shared by every chance roll, message pick and pitch variation in this class.
     */
    public static final Random RANDOM = new Random();

    /**
     * Fallback pool for BREAK on blocks with no personality, passed to MessageRegistry as the
     * defaults for that path and language.
     */
    private static final List<String> DEFAULT_BREAK = List.of(
            "Bro really just did that.",
            "Was that REALLY necessary?",
            "Every single time. Every. Single. Time.",
            "You absolute menace.",
            "I hope your pickaxe breaks. Soon.",
            "Not even a second thought. Disgusting.",
            "Could you NOT?",
            "Swing first, think never. Classic you.",
            "And what did I ever do to YOU?",
            "Cool. Demolish me. Real mature.",
            "I felt that one. Hope you're proud.",
            "You break everything you touch, huh?"
    );

    /**
     * Fallback pool for STEP on blocks with no personality, used the same way as DEFAULT_BREAK.
     */
    private static final List<String> DEFAULT_STEP = List.of(
            "Could you NOT?",
            "I am RIGHT HERE.",
            "Do you mind??",
            "Walk around me, you peasant.",
            "Some respect would be nice.",
            "Heavy footsteps. Lovely.",
            "Wipe your boots next time."
    );

    /**
     * Fallback pool for PLACE on blocks with no personality, used the same way as DEFAULT_BREAK.
     */
    private static final List<String> DEFAULT_PLACE = List.of(
            "Ahh, a place to belong. Thank you!",
            "Ooh, nice spot! I like it here.",
            "You picked ME? I'm honored.",
            "Cozy. I could settle down right here.",
            "Perfect placement. You've got an eye for this.",
            "Home sweet home. Thanks, friend!",
            "I feel useful. It's a good feeling.",
            "Snug as a bug. Appreciate you."
    );

    /**
     * Per-player tick of the last damage message actually sent, keyed by method_5667();
     * onPlayerDamage writes it only after a message is chosen, so skipped rolls do not start the
     * cooldown.
     */
    private static final Map<UUID, Long> lastDamageTick = new HashMap<>();
    /**
     * Minimum tick gap between damage messages. For example, with last=100, a hit at tick 120 is
     * suppressed (20 < 30), and one at tick 130 goes through.
     */
    private static final long DAMAGE_COOLDOWN_TICKS = 30L;

    @Override
    public void onInitialize() {
        // Calling get() here makes the config exist before any handler or payload reads it.
        EvveTroConfig.get();
        // Both payload types must be registered before the receiver and the JOIN sender below use
        // them.
        PayloadTypeRegistry.playS2C().register(EvveTroPayloads.ConfigSyncPayload.ID, EvveTroPayloads.ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(EvveTroPayloads.ConfigUpdatePayload.ID, EvveTroPayloads.ConfigUpdatePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(EvveTroPayloads.ConfigUpdatePayload.ID, (payload, ctx) -> {
            class_3222 player = ctx.player();
            // Anyone failing method_5687(2) is refused before the JSON is even parsed, so the
            // config stays unchanged.
            if (!player.method_5687(2)) {
                player.method_7353(class_2561.method_43470("[EvveTro] You need op level 2 to change config.").method_27692(class_124.field_1061), false);
                return;
            }
            // The config is replaced only when applyFromJson reports success; a failed parse
            // leaves the running config as it was and nothing is broadcast.
            if (!EvveTroConfig.applyFromJson(payload.json())) {
                player.method_7353(class_2561.method_43470("[EvveTro] Config update rejected (invalid JSON).").method_27692(class_124.field_1061), false);
                return;
            }
            // The config is serialized once, after the change is applied, and the same payload
            // goes to every player in the method_14571() list, including the sender.
            var sync = new EvveTroPayloads.ConfigSyncPayload(EvveTroConfig.get().toJsonString());
            for (class_3222 p : ctx.server().method_3760().method_14571()) {
                ServerPlayNetworking.send(p, sync);
            }
            player.method_7353(class_2561.method_43470("[EvveTro] Config updated.").method_27692(class_124.field_1060), false);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Gives each joining player the server's current config, so clients need not wait for
            // the next edit to sync.
            ServerPlayNetworking.send(handler.method_32311(), new EvveTroPayloads.ConfigSyncPayload(EvveTroConfig.get().toJsonString()));
        });

        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new MessageRegistry());

        CommandRegistrationCallback.EVENT.register(EvveTroCommands::register);

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Returns before any message work whenever method_8608() is true for the world.
            if (world.method_8608()) return;
            if (player instanceof class_3222 sp) {
                // The cast to class_3218 is what sendBlockMessage and playSound need for world
                // access.
                reactToBlock(sp, (class_3218) world, pos, state, Kind.BREAK);
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                // Deaths are routed here only for class_3222 entities; other living entities are
                // ignored.
                handleDeath(player, damageSource);
            }
        });

        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Returning field_5811 here and below means the hook only observes block use and never
            // alters its outcome.
            if (world.method_8608()) return class_1269.field_5811;
            if (player instanceof class_3222 sp) {
                // Only the main hand reacts; the off hand returns without a message.
                if (hand != class_1268.field_5808) return class_1269.field_5811;
                class_2338 pos = hit.method_17777();
                class_2680 state = world.method_8320(pos);
                handleWorkstationUse(sp, (class_3218) world, pos, state);
                // Every path returns PASS, so reacting never changes what the callback returns.
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

        // Clearing the cooldown map on stop keeps per-player ticks from one server run out of the
        // next.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> lastDamageTick.clear());

        StepEventHandler.init();
    }

    /**
     * Selects which enable flag, message list, chance table and sound reactToBlock uses.
     */
    public enum Kind { BREAK, STEP, PLACE }

    /**
     * A per-kind enable flag gates the whole reaction. After that, silent paths stop, and the pool
     * is chosen from the personality's lists or this class's defaults, with MessageRegistry able
     * to supply localized or overridden lines. The pool is built before the chance roll, so an
     * empty pool returns without drawing a random number.
     */
    public static void reactToBlock(class_3222 player, class_3218 world, class_2338 pos, class_2680 state, Kind kind) {
        EvveTroConfig cfg = EvveTroConfig.get();
        switch (kind) {
            case BREAK -> { if (!cfg.enabledBreak) return; }
            case STEP  -> { if (!cfg.enabledStep)  return; }
            case PLACE -> { if (!cfg.enabledPlace) return; }
        }

        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();

        // A silent path produces no message even when it has a personality or a chance override.
        if (BlockPersonalities.isSilent(path)) return;

        BlockPersonalities.Personality p = BlockPersonalities.get(path);

        String lang = playerLang(player);

        List<String> pool;
        class_3414 sound;
        if (p != null) {
            List<String> defaults = switch (kind) {
                case BREAK -> p.breakMessages();
                case STEP  -> p.stepMessages();
                case PLACE -> p.placeMessages();
            };
            pool = switch (kind) {
                case BREAK -> MessageRegistry.INSTANCE.breakFor(path, lang, defaults);
                case STEP  -> MessageRegistry.INSTANCE.stepFor(path, lang, defaults);
                case PLACE -> MessageRegistry.INSTANCE.placeFor(path, lang, defaults);
            };
            // PLACE always uses field_14793 in both branches; other kinds use the personality's
            // moodSound.
            sound = kind == Kind.PLACE
                    ? class_3417.field_14793.comp_349()
                    : p.moodSound();
        } else {
            List<String> defaults = switch (kind) {
                case BREAK -> DEFAULT_BREAK;
                case STEP  -> DEFAULT_STEP;
                case PLACE -> DEFAULT_PLACE;
            };
            pool = switch (kind) {
                case BREAK -> MessageRegistry.INSTANCE.breakFor(path, lang, defaults);
                case STEP  -> MessageRegistry.INSTANCE.stepFor(path, lang, defaults);
                case PLACE -> MessageRegistry.INSTANCE.placeFor(path, lang, defaults);
            };
            sound = kind == Kind.PLACE
                    ? class_3417.field_14793.comp_349()
                    : class_3417.field_15008;
        }

        // Guards pool.get below, since nextInt(0) would throw on an empty list.
        if (pool == null || pool.isEmpty()) return;

        double chance = rollChance(cfg, kind, path);
        // nextDouble is in [0,1), so a chance of 0.25 fires about a quarter of the time and any
        // chance of 1.0 or more always fires.
        if (RANDOM.nextDouble() > chance) return;

        String msg = pool.get(RANDOM.nextInt(pool.size()));
        sendBlockMessage(player, world, pos, state, msg);
        playSound(world, pos, sound);
    }

    /**
     * A per-block override always wins. After that, BREAK picks common or default, STEP uses
     * stepDefault, and PLACE checks workstation before common. For example, a workstation path
     * with no override on PLACE yields placeWorkstation even if isCommonBlock would also match it.
     */
    private static double rollChance(EvveTroConfig cfg, Kind kind, String path) {
        return switch (kind) {
            case BREAK -> {
                Double override = cfg.breakPerBlock.get(path);
                if (override != null) yield override;
                yield cfg.isCommonBlock(path) ? cfg.breakCommonBlocks : cfg.breakDefault;
            }
            case STEP -> {
                Double override = cfg.stepPerBlock.get(path);
                yield override != null ? override : cfg.stepDefault;
            }
            case PLACE -> {
                Double override = cfg.placePerBlock.get(path);
                if (override != null) yield override;
                if (cfg.isWorkstation(path)) yield cfg.placeWorkstation;
                yield cfg.isCommonBlock(path) ? cfg.breakCommonBlocks : cfg.placeDefault;
            }
        };
    }

    /**
     * Runs on every main-hand block use, but reacts only to workstation paths. It shares the
     * enabledPlace flag and the placePerBlock overrides with PLACE reactions, while messages come
     * from workstationFor instead of the block pools.
     */
    private static void handleWorkstationUse(class_3222 player, class_3218 world, class_2338 pos, class_2680 state) {
        EvveTroConfig cfg = EvveTroConfig.get();
        if (!cfg.enabledPlace) return;

        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();

        if (!cfg.isWorkstation(path)) return;

        String lang = playerLang(player);
        List<String> pool = MessageRegistry.INSTANCE.workstationFor(path, lang);
        if (pool == null || pool.isEmpty()) return;

        Double override = cfg.placePerBlock.get(path);
        double chance = override != null ? override : cfg.placeWorkstation;
        if (RANDOM.nextDouble() > chance) return;

        String msg = pool.get(RANDOM.nextInt(pool.size()));
        sendBlockMessage(player, world, pos, state, msg);
        playSound(world, pos, class_3417.field_14793.comp_349());
    }

    /**
     * Only sends a message if damage is enabled, the hit is positive and non-lethal, the cooldown
     * has passed and the chance roll succeeds. Both causeKey and the per-cause chance come from
     * DamageNames.keyOf, and the cause label is shown in the bracket.
     */
    public static void onPlayerDamage(class_3222 player, class_1282 source, float amount) {
        EvveTroConfig cfg = EvveTroConfig.get();
        if (!cfg.enabledDamage) return;

        // Lethal hits are left to the death handler
        if (amount <= 0.0f) return;
        // Example: health 4 and amount 4 gives 0, so the hit is skipped; amount 3.5 leaves 0.5 and
        // continues.
        if (player.method_6032() - amount <= 0.0f) return;

        long now = player.method_51469().method_8510();
        // The default of -30 makes a player's first hit pass: at now=0, 0 - (-30) = 30, which is
        // not below the cooldown.
        long last = lastDamageTick.getOrDefault(player.method_5667(), -DAMAGE_COOLDOWN_TICKS);
        if (now - last < DAMAGE_COOLDOWN_TICKS) return;

        String causeKey   = DamageNames.keyOf(source);
        String causeLabel = DamageNames.labelOf(source);

        Double override = cfg.damagePerBlock.get(causeKey);
        double chance = override != null ? override : cfg.damageDefault;
        if (RANDOM.nextDouble() > chance) return;

        String lang = playerLang(player);
        List<String> pool = MessageRegistry.INSTANCE.damageFor(causeKey, lang);
        if (pool == null || pool.isEmpty()) return;

        lastDamageTick.put(player.method_5667(), now);
        String msg = pool.get(RANDOM.nextInt(pool.size()));
        sendCausedMessage(player, causeLabel, msg, class_124.field_1061, class_124.field_1080);
        playSound(player.method_51469(), player.method_24515(), class_3417.field_15139);
    }

    /**
     * Unlike damage, deaths have no cooldown; the chance comes from deathPerMob keyed by the same
     * cause key DamageNames gives.
     */
    private static void handleDeath(class_3222 player, class_1282 source) {
        EvveTroConfig cfg = EvveTroConfig.get();
        if (!cfg.enabledDeath) return;

        String causeKey   = DamageNames.keyOf(source);
        String causeLabel = DamageNames.labelOf(source);

        Double override = cfg.deathPerMob.get(causeKey);
        double chance = override != null ? override : cfg.deathDefault;
        if (RANDOM.nextDouble() > chance) return;

        String lang = playerLang(player);
        List<String> pool = MessageRegistry.INSTANCE.deathFor(causeKey, lang);
        if (pool == null || pool.isEmpty()) return;

        String msg = pool.get(RANDOM.nextInt(pool.size()));
        sendCausedMessage(player, causeLabel, msg, class_124.field_1061, class_124.field_1080);
        playSound(player.method_51469(), player.method_24515(), class_3417.field_15115);
    }

    /**
     * Any Throwable while reading the language yields null, which every MessageRegistry lookup in
     * this class then receives as the lang argument.
     */
    private static String playerLang(class_3222 player) {
        try {
            return player.method_53823().comp_1951();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The bracketed block name is colored from the state's field_16011 value, and the message text
     * after it uses field_1068.
     */
    private static void sendBlockMessage(class_3222 player, class_1922 world, class_2338 pos, class_2680 state, String msg) {
        int rgb = state.method_26205(world, pos).field_16011;
        // A value of 0 is swapped for 0xAAAAAA before the name is styled.
        if (rgb == 0) rgb = 0xAAAAAA;
        // method_27661 is applied before styling, and the name it yields is the one restyled and
        // appended.
        class_5250 name = state.method_26204().method_9518().method_27661();
        name.method_10862(name.method_10866().method_27703(class_5251.method_27717(rgb)));
        class_5250 line = class_2561.method_43470("[")
                .method_10852(name)
                .method_10852(class_2561.method_43470("] " + msg).method_27692(class_124.field_1068));
        player.method_7353(line, false);
    }

    /**
     * The bracket and its trailing space share bracketColor, while the message gets msgColor; both
     * callers pass field_1061 and field_1080.
     */
    private static void sendCausedMessage(class_3222 player, String causeLabel, String msg, class_124 bracketColor, class_124 msgColor) {
        class_5250 line = class_2561.method_43470("[" + causeLabel + "] ").method_27692(bracketColor)
                .method_10852(class_2561.method_43470(msg).method_27692(msgColor));
        player.method_7353(line, false);
    }

    private static void playSound(class_3218 world, class_2338 pos, class_3414 sound) {
        // Slight random pitch variation of +/- 0.2
        float pitch = 1.0f + (RANDOM.nextFloat() * 0.4f - 0.2f);
        // Passing null as the first argument to method_8396, at volume 0.8, is what every message
        // sound uses; nextFloat in [0,1) keeps pitch within [0.8, 1.2).
        world.method_8396(null, pos, sound, class_3419.field_15245, 0.8f, pitch);
    }
}
