package net.minecraft;

/** Stand-in for the game's click event. */
public class class_2558 {

    public enum class_2559 { field_11749 }

    final String value;

    public class_2558(class_2559 action, String value) {
        this.value = value;
    }
}
