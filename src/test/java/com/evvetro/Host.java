package com.evvetro;

import net.fabricmc.loader.impl.launch.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Runs the stand-in host through its launcher, as the README's start command does, on a script of console lines. */
final class Host {
    private Host() {}

    static String run(Path gameDir, String... lines) throws Exception {
        return launch(new String[] {"--gameDir", gameDir.toString()}, lines);
    }

    static String runClient(Path gameDir, String... lines) throws Exception {
        return launch(new String[] {"--client", "--gameDir", gameDir.toString()}, lines);
    }

    private static String launch(String[] args, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] script = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
        Launcher.launch(args, new ByteArrayInputStream(script), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }
}
