// The stand-in game's console: starts the server (and, in client mode, the local client) and turns
// typed lines into what the game would do, printing what players and the console would see.
package net.minecraft.host;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_8110;
import net.minecraft.server.MinecraftServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public final class Console {
    private static PrintStream out = System.out;
    private final MinecraftServer server;
    private final boolean client;

    private Console(MinecraftServer server, boolean client) {
        this.server = server;
        this.client = client;
    }

    public static void print(String line) { out.println(line); }

    /** Called by the stand-in launcher in its class loader, once the entrypoints are known. */
    public static void run(boolean client, Runnable entrypoints, InputStream in, PrintStream output) throws IOException {
        out = output;
        entrypoints.run();
        MinecraftServer server = new MinecraftServer(FabricLoader.getInstance().getGameDir().resolve("world"));
        server.start(client);
        print("[server] started in " + FabricLoader.getInstance().getGameDir() + (client ? " with the local client" : ""));
        Console console = new Console(server, client);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                if (!console.handle(line.stripLeading())) break;
            } catch (RuntimeException e) {
                print("[error] " + e);
            }
        }
        server.stop();
        print("[server] stopped");
    }

    private boolean handle(String line) {
        if (line.startsWith("/")) {
            server.runCommand(server.getCommandSource(), line.substring(1));
            return true;
        }
        String[] w = line.trim().split("\\s+");
        class_3218 world = server.getWorld();
        switch (w[0]) {
            case "join" -> join(w);
            case "leave" -> {
                class_3222 player = player(w[1]);
                // The player only leaves the list and the local client here; no
                // ServerPlayConnectionEvents.DISCONNECT is fired, while the game fires it for a
                // leaving player.
                server.method_3760().method_14571().remove(player);
                if (player == ClientPlayNetworking.connection) class_310.method_1551().disconnect();
                print("[server] " + w[1] + " left");
            }
            case "setblock" -> world.setBlockState(pos(w, 1), class_2248.byId(w[4]).getDefaultState());
            case "move" -> {
                double x = Double.parseDouble(w[2]), y = Double.parseDouble(w[3]), z = Double.parseDouble(w[4]);
                class_2338 below = new class_2338((int) Math.floor(x), (int) Math.floor(y) - 1, (int) Math.floor(z));
                boolean onGround = y == Math.floor(y) && !world.method_8320(below).method_26215();
                player(w[1]).setPosition(x, y, z, onGround);
            }
            case "spectator" -> player(w[1]).spectator = w[2].equals("on");
            case "break" -> {
                class_2338 pos = pos(w, 2);
                class_2680 state = world.method_8320(pos);
                world.setBlockState(pos, class_2248.byId("air").getDefaultState());
                // Only AFTER fires here, with a null block entity; the game first fires
                // PlayerBlockBreakEvents.BEFORE, which can cancel the break, and passes the
                // block's entity where it has one.
                PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player(w[1]), pos, state, null);
            }
            case "place" -> {
                class_2338 pos = pos(w, 2);
                class_2680 state = class_2248.byId(w[5]).getDefaultState();
                world.setBlockState(pos, state);
                state.method_26204().method_9567(world, pos, state, player(w[1]), new class_1799());
            }
            case "use" -> {
                class_1268 hand = w.length > 5 && w[5].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
                print("[use] " + UseBlockCallback.EVENT.invoker().interact(player(w[1]), world, hand, new class_3965(pos(w, 2))));
            }
            case "damage" -> player(w[1]).method_5643(new class_1282(damageType(w[2]), null), Float.parseFloat(w[3]));
            case "attack" -> player(w[1]).method_5643(new class_1282(damageType("mob_attack"),
                    new class_1297(class_1299.byId(w[2]))), Float.parseFloat(w[3]));
            case "respawn" -> player(w[1]).respawn();
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                    if (client) class_310.method_1551().tick();
                }
            }
            case "cmd" -> server.runCommand(player(w[1]).getCommandSource(), afterWords(line, 2).replaceFirst("^/", ""));
            case "suggest" -> {
                class_2168 source = w[1].equals("console") ? server.getCommandSource() : player(w[1]).getCommandSource();
                print("[suggest] " + String.join(", ", server.suggest(source, afterWords(line, 2).replaceFirst("^/", ""))));
            }
            case "reload" -> {
                server.reloadResources();
                print("[server] data packs reloaded");
            }
            case "stop" -> { return false; }
            case "key" -> {
                // As in the game, key bindings see a key only while no screen is open; an open screen gets it instead.
                int code = w[1].length() == 1 ? Character.toUpperCase(w[1].charAt(0)) : Integer.parseInt(w[1]);
                class_437 screen = class_310.method_1551().field_1755;
                if (screen == null) class_304.onKeyPressed(code);
                else if (!screen.method_25404(code, 0, 0)) print("[screen] the open screen takes key " + w[1]);
                class_310.method_1551().tick();
            }
            case "screen" -> {
                class_437 screen = class_310.method_1551().field_1755;
                if (screen == null) print("[screen] none");
                else {
                    class_332 context = new class_332();
                    screen.method_25394(context, 0, 0, 0.0f);
                    context.drawn.forEach(l -> print("[screen] " + l));
                }
            }
            case "slider" -> {
                class_357 slider = (class_357) widget(w[1]);
                slider.setValue(Double.parseDouble(w[2]) / 100.0);
                print("[screen] " + slider.getMessage().getString());
            }
            case "click" -> {
                class_339 widget = widget(afterWords(line, 1));
                print("[screen] clicked " + widget.getMessage().getString());
                widget.onPress();
            }
            default -> print("[error] unknown line: " + line);
        }
        return true;
    }

    private void join(String[] w) {
        int opLevel = 0;
        String language = "en_us";
        boolean local = false, elsewhere = false;
        for (int i = 2; i < w.length; i++) {
            switch (w[i]) {
                case "op" -> opLevel = Integer.parseInt(w[++i]);
                case "lang" -> language = w[++i];
                case "client" -> local = true;
                case "elsewhere" -> local = elsewhere = true;
                default -> throw new IllegalArgumentException("join <name> [op <level>] [lang <locale>] [client|elsewhere]");
            }
        }
        if (local && !client) throw new IllegalArgumentException("only client mode has a local client");
        if (local) class_310.method_1551().field_1724 = new class_1657(w[1], "client chat");
        if (elsewhere) {
            print("[client] " + w[1] + " joined another server, one without the mod");
            return;
        }
        server.join(w[1], opLevel, language, local);
        print("[server] " + w[1] + " joined (op " + opLevel + ", " + language + ")");
    }

    private class_3222 player(String name) {
        for (class_3222 p : server.method_3760().method_14571()) if (p.getName().equals(name)) return p;
        throw new IllegalArgumentException("no player " + name);
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /** The line after its first n words, spaces kept, so a partly typed command keeps its trailing space. */
    private static String afterWords(String line, int n) {
        String rest = line;
        for (int i = 0; i < n; i++) rest = rest.stripLeading().replaceFirst("^\\S+ ?", "");
        return rest;
    }

    /** A damage type with its registry key, which the mod reads; its message id, never read then, is the path too. */
    private static class_6880<class_8110> damageType(String path) {
        return new class_6880<>(new class_8110(path), new class_5321<>(class_2960.method_60655("minecraft", path)));
    }

    /** A widget of the open screen whose message is the label, or starts with "label:". */
    private static class_339 widget(String label) {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) throw new IllegalStateException("no screen is open");
        for (class_339 c : screen.children()) {
            String message = c.getMessage().getString();
            if (message.equals(label) || message.startsWith(label + ":")) return c;
        }
        throw new IllegalArgumentException("no widget " + label);
    }
}
