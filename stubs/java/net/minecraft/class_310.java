package net.minecraft;

/** Stand-in for the game client (the game is not served here): the singleton, its local player and its network handler. */
public class class_310 {

    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    private final class_634 networkHandler;

    /** Makes the client current, with these players online (the local player among them). */
    public class_310(String... onlinePlayers) {
        networkHandler = new class_634(onlinePlayers);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }
}
