package net.minecraft;

/** Stand-in for the game's hover event. */
public class class_2568 {

    public enum class_5247 { field_24342 }

    final class_2561 value;

    public class_2568(class_5247 action, class_2561 value) {
        this.value = value;
    }
}
