/*
 * Holds one player-name and custom-name pair. getSpecialUsers downloads a fixed remote list and
 * rebuilds Main.specialUsers from it. Teams.changeOnlinePlayersNames then gives those players
 * their custom names, which override team tags.
 */
package com.solvalix.clientsideteams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class SpecialUser {

    private String playerName;
    private String customName;

    public void setPlayerName(String n) {
        playerName = n;
    }
    public void setCustomName(String n) {
        customName = n;
    }
    public String getPlayerName() {
        return playerName;
    }
    public String getCustomName() {
        return customName;
    }
    /**
     * Reloads Main.specialUsers from a remote list with one "name:nick" per line. For example,
     * "Steve:&cBoss" gives player "Steve" and custom name ":&cBoss", because the colon stays in
     * the nick.
     */
    public boolean getSpecialUsers() {
        try {
            // The list is cleared before the download, so a failed fetch leaves it empty, or
            // holding only the lines read before the failure.
            Main.specialUsers.clear();
            URL url = new URL("https://pastebin.com/raw/EXAMPLEUSERS");
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = in.readLine();
            while (line != null) {
                String userName = "";
                // Collects characters up to the first colon; setting c to the last index ends the
                // loop. A line without a colon becomes the player name, with an empty custom name.
                for (int c = 0; c <= line.length() -1; c++) {
                    if (line.toCharArray()[c] == ':') {
                        c = line.length() -1;
                    }else {
                        userName += line.toCharArray()[c];
                    }
                }
                String newNick = line.substring(userName.length());
                SpecialUser newPlayer = new SpecialUser();
                newPlayer.setPlayerName(userName.replace(":", ""));
                newPlayer.setCustomName(newNick);

                line = in.readLine();
                Main.specialUsers.add(newPlayer);
            }

            in.close();
        }catch (IOException e) {
            System.out.println("SpecialUser pastebin link is invalid!");
        }
        // Returns true even after an IOException, so the result does not show whether the load
        // worked.
        return true;
    }
}
