/*
 * Holds three constant maps of player-facing lines, for deaths, for damage taken and for using a
 * workstation block, plus one lookup method per map. The death and damage lookups swap an unknown
 * key for the "default" list, while the workstation lookup returns null, so a caller can tell a
 * registered block from an unregistered one. Keys made by DamageNames.keyOf for an attacked player
 * are the attacker's entity type path, so a key such as "zombie" has no entry and gets the default
 * lines. Map.ofEntries rejects duplicate keys when the class loads, so adding a key twice makes
 * class initialization fail.
 */
package com.evvetro;

import java.util.List;
import java.util.Map;

/**
 * Compile-time static message maps, keyed by a stable string slug —
 * a damage category like {@code "fall"} or {@code "lava"}, or a block
 * resource path (for workstations).
 *
 * <p>Keys are namespace-agnostic — what matters is the path
 * ({@code "crafting_table"}, {@code "fall"}). Death and damage lookups
 * fall back to {@code "default"} for unknown keys.</p>
 *
 * <p>All values are {@link java.util.List List&lt;String&gt;}.</p>
 */
public final class Messages {

    /**
     * Private and empty, so no instance can be made; every member is static and is reached through
     * the class.
     */
    private Messages() {}

    /* =========================================================
     *  DEATH MESSAGES — keyed by damage key
     * ======================================================= */
    public static final Map<String, List<String>> DEATH = Map.ofEntries(
        Map.entry("default", List.of(
            "YOU died to THAT??",
            "A literal child could have survived that.",
            "Please uninstall.",
            "Skill issue. Massive skill issue.",
            "Your ancestors are looking in disgust.",
            "You are genuinely embarrassing.",
            "I've seen dirt with better survival instincts.",
            "Touch grass. Then come back. Then touch more grass.",
            "How. HOW.",
            "That has to be intentional. No one is that bad by accident.",
            "The respawn button is right there. You're going to need it a lot.",
            "At this point the game is bullying YOU.",
            "Did you even try? Like at all?",
            "The blocks were rooting for the creeper."
        )),
        Map.entry("fall", List.of(
            "Gravity: undefeated. You: defeated.",
            "Did you forget the ground was a thing?",
            "Splat. Iconic.",
            "You confused the F key for the FLY key, didn't you.",
            "Birds are laughing at you right now.",
            "That's a lot of fall damage for a self-aware adult.",
            "Step one: jump. Step two: don't.",
            "The block at the bottom did NOTHING to deserve this."
        )),
        Map.entry("lava", List.of(
            "Hot tub speedrun: failed.",
            "It's orange. It glows. WHAT did you expect?",
            "You got cooked. Literally.",
            "Lava is not a teleporter. Surprise!",
            "You and the lava are now one. Congrats.",
            "Crispy. Just how the Nether likes you."
        )),
        Map.entry("in_fire", List.of(
            "Stop, drop, and DIE, apparently.",
            "Fire bad. We covered this.",
            "You walked into the fire. ON PURPOSE.",
            "Marshmallow mode: activated. Then incinerated."
        )),
        Map.entry("on_fire", List.of(
            "Still burning. Still bad at this.",
            "You stayed lit a little too long.",
            "Crispy on the outside, dumb on the inside."
        )),
        Map.entry("drown", List.of(
            "Water is wet AND dangerous. Wild concept.",
            "Lungs are not optional, my friend.",
            "Glug. Glug. Glug. RIP.",
            "Have you considered breathing AIR?"
        )),
        Map.entry("explosion", List.of(
            "Boom. Headshot. Footshot. All-shot.",
            "You stood EXTREMELY still for that.",
            "Even the TNT is embarrassed for you.",
            "Run. Was the answer. Always run."
        )),
        Map.entry("player_explosion", List.of(
            "You blew YOURSELF up. Bold strategy.",
            "Self-inflicted fireworks display!",
            "That's one way to redecorate. Permanently."
        )),
        Map.entry("cactus", List.of(
            "It's a CACTUS. It has SPIKES. It is GREEN AND SPIKY.",
            "Hug a cactus, get a hug back. Apparently.",
            "Death by salad. Brutal."
        )),
        Map.entry("sweet_berry_bush", List.of(
            "Murdered by a snack. Embarrassing.",
            "The berries fought back. The berries won.",
            "You picked a fight with a bush. The bush won."
        )),
        Map.entry("starve", List.of(
            "Eat. A. Sandwich.",
            "The hotbar isn't decoration, you know.",
            "Death by skipping breakfast. Tragic."
        )),
        Map.entry("freeze", List.of(
            "Frozen solid. Like your reaction time.",
            "Should have worn a jacket. Or any clothes really.",
            "Brrr. Forever brrr."
        )),
        Map.entry("in_wall", List.of(
            "You got STUCK in a wall and DIED. To the wall.",
            "That was not a doorway. Lesson learned."
        )),
        Map.entry("out_of_world", List.of(
            "You... fell out of the world. The WHOLE world.",
            "Goodbye, sweet prince. Off the map you go.",
            "The void thanks you for the snack."
        )),
        Map.entry("magic", List.of(
            "A wizard did this. Probably a wizard.",
            "Sparkly death. Still death.",
            "Magic missile to the face. Classic."
        )),
        Map.entry("wither_skull", List.of(
            "The Wither is unimpressed. Mostly because you're easy.",
            "Skull to the dome. Awful.",
            "Three heads, one of you, no contest."
        )),
        Map.entry("wither", List.of(
            "Wasting away. Just like your inventory choices.",
            "Wither effect did the job your decisions started."
        )),
        Map.entry("anvil", List.of(
            "Looney Tunes ending. Iconic.",
            "Squashed by literacy. By an anvil. Wow."
        )),
        Map.entry("falling_block", List.of(
            "Beaned by a block. Tragic comedy.",
            "Look UP next time, genius."
        )),
        Map.entry("lightning_bolt", List.of(
            "Statistically unlikely. Personally devastating.",
            "Zeus has noted your existence. Briefly."
        )),
        Map.entry("mob", List.of(
            "You lost. To a mob. With a name. It's named CHAD now.",
            "Bonked by something that doesn't even have thumbs.",
            "That mob is going to brag about this for hours."
        )),
        Map.entry("player", List.of(
            "PvP'd into oblivion. Logging off?",
            "Skill issue meets skill differential.",
            "Bring better armor next time. Or any."
        ))
    );

