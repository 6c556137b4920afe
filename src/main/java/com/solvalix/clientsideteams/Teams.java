package com.solvalix.clientsideteams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;

/**
 * One team loaded from a remote text file. Line 1 is "TeamName: ...", line 2 is "SmallName: ...",
 * and the member names follow.
 */
public class Teams {

    private String TeamName;
    private String SmallName;
    private URL link;
    private List<String> Players;

    public void setPlayers(List<String > players) {
        this.Players = players;
    }
    public void setSmallName(String name) {
        this.SmallName = name;
    }
    public void setTeamName(String teamName) {
        this.TeamName = teamName;
    }
    public void setURL(URL url) {
        link = url;
    }
    public URL getLink() {
        return link;
    }
    public String getSmallName() {
        return SmallName;
    }
    public String getTeamName() {
        return TeamName;
    }
    public List<String> getPlayers() {
        return Players;
    }
    /**
     * Creates the file in the working directory with one example link on first run. Returns false
     * only when an exception is thrown.
     */
    public static boolean createTeamsFile() {
        try {
            File f = new File("ClientSideTeams.txt");
            if (!f.exists()) {
                f.createNewFile();
                FileWriter file = new FileWriter("ClientSideTeams.txt", true);
                file.write("https://pastebin.com/raw/EXAMPLETEAM\n");
                file.close();
                System.out.println("ClientSideteams.txt created to store pastebin links!");
                return true;
            }else {
                System.out.println("ClientSideTeams.txt found!");
                return true;
            }

        }catch(Exception e)
        { e.printStackTrace();
            return false; }
    }
    /**
     * Skips `linesToSkip` lines and returns the next one. With 0 it is a plain readLine, so the calls
     * below read consecutive lines.
     */
    public static String getLineFromBufferedReader(int linesToSkip, BufferedReader r) throws IOException {
        for (int x = 0; x < linesToSkip; x++) {
            r.readLine();
        }
        return r.readLine();
    }
    /**
     * Rebuilds Main.teams from the file, one URL per line. A link that throws IOException, including
     * a malformed URL, is skipped and the remaining lines still load.
     */
    public static void getTeamList() {
        Main.teams.clear();
        File f = new File("ClientSideTeams.txt");
        try {
            Scanner reader = new Scanner(f);
            while (reader.hasNextLine()) {
                try {
                    URL url = new URL(reader.nextLine());
                    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                    List<String> newTeamPlayers = new ArrayList<String>();
                    Teams newTeam = new Teams();

                    // If the remote file has fewer than two lines, this gets null, and the link is
                    // skipped like a bad one.
                    newTeam.setTeamName(Teams.getLineFromBufferedReader(0,in).replace("TeamName: ",""));
                    newTeam.setSmallName(Teams.getLineFromBufferedReader(0,in).replace("SmallName: ", ""));
                    newTeam.setURL(url);

                    String line = in.readLine();
                    // Members stop at end of file, at an empty line, or at the first line
                    // containing a space. Anything after that point is ignored.
                    while (line != null && !line.contains(" ") && !line.isEmpty()) {
                        newTeamPlayers.add(line);
                        line = in.readLine();
                    }

                    newTeam.setPlayers(newTeamPlayers);
                    in.close();
                    Main.teams.add(newTeam);

                } catch (IOException | NullPointerException e) {
                    System.out.println("A pastebin link is invalid!");
                }
            }
            reader.close();
        } catch(Exception e ) {
            e.printStackTrace();
        }
    }
    /**
     * Appends one link. The file is created first in case it was deleted since startup.
     */
    public static boolean newTeam(URL url) {
        try {
        Teams.createTeamsFile();
        FileWriter file = new FileWriter("ClientSideTeams.txt", true);
        file.write(url.toString()+"\n");
        file.close();
        System.out.println("Written new pastebin link to ClientSideTeams.txt");
        return true;
    }catch(Exception e){
        e.printStackTrace();
        return false;
    }
    }
    /**
     * Overwrites the file with the links of Main.teams in list order, so the file matches memory
     * after a removal.
     */
    public static boolean rewriteFile() {
        try {
            Teams.createTeamsFile();
            FileWriter file = new FileWriter("ClientSideTeams.txt",false);
            for (final Teams team : Main.teams) {
                file.write(team.getLink().toString() +"\n");
            }
            file.close();
            System.out.println("Re-written ClientSideTeams.txt");
            return true;
                }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * The caller must ensure method_1562() is non-null; the tick handler checks this before
     * calling.
     */
    public static Collection<class_640> getOnlinePlayers() {
        return class_310.method_1551().method_1562().method_2880();
    }
    /**
     * When enabled, team tags are applied first and the special-user loop runs afterwards, so a
     * custom name overrides a team tag. A player on several teams gets the tag of the last team in
     * Main.teams. Players on no team keep their current name.
     */
    public static void changeOnlinePlayersNames() {
        Collection<class_640> players = getOnlinePlayers();
        if (Main.cstStatus()) {
            for (class_640 p : players) {
                for (final Teams team : Main.teams) {
                    for (String teamPlayerName : team.getPlayers()) {
                        if (p.method_2966().getName().equalsIgnoreCase(teamPlayerName)) {
                                // Example: small name "&bRED" and player "Steve" give a grey "[",
                                // "RED" in colour b, a grey "] ", then "Steve" after &r.
                                p.method_2962(Main.chat("&7["+team.getSmallName()+"&7] &r"+p.method_2966().getName()));
                        }
                    }
                }
            }
            for (class_640 p : players) {
                for (SpecialUser specialUser : Main.specialUsers) {
                    if (p.method_2966().getName().equalsIgnoreCase(specialUser.getPlayerName())) {
                        p.method_2962(Main.chat(specialUser.getCustomName()));
                    }
                }
            }
        }else {
            for (class_640 p : players) {
                // Disabled: every listed player is reset to their plain name.
                p.method_2962(class_2561.method_30163(p.method_2966().getName()));
            }
        }
    }
}
