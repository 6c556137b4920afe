package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** Stand-in for the game's literal text: a string with a colour, a style and appended texts. */
public class class_2585 implements class_2561 {

    private final String text;
    private class_124 color;
    private class_2583 style = new class_2583();
    private final List<class_2561> siblings = new ArrayList<>();

    public class_2585(String text) {
        this.text = text;
    }

    public class_2585 method_27692(class_124 formatting) {
        color = formatting;
        return this;
    }

    public class_2585 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2585 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    @Override
    public String toString() {
        // The game's own toString lists text, siblings and style for debugging; this one writes &
        // codes instead.
        StringBuilder shown = new StringBuilder(color == null ? "" : "&" + color.code).append(text);
        siblings.forEach(shown::append);
        return shown.append(style).toString();
    }
}
