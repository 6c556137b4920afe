/*
 * Mod entry point and holder of the state shared by the other classes: the enable flag, the loaded
 * teams and the special users. On start it registers commands, makes sure the links file exists,
 * loads teams and special users, and then reapplies player names every 60 client ticks while
 * method_1562 is non-null. chat turns '&'-coded strings into styled text for every message the mod
 * shows.
 */
package com.solvalix.clientsideteams;

import com.solvalix.clientsideteams.Commands.Commands;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_310;

public class Main implements ModInitializer {

    public static String version = "&71.1.0 [Public]";
    public static String modName = "&7[&aCST&7] ";
    private static boolean enabled = true;
    public static Vector<Teams> teams = new Vector<>();
    public static Vector<SpecialUser> specialUsers = new Vector<>();
    @Override
    public void onInitialize() {
        Commands.initCommands();
        Teams.createTeamsFile();
        Teams.getTeamList();
        new SpecialUser().getSpecialUsers();
        // An AtomicInteger is used because the tick lambda needs a mutable counter while capturing
        // only effectively final locals.
        AtomicInteger timer = new AtomicInteger();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
          // The counter is checked before the increment; after a reset it becomes 1, so the lambda
          // sees 60 again exactly 60 ticks later.
          if (timer.get() == 60) { // every 3 seconds
              timer.set(0);
              // The null check guards Teams.getOnlinePlayers, which dereferences the result of the
              // same method_1562 call.
              if (class_310.method_1551().method_1562() != null) {
                  Teams.changeOnlinePlayersNames();
              }
          }
              timer.getAndIncrement();
        });
    }
            /**
             * Returns true for exactly one mixin class name and false for any other.
             */
            public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
                if (mixinClassName.equals("com.solvalix.clientsideteams.mixin.AbovePlayerHeadNameMixin")) {
                    return true; }
                return false;
            }

        public static boolean cstStatus() {
            return enabled;
        }
        /**
         * The flag changes before the refresh, so changeOnlinePlayersNames takes its
         * restore-plain-names branch.
         */
        public static void disable() {
            enabled = false;
            Teams.changeOnlinePlayersNames();
        }
        public static void enable() {
            enabled = true;
            Teams.changeOnlinePlayersNames();
        }
        // Builds coloured text from '&'-prefixed colour codes, walking the string backwards
        public static class_2585 chat(String str) {
            class_2585 textBuilder = new class_2585("");
            String thisString = "";
            char[] cha = str.toCharArray();
            // Works backwards, so each colour letter closes the segment collected after it. For
            // "&aHi&cX", "X" gets colour c and then "Hi" gets colour a, giving "Hi" then "X". Text
            // before the first code is never added, so inputs begin with a code, as modName does.
            for (int c = cha.length -1; c >= 0; c--) {
                // A '&' with no colour letter after it (at the end, or before another '&') is kept as text.
                if (cha[c] == '&' && c + 1 < cha.length && cha[c + 1] != '&') {
                    char color = cha[c+1];
                    // Drops the colour letter itself, which was added to thisString on the
                    // previous step.
                    thisString = thisString.substring(0, thisString.length() -1);

                    thisString = new StringBuffer(thisString).reverse().toString();
                    // The earlier-built text, which comes later in the string, is attached after
                    // the new segment, so segments end up in reading order.
                    textBuilder = (class_2585) new class_2585(thisString).method_27692(class_124.method_544(color)).method_10852(textBuilder);
                    thisString = "";
                }else {
                    thisString = thisString + cha[c];
                }

            }
            return textBuilder;
        }
    }
