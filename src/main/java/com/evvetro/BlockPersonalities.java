/*
 * Builds a fixed lookup table from bare block id strings to reaction records once, when the class
 * is initialized, and then answers read-only queries against it. The static initializer calls put
 * once per group of ids. put creates a single Personality and stores that same instance under
 * every id in the group, so all blocks in a group share one mood and one set of line pools. get is
 * an exact-string HashMap lookup that returns null for anything never registered, while isSilent
 * checks a separate set that starts out empty. A Personality carries its Mood and three line
 * lists, and moodSound maps that Mood to one of four class_3417 constants.
 */
package com.evvetro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * The personality database for blocks.
 *
 * Each block gets a mood (which decides its mood sound) and three line pools:
 * one for being broken, one for being stepped on, and one for being placed.
 *
 * Lookups may return null for blocks that have no personality defined.
 */
public final class BlockPersonalities {

    /**
     * Each of the four constants has its own case in moodSound. That switch is an expression with
     * no default, so adding a constant here stops compilation until a matching case is added
     * there.
     */
    public enum Mood {
        ANGRY, HAPPY, SUS, NEUTRAL
    }

    /** Blocks that are deliberately left silent. */
    public static final Set<String> SILENT = Set.of();

    /**
     * The key is the block id exactly as written in the put calls, such as grass_block, and the
     * value is the shared Personality of its group. The map is written only inside the static
     * initializer, through put, and the field is private and never handed out. Every write
     * therefore happens during class initialization, which the JVM completes before get or
     * isSilent can run on any thread; after that the map is only read.
     */
    private static final Map<String, Personality> MAP = new HashMap<>();

    /**
     * This shared empty pool is passed wherever a group has no lines for a situation, so no
     * Personality built here holds null for a pool and callers get an empty list instead. Because
     * List.of gives an unmodifiable list, one instance can sit in every such slot without one
     * record's pool affecting another's.
     */
    private static final List<String> NONE = List.of();