    /* =========================================================
     *  DAMAGE MESSAGES — keyed by damage key
     *  (same vocabulary as DEATH)
     * ======================================================= */
    public static final Map<String, List<String>> DAMAGE = Map.ofEntries(
        Map.entry("default", List.of(
            "Ouch. Felt that one, did you?",
            "That'll bruise.",
            "Walking it off, are we?",
            "Hit points are not infinite, FYI.",
            "Tough day at the office."
        )),
        Map.entry("fall", List.of(
            "Yes, the ground is hard. Yes, every time.",
            "Did you mean to do that? You did NOT.",
            "Try landing. With your feet. It helps.",
            "Less plummet, more parkour."
        )),
        Map.entry("lava", List.of(
            "TOASTED. Walk it off.",
            "Lava-grade sunburn unlocked.",
            "You smell like brisket now.",
            "Hot foot! Hot foot!"
        )),
        Map.entry("in_fire", List.of(
            "You're on fire. Like, literally.",
            "Stop, drop, roll. PLEASE.",
            "Marshmallow status: medium-rare."
        )),
        Map.entry("on_fire", List.of(
            "Still burning, champ.",
            "It's been a minute. Maybe douse that?",
            "You're a walking torch and you call this a strategy?"
        )),
        Map.entry("drown", List.of(
            "Lungs. They want AIR. Provide it.",
            "Breathing is free, by the way.",
            "Glug. That's bad. Surface!"
        )),
        Map.entry("cactus", List.of(
            "Spiky! Who could have guessed.",
            "Personal space. The cactus invented it.",
            "Bleeding from a SALAD. Wild."
        )),
        Map.entry("sweet_berry_bush", List.of(
            "Snack bites BACK.",
            "Berry thorns 1, you 0."
        )),
        Map.entry("starve", List.of(
            "EAT. SOMETHING.",
            "Your stomach is plotting your demise.",
            "There are pork chops in your hotbar, use them."
        )),
        Map.entry("freeze", List.of(
            "Brrr! Find a fire. Any fire.",
            "Your fingers are going to fall off.",
            "Powder snow is not a fluffy hug."
        )),
        Map.entry("explosion", List.of(
            "BOOM. Ow.",
            "Walking it off after that? Show-off.",
            "That blast had your name on it."
        )),
        Map.entry("player_explosion", List.of(
            "You blew up YOURSELF. Achievement: Self Owned.",
            "Friendly fire, the friendliest kind."
        )),
        Map.entry("magic", List.of(
            "A magical OW.",
            "Sparkles followed by suffering. Classic potion.",
            "Hexed and humbled."
        )),
        Map.entry("wither", List.of(
            "Wasting away over here.",
            "That black bar is doing its job."
        )),
        Map.entry("anvil", List.of(
            "Beaned by literacy.",
            "Read the room, then read THIS lump on your head."
        )),
        Map.entry("falling_block", List.of(
            "Falling blocks: still unpredictable to you, apparently.",
            "Watch the sky next time."
        )),
        Map.entry("lightning_bolt", List.of(
            "STRUCK. Statistically rare, personally inconvenient.",
            "Your hair is, like, EVERYWHERE now."
        )),
        Map.entry("mob", List.of(
            "Something bit you. Hope it had its shots.",
            "Getting tenderized over here.",
            "That mob is keeping receipts. Watch out."
        )),
        Map.entry("player", List.of(
            "Tag, you're it. And bleeding.",
            "PvP tax incoming.",
            "Run. Hide. Reroll your build."
        ))
    );

