package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's tab-list entry: a player's profile and the display name shown for them. */
public class class_640 {

    private final GameProfile profile;
    private class_2561 displayName;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public void method_2962(class_2561 name) {
        displayName = name;
    }

    /** The shown name: the display name if one is set, else the plain name. */
    public String getShownName() {
        return displayName == null ? profile.getName() : displayName.toString();
    }
}
