package net.minecraft;

/** Stand-in for the game's chat formatting: a colour or format by its code letter. */
public class class_124 {

    final char code;

    private class_124(char code) {
        this.code = code;
    }

    /** The formatting of this code letter, or null for a letter that names none. */
    public static class_124 method_544(char code) {
        code = Character.toLowerCase(code);
        return "0123456789abcdefklmnor".indexOf(code) < 0 ? null : new class_124(code);
    }
}