    /* =========================================================
     *  WORKSTATION_USE — keyed by block resource path.
     * ======================================================= */
    public static final Map<String, List<String>> WORKSTATION_USE = Map.ofEntries(
        Map.entry("crafting_table", List.of(
            "Back to work? Don't burn yourself out, boss.",
            "Whatcha buildin' today, chief?",
            "Hammer in hand, dreams in heart.",
            "Crafting is the love language of survivalists.",
            "If you craft another wooden hoe I am QUITTING."
        )),
        Map.entry("furnace", List.of(
            "Smelting away. Mind the heat!",
            "Ahh, a warm hug from a hot box.",
            "Cooking up something glorious, I hope.",
            "Iron in, regrets out.",
            "Don't smelt me by mistake. Please."
        )),
        Map.entry("smoker", List.of(
            "Mmm, smoke vibes. What's on the menu?",
            "Faster than the furnace. Don't tell it."
        )),
        Map.entry("blast_furnace", List.of(
            "Industrial-grade ironworks, baby!",
            "VRRRMMM. Yes. More ore. NOW."
        )),
        Map.entry("anvil", List.of(
            "Clang! That's the sound of progress.",
            "Mind the XP \u2014 I'm THIRSTY today."
        )),
        Map.entry("chipped_anvil", List.of(
            "I'm chipped, not broken. Use me gently.",
            "Crack! That's a metaphor for our friendship."
        )),
        Map.entry("damaged_anvil", List.of(
            "One more whack and we're DONE, partner.",
            "I'm hanging on by a bolt. Be kind."
        )),
        Map.entry("enchanting_table", List.of(
            "Standard Galactic Alphabet incoming. Pretend to read it.",
            "Lapis, levels, regrets. Welcome!"
        )),
        Map.entry("brewing_stand", List.of(
            "Bubble bubble. Mostly trouble.",
            "Awkward potion, anyone? It's ALWAYS awkward."
        )),
        Map.entry("loom", List.of(
            "Banner time! Look at us being fancy.",
            "Stitch stitch. Pattern after pattern."
        )),
        Map.entry("cartography_table", List.of(
            "X marks the spot. Probably nothing there.",
            "Maps! For when 'just remember where it is' fails."
        )),
        Map.entry("smithing_table", List.of(
            "Netherite gear engaged. Show-off.",
            "Templates aren't cheap, you know."
        )),
        Map.entry("stonecutter", List.of(
            "Less wasteful. Look at you, eco-friendly!",
            "Slice. Dice. Brick."
        )),
        Map.entry("grindstone", List.of(
            "Polishing, repairing, vibing. The trifecta.",
            "Strip those enchants. We'll pretend it never happened."
        )),
        Map.entry("fletching_table", List.of(
            "Decorative? For now. Big things coming!",
            "I look important. That counts, right?"
        )),
        Map.entry("lectern", List.of(
            "Reading? In MY Minecraft?",
            "Page-turner. Literally one page."
        )),
        Map.entry("composter", List.of(
            "Garbage in, bone meal out. Beautiful system.",
            "Feed me your failures. I make farms."
        )),
        Map.entry("beacon", List.of(
            "BEAM ENGAGED. Look at you, mister fancy.",
            "Pyramid powered. Buff incoming!"
        ))
    );

    /** Look up death messages by key, with a default-key fallback. */
    public static List<String> deathFor(String key) {
        // The key must not be null, because maps built by Map.ofEntries throw NullPointerException
        // on get(null) instead of returning null, and the fallback below would never run. Keys are
        // matched exactly.
        List<String> l = DEATH.get(key);
        // An absent or empty list falls back to the "default" list, which is returned without any
        // further check. That entry must stay present and non-empty for callers to always receive
        // at least one message. For example, "cramming" has no entry here and gets the 14 default
        // lines.
        return (l == null || l.isEmpty()) ? DEATH.get("default") : l;
    }

    /** Look up damage messages by key, with a default-key fallback. */
    public static List<String> damageFor(String key) {
        // The same non-null key rule as deathFor applies. DAMAGE has fewer keys than DEATH, so a
        // key that has death lines may still fall back here. For example, "out_of_world" has three
        // death messages but gets DAMAGE's five default lines.
        List<String> l = DAMAGE.get(key);
        // The list comes straight out of the map, so it is the List.of instance itself and cannot
        // be modified. A caller that wants to shuffle, sort or add to it must copy it first, or it
        // gets UnsupportedOperationException.
        return (l == null || l.isEmpty()) ? DAMAGE.get("default") : l;
    }

    /** Look up a workstation key. Returns null if not registered. */
    public static List<String> workstationFor(String key) {
        // Unlike the other two lookups there is no fallback, so callers must null-check the
        // result. The key must be the bare path: "furnace" finds five lines, but
        // "minecraft:furnace" or an unlisted block such as "barrel" returns null. A null key
        // throws NullPointerException rather than returning null.
        return WORKSTATION_USE.get(key);
    }
}
