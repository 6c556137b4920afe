package net.minecraft;

/** Stand-in for the game's list of sound events: only the one the mod plays. */
public class class_3417 {

    public static final class_3414 field_15116 = new class_3414();
}
