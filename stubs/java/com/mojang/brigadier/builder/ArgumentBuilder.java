package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Brigadier's node builder; here the builder is also the node of the command tree. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Command<S> command;

    /** Adds a child; one of the same name takes the new one's children, and its command if it has one. */
    public T then(ArgumentBuilder<S, ?> argument) {
        ArgumentBuilder<S, ?> child = children.putIfAbsent(argument.getName(), argument);
        if (child != null) {
            if (argument.command != null) {
                child.command = argument.command;
            }
            argument.children.values().forEach(child::then);
        }
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Collection<ArgumentBuilder<S, ?>> getChildren() {
        return children.values();
    }

    public Command<S> getCommand() {
        return command;
    }

    protected abstract T getThis();

    public abstract String getName();

    /** Reads this node's word at the reader's cursor; false when it is not this node's. */
    public abstract boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;
}
