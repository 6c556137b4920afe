package net.minecraft;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Stand-in for the game's player renderer, whose renderLabelIfPresent draws the name tag above a
 * player's head. In the game, Mixin applies the mod's mixins to it; here the caller names the mixin
 * classes, and their @ModifyVariable handlers for renderLabelIfPresent run at its head, as Mixin
 * would apply them.
 */
public class class_1007 {

    private final Class<?>[] mixins;

    public class_1007(Class<?>... mixins) {
        this.mixins = mixins;
    }

    /** Returns the label it draws. */
    public class_2561 renderLabelIfPresent(class_2561 text) throws ReflectiveOperationException {
        for (Class<?> mixin : mixins) {
            for (Method handler : mixin.getDeclaredMethods()) {
                ModifyVariable modifier = handler.getAnnotation(ModifyVariable.class);
                if (modifier != null && Arrays.asList(modifier.method()).contains("renderLabelIfPresent")) {
                    handler.setAccessible(true);
                    text = (class_2561) handler.invoke(mixin.getDeclaredConstructor().newInstance(), text);
                }
            }
        }
        return text;
    }
}
