package com.dalriren.vrmeet.threed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

/**
 * The tests' side of the engine stand-in (stubs/native/twOneAndroid.c): raises the events the real
 * engine sends from its scene or server, and reads the commands it recorded (system property
 * "twone.log").
 */
final class EngineEvents {

    static {
        System.loadLibrary("twOneAndroid");
    }

    private EngineEvents() {
    }

    /** Queues a notify for the player's engine thread; text is its one string (or null). */
    static native void raise(int protocol, String text);

    static List<String> commands(Path log) {
        try {
            return Files.exists(log) ? Files.readAllLines(log, StandardCharsets.UTF_8) : Collections.<String>emptyList();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
