package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Fabric loader's mark of a class that exists in one environment only. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {

    EnvType value();
}
