package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's local player: it keeps, in order, each chat message it receives and each sound it plays. */
public class class_746 {

    public final List<String> received = new ArrayList<>();

    public void method_7353(class_2561 message, boolean actionBar) {
        received.add("[chat] " + message);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        received.add("[sound] volume " + volume + " pitch " + pitch);
    }
}
