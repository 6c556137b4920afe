package net.fabricmc.api;

/** Stand-in for Fabric loader's main entrypoint: the loader calls onInitialize when the game starts. */
public interface ModInitializer {

    void onInitialize();
}
