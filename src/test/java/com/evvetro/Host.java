/*
 * Feeds a script of console lines to Launcher.launch with a --gameDir argument, plus --client for
 * runClient, and returns everything printed as UTF-8 text. All entry points build the script the
 * same way, joining the lines with \n and adding one final \n. runWithEdit chains a second stream
 * behind the first part of the script so a file edit can happen mid-run.
 */
package com.evvetro;

import net.fabricmc.loader.impl.launch.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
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

    /** Runs the lines before, then edit (as a person editing files while the server runs), then the lines after. */
    static String runWithEdit(Path gameDir, String[] before, Runnable edit, String... after) throws Exception {
        // SequenceInputStream reads this stream only once the before script is used up, so the
        // edit runs at that first read, after every before line has been read.
        InputStream rest = new InputStream() {
            private InputStream lines;

            // Only the array read is supported; a reader that reads single bytes would hit this
            // exception.
            @Override public int read() { throw new UnsupportedOperationException(); }

            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                // The null check makes the edit run once and the after script get built once;
                // later reads go straight to it.
                if (lines == null) {
                    edit.run();
                    lines = script(after);
                }
                return lines.read(b, off, len);
            }
        };
        return launch(new String[] {"--gameDir", gameDir.toString()}, new SequenceInputStream(script(before), rest));
    }

    private static String launch(String[] args, String... lines) throws Exception {
        return launch(args, script(lines));
    }

    private static String launch(String[] args, InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.launch(args, in, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static InputStream script(String... lines) {
        // The trailing \n ends the last line too, so the console sees a complete final command.
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
