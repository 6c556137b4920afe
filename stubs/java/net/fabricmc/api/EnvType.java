package net.fabricmc.api;

/** Stand-in for Fabric loader's environment type. */
public enum EnvType { CLIENT }
