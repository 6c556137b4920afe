package net.minecraft;

/** Stand-in for the game's chat text. Its toString shows it as the player sees it: colour codes, click and hover. */
public interface class_2561 {

    String getString();

    static class_2561 method_30163(String string) {
        return new class_2585(string);
    }
}