    static {

        // GRASS — THE CLASSIC
        put(Mood.ANGRY, List.of("grass_block"),
            List.of(
                "GET OFF MY LAWN!!!",
                "You RUINED my lawn!",
                "Do you have any idea how long that took to grow?!",
                "My beautiful lawn... DESTROYED.",
                "I was photosynthesizing, you BARBARIAN.",
                "HOA is hearing about this."
            ),
            List.of(
                "GET OFF MY LAWN!!!",
                "OFF THE GRASS! OFF!",
                "I JUST had this mowed.",
                "Stay on the path like a normal person!",
                "These are someone's PETUNIAS, you animal."
            ),
            List.of(
                "A fresh patch of lawn! Glorious.",
                "Ooh, room to grow. Bless you.",
                "Greenery restored. I could weep.",
                "Finally, someone who PLANTS instead of destroys."
            ));

        // WOOD & TREES — THE SERIOUSLY ANGRY ONES
        put(Mood.ANGRY, List.of(
                "oak_log", "birch_log", "spruce_log", "jungle_log", "acacia_log", "dark_oak_log",
                "mangrove_log", "cherry_log", "pale_oak_log", "oak_wood", "birch_wood", "spruce_wood",
                "jungle_wood", "acacia_wood", "dark_oak_wood", "mangrove_wood", "cherry_wood", "pale_oak_wood",
                "stripped_oak_log", "stripped_birch_log", "stripped_spruce_log"),
            List.of(
                "TIMBER?! More like MURDER.",
                "I was someone's HOME!",
                "Hundreds of years, gone in one swing.",
                "The birds will NEVER forgive you.",
                "An entire ecosystem. Ended. By YOU."
            ),
            NONE,
            List.of( // placing a trunk back into the world
                "Standing tall again. Thank you.",
                "Ah, back to reaching for the sky!",
                "The birds will love this. I love this.",
                "A trunk with a purpose. Lovely."
            ));

        // ORES & GEMS — "BUT WHY THROW ME AWAY"
        put(Mood.ANGRY, List.of("diamond_ore", "deepslate_diamond_ore"),
            List.of(
                "DO YOU KNOW HOW LONG I WAITED DOWN HERE?!",
                "I sparkle and THIS is how you treat me?",
                "Took you long enough, and THIS is the thanks?",
                "Centuries of pressure for ONE rude swing."
            ),
            NONE,
            List.of(
                "A diamond display! Now THIS is respect.",
                "Mounted for all to see. I deserve it.",
                "Ooh, showing me off? You have taste."
            ));

        // This is a single-id group, so exactly one map entry points at the record. Its step pool
        // is NONE, so a caller asking get("ancient_debris").stepMessages() gets a list of size
        // zero and must not pick an index from it.
        put(Mood.ANGRY, List.of("ancient_debris"),
            List.of(
                "I AM A RELIC AND YOU DISRESPECT ME LIKE THIS???",
                "I survived the Nether for THIS?",
                "Unbelievable. Absolutely unbelievable.",
                "Older than your bloodline. Show some reverence."
            ),
            NONE,
            List.of("Placed with reverence. As it should be.", "A relic, honored at last."));

        // Twelve glass ids share one ANGRY record. Matching is by exact id, so a colour not
        // listed, such as lime_stained_glass, is absent from the map and get returns null for it,
        // even though its siblings in this list have lines.
        put(Mood.ANGRY,
            List.of(
                "glass", "glass_pane", "tinted_glass", "white_stained_glass", "black_stained_glass",
                "gray_stained_glass", "light_blue_stained_glass", "blue_stained_glass", "red_stained_glass",
                "green_stained_glass", "yellow_stained_glass", "orange_stained_glass"),
            List.of(
                "I'M FRAGILE, OKAY?!",
                "Great. Shattered. Thanks a lot.",
                "Seven years bad luck, buddy.",
                "Do I LOOK shatterproof to you?"
            ),
            NONE,
            List.of("A window to the world! How chic.", "Crystal clear and happy about it.", "Careful hands. I appreciate that."));

        // CRAFTED OBJECTS — PUT TO WORK, NOT TO RUIN
        put(Mood.ANGRY,
            List.of("crafting_table", "furnace", "blast_furnace", "smoker", "chest", "barrel", "smithing_table"),
            List.of(
                "After EVERYTHING I crafted for you?!",
                "Ungrateful.",
                "I gave you tools and this is my reward.",
                "Years of service and you SMASH me?"
            ),
            NONE,
            List.of("Back to work! I love being useful.", "Ooh, a workshop. Put me to good use.", "Ready to serve, boss."));

        // FLOWERS & PLANTS — GENTLE, OUTRAGED LIFEFORMS
        put(Mood.HAPPY,
            List.of(
                "dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "oxeye_daisy", "cornflower",
                "lily_of_the_valley", "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "torchflower",
                "wither_rose", "sunflower", "lilac", "rose_bush", "peony"),
            List.of(
                "OW. You PICKED me. Rude.",
                "I was BLOOMING and you ENDED me.",
                "Stop and smell the flowers, don't YANK them!",
                "A bee was on the way, you monster."
            ),
            NONE,
            List.of("Ooh, planted! I feel SO special.", "Aw, you wanted ME here?", "Tee-hee, sunshine and soil!", "For decoration? You shouldn't have!"));

        // Eleven leaf ids map to one HAPPY record. Its step pool is NONE, so walking across leaves
        // has no lines to choose from, while breaking and placing them do.
        put(Mood.HAPPY,
            List.of(
                "oak_leaves", "birch_leaves", "spruce_leaves", "jungle_leaves", "acacia_leaves",
                "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "azalea_leaves",
                "flowering_azalea_leaves", "pale_oak_leaves"),
            List.of(
                "Hey! That was attached, you know.",
                "A trim is fine. A MASSACRE is not.",
                "Leaf me alone!",
                "Every leaf has a name and you just KILLED Greg."
            ),
            NONE,
            List.of("Ahh, room to rustle in the breeze.", "Fresh foliage! So lush.", "Mmm, I'll grow lovely here."));

        // FUN BLOCKS — BOUNCY, SQUISHY, HAPPY TO SERVE
        put(Mood.HAPPY,
            List.of("slime_block"),
            List.of(
                "Hey! No squishing without consent!",
                "You POPPED me. Hope you're happy."
            ),
            List.of("Boing!", "Hehe, bouncy!", "Wheeee, again!"),
            List.of("Boing! A new bouncing spot!", "Wheee, let's get jumping!", "Stick me anywhere, I'm thrilled."));

        // Both ids share a HAPPY record whose three pools are all non-empty. Among the HAPPY
        // groups in this table, only slime, hay, moss, wool and snow carry step lines; the rest
        // pass NONE for that slot.
        put(Mood.HAPPY,
            List.of("hay_block", "dried_kelp_block"),
            List.of("Baling me up, huh? Cold.", "I was a perfectly good haystack!"),
            List.of("Ahh, cozy.", "Nap time? I'm ready.", "So soft underfoot, thank you!"),
            List.of("Ahh, a cozy corner. Thanks!", "Stack me high, farmer.", "Snug and golden. Lovely."));

        // The four moss ids, carpets included, resolve to one record. get("moss_carpet") and
        // get("pale_moss_block") therefore return the same object by reference, and its mood() is
        // HAPPY.
        put(Mood.HAPPY,
            List.of("moss_block", "moss_carpet", "pale_moss_block", "pale_moss_carpet"),
            List.of("Hey, I was growing there!", "Scraping me off? Harsh."),
            List.of("Ooh, soft footsteps.", "Mmm, walk on me all day.", "So gentle, I love it."),
            List.of("Ahh, spreading out. Thank you.", "Soft and green, just how I like it.", "Cozy carpet, coming up!"));

        // sponge and wet_sponge are separate keys that point at one record, so get("sponge") ==
        // get("wet_sponge") is true. The step pool is NONE, while the break and place pools have
        // lines.
        put(Mood.HAPPY,
            List.of("sponge", "wet_sponge"),
            List.of("Wringing me out already? Rude.", "I just soaked all that up for you!"),
            NONE,
            List.of("Ahh, ready to soak it all up!", "Squeezy and happy to help.", "Put me to work, I love it."));

        // The cake group has a single id and an empty step pool. Lookups for other food or candle
        // variants, for example candle_cake, find no entry and return null.
        put(Mood.HAPPY,
            List.of("cake"),
            List.of("You took a SLICE without asking?!", "I was for the PARTY, you glutton."),
            NONE,
            List.of("Finally! A centerpiece. I'm thrilled.", "Yum, that's the spirit!", "Make a wish!"));

        // CROPS & FARMLAND
        List<String> susBreak = List.of(
            "Oh yeah... daddy.", "Mmm, right there.", "Don't stop now.", "Yes... bury me deep.", "Ooh, you've got strong hands.", "Plant me harder.", "Yeah, pull it out slowly...");
        // susBreak and susPlace are locals built once and passed only into the crop group below,
        // so afterwards they survive only as that record's breakMessages and placeMessages.
        // Farmland, the other SUS group, is given its own lists and does not reuse these.
        List<String> susPlace = List.of(
            "Mmm, plant me nice and deep.", "Ooh, you put me exactly where you want me.",
            "Yeah... press me into the soil.", "Right there, big boy. Perfect.");

        // Eleven crop ids, stems and the berry bush included, share one SUS record. Its step pool
        // is NONE. Because put stores the passed lists without copying, this record holds the very
        // susBreak and susPlace instances created above.
        put(Mood.SUS,
            List.of("wheat", "beetroots", "carrots", "potatoes", "melon_stem", "pumpkin_stem", "attached_melon_stem", "attached_pumpkin_stem", "torchflower_crop", "pitcher_crop", "sweet_berry_bush"),
            susBreak, NONE, susPlace);

        // farmland is the second SUS group, and it is the only one with all three pools filled.
        // Its break pool and step pool both open with the same line, so that text can be chosen on
        // either event.
        put(Mood.SUS,
            List.of("farmland"),
            List.of("Ooh, you're standing right on me.", "Yeah... till me, big boy.", "Mmm, careful, I'm tender."),
            List.of("Ooh, you're standing right on me.", "Mmm, stomp me a little.", "Yeah... right there.", "Careful, I'm tender."),
            List.of("Mmm, fresh and tilled. Ready for you.", "Yeah... lay me down right here.", "So soft and ready. Plant away."));

        // PLAIN NATURAL BLOCKS — QUIRKY BUT TOO DUMB TO BE MAD
        put(Mood.NEUTRAL,
            List.of("dirt", "coarse_dirt", "rooted_dirt"),
            List.of(
                "Wow. Even the DIRT isn't safe from you.",
                "I'm literally just dirt and you STILL did that.",
                "Rock bottom called. You dug past it.",
                "Some people climb mountains. You punch dirt.",
                "I had so little going on and you took even that."
            ),
            List.of(
                "Just dirt down here. Don't mind me.",
                "You're really standing on the dirt guy. Cool.",
                "Step lightly, I bruise easy. Kidding. I'm dirt."
            ),
            List.of(
                "A patch of honest dirt. The world needs me.",
                "Aw, you placed little old me?",
                "Humble beginnings. Thank you, friend.",
                "Everything grows from here. I'm proud."
            ));

        // Both dirt_path and grass_path are registered, so either id spelling reaches the same
        // NEUTRAL record and the same lines.
        put(Mood.NEUTRAL,
            List.of("dirt_path", "grass_path"),
            List.of(
                "You broke the PATH? That was for walking ON.",
                "Now everyone has to go around. Great job."
            ),
            List.of(
                "Right this way, traveler.",
                "A well-trodden path. That's me!",
                "Footsteps welcome. Keep moving."
            ),
            List.of(
                "Ooh, a proper path! People will love me.",
                "Lead the way - I'll guide them.",
                "Tidy and walkable. Lovely."
            ));

        // Five ids are grouped here, raw and processed mud plus clay. Each resolves to one NEUTRAL
        // record with lines in all three pools.
        put(Mood.NEUTRAL,
            List.of("mud", "packed_mud", "mud_bricks", "muddy_mangrove_roots", "clay"),
            List.of(
                "Squelch. There goes my whole vibe.",
                "I was a nice mud puddle and you wrecked it.",
                "Messy AND disrespected. Wonderful."
            ),
            List.of(
                "Squish... squish... I'm everywhere now.",
                "Mind the mud, you'll track it inside."
            ),
            List.of(
                "Ooh, a nice mucky spot. Perfect.",
                "Squelchy and content. Thanks!",
                "Pack me down, I love it."
            ));

        // Seven stone ids share a NEUTRAL record, infested_stone among them. Stone stairs and
        // slabs are not listed in any group; stone_slab, for instance, has no entry and get
        // returns null for it.
        put(Mood.NEUTRAL,
            List.of(
                "stone", "stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks",
                "chiseled_stone_bricks", "smooth_stone", "infested_stone"),
            List.of(
                "Took you a while to chip through, didn't it.",
                "I've been here a thousand years. You lasted ten seconds.",
                "A rock. You're mad at a rock.",
                "Stone cold and STILL nicer than you.",
                "That pickaxe is working harder than your brain."
            ),
            List.of(
                "Solid ground. You're welcome.",
                "Stand all you like, I won't budge.",
                "Heavy boots. Noted."
            ),
            List.of(
                "A sturdy foundation. That's my purpose.",
                "Build on me, I won't let you down.",
                "Rock solid and proud of it.",
                "Ahh, part of something bigger. Nice."
            ));

        // Here the stairs, slab and wall variants are listed by hand next to the full blocks. A
        // variant resolves only if its exact id appears in some group, so a new shape needs its
        // own id added to a list.
        put(Mood.NEUTRAL,
            List.of("cobblestone", "mossy_cobblestone", "cobblestone_stairs", "cobblestone_slab", "cobblestone_wall"),
            List.of(
                "Ah, the classic. Smashing the cobblestone. Visionary.",
                "Every noob's first victim. Hi.",
                "You and me, day one. And THIS is how it ends.",
                "Lumpy, loyal, and now BROKEN. Thanks."
            ),
            List.of(
                "Good honest cobble underfoot.",
                "Lumpy but reliable, that's me.",
                "Watch your step on the cobbles."
            ),
            List.of(
                "Back in a wall where I belong!",
                "Classic cobble, classic choice. Nice.",
                "Sturdy and humble. Thank you.",
                "Every great castle starts with me."
            ));

        // Ten deepslate ids share one record, including two stair ids. Ore-bearing deepslate is
        // not here: it is registered in the ore groups, so get("deepslate_iron_ore").mood() is
        // ANGRY while get("deepslate").mood() is NEUTRAL.
        put(Mood.NEUTRAL,
            List.of(
                "deepslate", "cobbled_deepslate", "polished_deepslate", "deepslate_bricks", "deepslate_tiles",
                "cracked_deepslate_bricks", "cracked_deepslate_tiles", "chiseled_deepslate",
                "deepslate_bricks_stairs", "deepslate_tile_stairs"),
            List.of(
                "Down here in the dark and you STILL bother me.",
                "I'm dense, not dumb. That hurt.",
                "Deep, ancient, and disrespected. Lovely.",
                "Slate gray to match my mood now."
            ),
            List.of(
                "Cold stone, deep down. Mind the gap.",
                "You're far from home, friend."
            ),
            List.of(
                "Ooh, a moody build. I'm into it.",
                "Dark and elegant, just like me.",
                "Polished and placed. I clean up nice."
            ));

        // Thirteen plank ids form a NEUTRAL group, whereas logs and wood were registered as ANGRY.
        // As a worked case, get("oak_log").mood() is ANGRY with an empty step pool, while
        // get("oak_planks").mood() is NEUTRAL with three step lines.
        put(Mood.NEUTRAL,
            List.of(
                "oak_planks", "birch_planks", "spruce_planks", "jungle_planks", "acacia_planks", "dark_oak_planks", "mangrove_planks", "cherry_planks",
                "pale_oak_planks", "bamboo_planks", "crimson_planks", "warped_planks", "bamboo_mosaic"),
            List.of(
                "I was FURNITURE material and you kindling me?!",
                "Splinters. That's my curse on you.",
                "From a proud tree to... this. Smashed.",
                "I had dovetail joints DREAMS, man."
            ),
            List.of(
                "Nice floorboards, aren't I?",
                "Creak. That's just me saying hi.",
                "Solid planks, solid friend."
            ),
            List.of(
                "Ooh, a floorboard with a future!",
                "Nail me down, I love a good build.",
                "From tree to treasure. Thank you!",
                "Cozy cabin vibes incoming. Yes!"
            ));

        // Seven sand and sandstone ids resolve to one NEUTRAL record with lines in every pool.
        put(Mood.NEUTRAL,
            List.of("sand", "red_sand", "sandstone", "red_sandstone", "smooth_sandstone", "cut_sandstone", "chiseled_sandstone"),
            List.of(
                "And just like that, my castle is gone.",
                "Do you know how long it takes to become a beach?!",
                "Grain by grain you'll regret this. Probably.",
                "I'll be in your boots for WEEKS. Promise."
            ),
            List.of("Sandy toes incoming.", "Careful, I shift under pressure.", "Beach day? For me it's every day."),
            List.of(
                "Ooh, a sunny spot. Beachy!",
                "Pile me up, let's make dunes.",
                "Warm and golden. I love it here."
            ));

        // gravel forms its own single-id NEUTRAL group. Its step pool has two lines, so a caller
        // drawing a random index from it must draw from 0 to 1.
        put(Mood.NEUTRAL,
            List.of("gravel"),
            List.of(
                "Scattered AGAIN. Story of my life.",
                "You might get flint. You might get NOTHING. Coward's gamble.",
                "Loose, gray, and now homeless. Thanks."
            ),
            List.of("Crunch crunch. That's the gravel charm.", "Watch your footing on me."),
            List.of(
                "A nice gravelly path! Crunchy.",
                "Pile me up, I don't mind.",
                "Humble gravel, happy to help."
            ));

        // Eleven decorative stone ids share one NEUTRAL record. calcite and dripstone_block sit in
        // this group alongside granite, diorite, andesite and tuff.
        put(Mood.NEUTRAL,
            List.of(
                "granite", "polished_granite", "diorite", "polished_diorite", "andesite", "polished_andesite",
                "tuff", "polished_tuff", "tuff_bricks", "calcite", "dripstone_block"),
            List.of(
                "Everyone hates me until they need decoration.",
                "Pink, white, gray - whatever I am, you BROKE it.",
                "Underappreciated AND under attack. Classic.",
                "I'd make a lovely countertop and you SMASH me."
            ),
            List.of("Speckled stone, fancy underfoot.", "You walk on premium material, you know."),
            List.of(
                "Finally, used in a build! I'm gorgeous, admit it.",
                "Polished and proud. Thank you!",
                "Accent wall material, baby. Yes!"
            ));

        // BIGGER ORES & MATERIAL BLOCKS — PROUD OF THEIR PRODUCT
        put(Mood.ANGRY,
            List.of(
                "gold_ore", "deepslate_gold_ore", "iron_ore", "deepslate_iron_ore", "coal_ore", "deepslate_coal_ore",
                "copper_ore", "deepslate_copper_ore", "redstone_ore", "deepslate_redstone_ore", "lapis_ore",
                "deepslate_lapis_ore", "emerald_ore", "deepslate_emerald_ore", "nether_gold_ore", "nether_quartz_ore"),
            List.of(
                "Mine me with a straight face. I dare you.",
                "All that work and you'll just smelt me. Rude.",
                "I was COMFORTABLE in that rock.",
                "Greed. Pure greed. I see it in your eyes.",
                "Hope I'm worth the carpal tunnel."
            ),
            NONE,
            List.of(
                "On display? Now we're talking.",
                "Ooh, showing off your hard work. Nice.",
                "A trophy block. I've earned it."
            ));

        // These twelve storage blocks are NEUTRAL, while the ores they come from were put in as
        // ANGRY. Mood is fixed per group, not derived from material, so get("iron_block").mood()
        // is NEUTRAL even though get("iron_ore").mood() is ANGRY.
        put(Mood.NEUTRAL,
            List.of(
                "diamond_block", "gold_block", "iron_block", "emerald_block", "netherite_block", "copper_block",
                "lapis_block", "redstone_block", "coal_block", "raw_iron_block", "raw_gold_block", "raw_copper_block"),
            List.of(
                "You're RICH and you're STILL breaking me?",
                "This is just flexing. Wasteful flexing.",
                "I was your retirement fund.",
                "Bold move smashing a fortune."
            ),
            NONE,
            List.of(
                "Place me where they can SEE. I shine.",
                "A wall of wealth. Magnificent.",
                "Ooh, the flex build. I approve.",
                "Blinding everyone already. Perfect."
            ));

        // obsidian and crying_obsidian share one NEUTRAL record with all three pools filled.
        put(Mood.NEUTRAL,
            List.of("obsidian", "crying_obsidian"),
            List.of(
                "That took you FOREVER. Worth it? Doubt it.",
                "Forged in lava, broken by a nerd.",
                "I'm basically eternal and you still tried."
            ),
            List.of(
                "Stand on the strongest block in the game. You're welcome.",
                "Unbreakable underfoot."
            ),
            List.of(
                "Portal time? I was BORN for this.",
                "Dark, glossy, indestructible. Place me proudly.",
                "Ooh, a serious build. Respect."
            ));

        // bedrock gets an ordinary entry like any other id. Nothing in this class treats it
        // specially; get returns its record whatever a caller does with it.
        put(Mood.NEUTRAL,
            List.of("bedrock"),
            List.of(
                "Cute. Keep swinging, champ.",
                "You literally cannot break me. Adorable that you tried.",
                "I am the floor of reality. Sit down."
            ),
            List.of(
                "Bottom of the world. Don't fall off... oh wait, you can't.",
                "The end of the line, pal."
            ),
            List.of(
                "Creative mode, huh? Fancy.",
                "The unbreakable foundation. Solid choice."
            ));

        // WOOL & TEXTILES — soft, cozy, earnest
        put(Mood.HAPPY,
            List.of(
                "white_wool", "black_wool", "gray_wool", "light_gray_wool", "red_wool", "orange_wool", "yellow_wool",
                "lime_wool", "green_wool", "cyan_wool", "light_blue_wool", "blue_wool", "purple_wool", "magenta_wool",
                "pink_wool", "brown_wool"),
            List.of(
                "You SHEARED me. Again. I'm cold.",
                "That was a perfectly good sweater!",
                "Fuzzy and FURIOUS."
            ),
            List.of("Soft steps on soft wool. Cozy.", "Mind the fuzz!"),
            List.of(
                "Ooh, a snug woolly spot. Lovely!",
                "Soft, warm, and useful. Thank you!",
                "Decorate away, I'm cozy."
            ));

        // GLOWY THINGS — LIGHT-HEARTED ILLUMINATION
        put(Mood.HAPPY,
            List.of("glowstone", "sea_lantern", "shroomlight", "ochre_froglight", "verdant_froglight", "pearlescent_froglight",
                "redstone_lamp", "jack_o_lantern"),
            List.of(
                "Lights out, then? How DARE you.",
                "You broke the one thing keeping the monsters away. Genius."
            ),
            NONE,
            List.of(
                "Let there be LIGHT! Thank you.",
                "Ooh, I get to glow here? Wonderful.",
                "Brightening the place up. Yay!"
            ));

        // BOOKS & KNOWLEDGE — ACADEMIC, ANGRY BUT WISE
        put(Mood.NEUTRAL,
            List.of("bookshelf", "chiseled_bookshelf"),
            List.of(
                "You BURNED a library, essentially.",
                "All that knowledge, scattered. Philistine.",
                "I was enchanting your gear and THIS is my thanks."
            ),
            NONE,
            List.of(
                "Ahh, a proper study. Cultured.",
                "Surround your enchanting table with me!",
                "Knowledge, shelved. I'm delighted."
            ));

        // PUMPKINS & MELONS — GOURD-ARD
        put(Mood.HAPPY,
            List.of("pumpkin", "carved_pumpkin", "melon"),
            List.of(
                "You SMASHED a pumpkin. It's not even Halloween.",
                "Gourd down! GOURD DOWN!",
                "I was gonna be a pie!"
            ),
            NONE,
            List.of(
                "Spooky season is BACK, baby!",
                "Ooh, a festive spot. Love it.",
                "Round and proud. Thank you!"
            ));

        // TNT — SIMMER DOWN, BOZO
        put(Mood.ANGRY,
            List.of("tnt"),
            List.of(
                "You sure about that? ...Anticlimactic.",
                "No boom? Disappointing. For BOTH of us.",
                "Defusing me by hand. Brave. Stupid, but brave."
            ),
            NONE,
            List.of(
                "Ooh, planning something LOUD? I'm in.",
                "Tick... tick... just kidding. For now.",
                "Place me, light me, run. It's tradition!"
            ));

        // ICE & SNOW — COLD, FROSTY REACTIONS
        put(Mood.NEUTRAL,
            List.of("ice", "packed_ice", "blue_ice", "frosted_ice"),
            List.of(
                "Crack! There goes the rink.",
                "Cold shoulder? I AM the cold shoulder.",
                "You melt my patience AND my body."
            ),
            List.of("Whoa there, slippery! Try not to fall.", "Skate carefully, hotshot.", "Brr, watch your footing."),
            List.of(
                "An ice rink! Time to glide.",
                "Cool and smooth, just like me.",
                "Ooh, slippery fun ahead. Yes!"));

        // The four snow ids are HAPPY, while the ice group registered just before is NEUTRAL.
        // Neighbouring themes in this table do not imply a shared mood.
        put(Mood.HAPPY,
            List.of("snow_block", "snow", "powder_snow", "packed_snow"),
            List.of(
                "You ruined a perfectly good snowman start.",
                "Cold AND broken. Brrr-utal."
            ),
            List.of("Crunch crunch in the snow!", "Soft and cold underfoot.", "Snow day vibes!"),
            List.of(
                "A winter wonderland! Yay!",
                "Soft, white, and happy. Thank you!",
                "Snowball fight, anyone?"
            ));

        // BRICKS & TERRACOTTA — TIDY, CIVIC ORGANIZATIONS
        put(Mood.NEUTRAL,
            List.of(
                "bricks", "brick_stairs", "brick_slab", "nether_bricks", "red_nether_bricks",
                "terracotta", "white_terracotta", "orange_terracotta", "cyan_terracotta", "light_blue_terracotta",
                "polished_blackstone_bricks", "quartz_block", "quartz_bricks", "chiseled_quartz_block", "smooth_quartz"),
            List.of(
                "Brick by brick I was built. Swing by swing you ruin it.",
                "Tidy work, destroyed by a slob.",
                "I had structural integrity, you know."
            ),
            NONE,
            List.of(
                "Ooh, a tidy little wall! Lovely.",
                "Brick by brick, we build greatness.",
                "Classy and clean. Thank you!"
            ));

        // NETHER BLOCKS — ALREADY ON FIRE, AND CRANKY ABOUT IT
        put(Mood.ANGRY,
            List.of(
                "netherrack", "magma_block", "blackstone", "basalt", "polished_basalt", "soul_sand", "soul_soil",
                "nether_wart_block", "warped_wart_block"),
            List.of(
                "I'm already on FIRE and you want MORE problems?",
                "Crispy and cranky. Leave me be.",
                "The Nether sucks and so does this.",
                "I was minding my hellish business."
            ),
            List.of("Hot floor, watch your toes.", "The Nether welcomes you. Sort of."),
            List.of(
                "A taste of the Nether up here? Bold.",
                "Hot, red, and ready. Thanks.",
                "Ooh, edgy build. I like it."
            ));

        // BAMBOO — CALM AND COLLECTED
        put(Mood.HAPPY,
            List.of("bamboo_block", "stripped_bamboo_block"),
            List.of(
                "Snap! I was so flexible too.",
                "You CUT down the chillest plant alive."
            ),
            NONE,
            List.of(
                "Zen vibes activated. Thank you.",
                "Tall and bendy, happy to be here!",
                "Ooh, a peaceful build. Lovely."
            ));

    }


