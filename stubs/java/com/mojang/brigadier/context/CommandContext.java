package com.mojang.brigadier.context;

import java.util.Map;

/** Stand-in for Brigadier's context of a running command: its parsed arguments. */
public class CommandContext<S> {

    private final Map<String, Object> arguments;

    public CommandContext(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        return clazz.cast(arguments.get(name));
    }
}
