package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the game's client network handler: it holds the tab list of online players. */
public class class_634 {

    private final List<class_640> players = new ArrayList<>();

    public class_634(String... names) {
        for (String name : names) {
            players.add(new class_640(new GameProfile(name)));
        }
    }

    public Collection<class_640> method_2880() {
        return players;
    }
}