    /**
     * The private constructor means the class is never instantiated; the table is reached only
     * through the static methods get and isSilent.
     */
    private BlockPersonalities() {}

    /**
     * Returns the personality for a block path, or null if the block
     * has no personality defined.
     */
    public static Personality get(String path) {
        // This is an exact HashMap lookup with no trimming, lowercasing or prefix stripping. For
        // example, get("oak_log") returns the wood record (ANGRY, empty step pool);
        // get("sugar_cane") returns null because no group lists it; get("minecraft:oak_log")
        // returns null because the keys carry no prefix. HashMap allows a null key and none is
        // stored, so get(null) also returns null. Callers must check for null before reading a
        // mood or a pool.
        return MAP.get(path);
    }

    /** True if this block is deliberately left silent (not a missing entry). */
    public static boolean isSilent(String path) {
        // SILENT is the empty Set.of(), so this returns false for every non-null path. Unlike get,
        // passing null here throws NullPointerException, because sets made by Set.of reject null
        // in contains. Paired with get, it lets a caller tell an intentionally quiet block (true
        // here) from an unregistered one (get returns null and this returns false); while the set
        // is empty, only the second case can occur.
        return SILENT.contains(path);
    }


    /**
     * put neither validates nor copies its inputs. The record keeps the given lists as they are,
     * and every call in this class passes a List.of list or NONE. An empty ids list adds no
     * entries. If an id appeared in two calls, HashMap.put would replace the earlier mapping, so
     * the later group would win without any error.
     */
    private static void put(Mood mood, List<String> ids, List<String> breakMsgs, List<String> stepMsgs, List<String> placeMsgs) {
        // One record is created per group, not per id. The wood call, for instance, passes 21 ids,
        // which produces one Personality and 21 map entries all referencing it.
        Personality p = new Personality(mood, breakMsgs, stepMsgs, placeMsgs);
        // Every id in the group is stored against the same p, which is why changing one group's
        // call affects all of its ids together.
        for (String id : ids) MAP.put(id, p);
    }


    /**
     * The three reaction pools are kept separate (and individually optional)
     * because being broken, being walked on, and being placed are three different
     * emotional situations for a block -- "ouch, you destroyed me" vs
     * "careful, I'm delicate" vs "ooh, you put me there, I feel special".
     */
    public record Personality(
        Mood mood,
        List<String> breakMessages,
        List<String> stepMessages,
        List<String> placeMessages
    ) {
        /**
         * The result depends only on mood, so all ids in a group share one constant. A record
         * built elsewhere with a null mood would make this switch throw NullPointerException,
         * because switching on a null enum value does so.
         */
        public class_3414 moodSound() {
            // The switch expression covers all four Mood constants with no default, so each mood
            // yields exactly one constant and the four cases return four different fields.
            return switch (mood) {
                case ANGRY -> class_3417.field_15115;
                case HAPPY -> class_3417.field_14815;
                case SUS -> class_3417.field_15175;
                case NEUTRAL -> class_3417.field_15008;
            };
        }
    }

}
