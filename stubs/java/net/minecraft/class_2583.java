package net.minecraft;

/** Stand-in for the game's text style: a click event and a hover event. */
public class class_2583 {

    private class_2558 clickEvent;
    private class_2568 hoverEvent;

    public class_2583 method_10958(class_2558 event) {
        clickEvent = event;
        return this;
    }

    public class_2583 method_10949(class_2568 event) {
        hoverEvent = event;
        return this;
    }

    @Override
    public String toString() {
        return (clickEvent == null ? "" : " <click " + clickEvent.value + ">") + (hoverEvent == null ? "" : " <hover " + hoverEvent.value + ">");
    }
}
