/*
 * Registers the client-side /cteams command tree with Brigadier. The bare command toggles the mod
 * through Main, and the subcommands add, delete, list and search teams held in Main.teams. Each
 * handler reads or changes that shared list and the links file through Teams, then writes result
 * lines through method_7353. Handlers that change names or state call
 * Teams.changeOnlinePlayersNames afterwards, so visible names follow the new data. Success paths
 * end with boop and failure paths with badBoop.
 */
package com.solvalix.clientsideteams.Commands;

import com.solvalix.clientsideteams.Main;
import com.solvalix.clientsideteams.SpecialUser;
import com.solvalix.clientsideteams.Teams;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.minecraft.class_2558;
import net.minecraft.class_2568;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

public class Commands {

    /**
     * Success sound for the handlers below; it looks up the player on each call instead of caching
     * it.
     */
    private static void boop() {
        class_746 p = class_310.method_1551().field_1724;
        p.method_5783(class_3417.field_15116, 0.5f, 1);
    }
    /**
     * Same call as boop with the last argument lowered from 1 to 0.1, used on every failure path
     * so the two outcomes sound different.
     */
    private static void badBoop() {
    class_746 p = class_310.method_1551().field_1724;
        p.method_5783(class_3417.field_15116, 0.5f, 0.1f);
}
    /**
     * Every registration below starts at the literal "cteams". Brigadier merges nodes that share a
     * name, so the later calls add subcommands under one node and keep the executes set here for
     * the bare command.
     */
    public static void initCommands() {
    ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").executes((source) -> {
        class_746 p = class_310.method_1551().field_1724;
        // Acts as a toggle: if the mod is on it is turned off, otherwise on. The message is sent
        // before the flag changes, and Main.disable and Main.enable also refresh player names.
        if (Main.cstStatus()) {
            p.method_7353(Main.chat(Main.modName + "Clientsideteams &cDisabled!"), false);
            badBoop();
            Main.disable();
        } else {
            p.method_7353(Main.chat(Main.modName + "Clientsideteams &aEnabled!"), false);
            boop();
            Main.enable();
        }
        // Brigadier treats the returned int as the success count; every handler here returns 1,
        // even when it reports an error.
        return 1;
    }));
    ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
            ClientCommandManager.literal("help").executes((source) ->{
             class_746 p = class_310.method_1551().field_1724;
                boop();
                p.method_7353(Main.chat(Main.modName + "&7Arguments listed below, &ahover&7 for their action."), false);
                // Two style transforms are chained. The first attaches the guide address through
                // class_2558, and the second attaches the tooltip text through class_2568 that the
                // opening line tells the player to hover over.
                p.method_7353(Main.chat(Main.modName+ "&6[GUIDE TO TEAM CREATION]")
                .method_27694((style) -> {return style.method_10958(new class_2558(class_2558.class_2559.field_11749, "https://guide.example/help.html"));})
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Click for a guide on how to\n register your own team!")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a add &7[&apastebin raw url&7]")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Add a team from a pastebin link.")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a del &7[&ateam name&7]")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Remove a team.")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a list")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7List of your current shown teams.")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a show &7[&ateam name&7]")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Display a team by searching by team name.")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a reload")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Reload all teams to apply any updates from the pastebin.")));}),
                        false);
                p.method_7353(Main.chat(Main.modName + "&a findplayer &7[&ausername&7]")
                        .method_27694((style) -> {return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Search all teams for a player.")));}),
                        false);
                // Listing help also reapplies team names to online players, as reload does.
                Teams.changeOnlinePlayersNames();
            return 1;
        })));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("add").then(
                        ClientCommandManager.argument("pastebinLink", StringArgumentType.greedyString()).executes((source) -> {
                            // greedyString takes the rest of the line, spaces included, so spaces
                            // are stripped; for example "raw/ ab cd" becomes "raw/abcd".
                            String stringURL = source.getArgument("pastebinLink", String.class).replace(" ", "");
                            class_746 p = class_310.method_1551().field_1724;
                            try {
                                 // A malformed address throws MalformedURLException, which is an
                                 // IOException, so it reaches the catch below and is reported as
                                 // an invalid link. The page is opened and its first line read
                                 // before the prefix check.
                                 URL url = new URL(stringURL);
                                 BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                                String teamname = in.readLine();
                                // The raw-pastebin prefix only has to appear somewhere in the
                                // address, because contains is used and not startsWith.
                                if (url.toString().contains("https://pastebin.com/raw/")) {
                                    // An empty or one-line page is a wrong format too.
                                    if (teamname != null && teamname.contains("TeamName: ")) {
                                    // The second line must hold "SmallName: ". Together with the
                                    // first-line check, this matches the two header lines that
                                    // Teams.getTeamList strips and stores.
                                    String smallname = in.readLine();
                                    if (smallname != null && smallname.contains("SmallName: ")) {
                                    // Append first, then reload, because getTeamList rebuilds
                                    // Main.teams from the file. This refetches every saved link, not
                                    // just the new one.
                                    Teams.newTeam(url);
                                    Teams.getTeamList();
                                    boop();
                                    // The shown name drops the label; for example "TeamName: Red"
                                    // prints as "Red".
                                    p.method_7353(Main.chat(Main.modName + "&7Added team &a" + teamname.replace("TeamName: ", "") + "&r&7!"),false);
                                    Teams.changeOnlinePlayersNames();}
                                    else {
                                        badBoop();
                                        p.method_7353(Main.chat(Main.modName + "&cInvalid format of pastebin file."), false);
                                    }}
                                    else {
                                        badBoop();
                                        p.method_7353(Main.chat(Main.modName + "&cInvalid format of pastebin file."), false);
                                    }}
                                else {
                                    badBoop();
                                    p.method_7353(Main.chat(Main.modName + "&cInvalid link."), false);
                                }
                                in.close();
                            }catch (IOException e) {
                                badBoop();
                                p.method_7353(Main.chat(Main.modName + "&cInvalid link."), false);}
                            return 1;}))));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("reload").executes((source) -> {
                    class_746 p = class_310.method_1551().field_1724;
                    // Order matters: the file must exist before it is read, and both Main.teams
                    // and Main.specialUsers are rebuilt before names are reapplied from them.
                    Teams.createTeamsFile();
                    Teams.getTeamList();
                    new SpecialUser().getSpecialUsers();
                    Teams.changeOnlinePlayersNames();
                    boop();
                    p.method_7353(Main.chat(Main.modName + "&7Reloaded successfully"),false);
                    return 1;
                })));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("list").executes((source) -> {
                    class_746 p = class_310.method_1551().field_1724;
                    boop();
                    p.method_7353(Main.chat(Main.modName + "&7Your teams: "), false);
                    // Prints one line per loaded team with its long name, short tag and member
                    // count. Clicking a line uses that team's stored link.
                    for (final Teams team : Main.teams) {
                                p.method_7353(Main.chat(Main.modName + "&7 > &r" + team.getTeamName() + " &r&7[" + team.getSmallName() + "&r&7] &7- " + team.getPlayers().size() + " &7members")
                                        .method_27694((style) -> {
                                            return style.method_10958(new class_2558(class_2558.class_2559.field_11749, team.getLink().toString()));
                                        })
                                        .method_27694((style) -> {
                                            return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Click to see pastebin.")));
                                        }), false);
                            }
                    return 1;
                })));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("show").then(
                        ClientCommandManager.argument("teamname", StringArgumentType.string()).executes((source) -> {
                            // StringArgumentType.string() reads one unquoted word or a quoted
                            // string, so a team name with spaces must be quoted here.
                            String teamname = source.getArgument("teamname", String.class);
                            class_746 p = class_310.method_1551().field_1724;
                            boolean found = false;
                            // Matching is a case-insensitive substring test, and every matching
                            // team is printed with its members; for example "red" matches both
                            // "Red Team" and "Shredders".
                            for (final Teams team : Main.teams) {
                                if (team.getTeamName().toLowerCase().contains(teamname.toLowerCase())) {
                                    found = true;
                                    p.method_7353(Main.chat(Main.modName + "&7Team found:"),false);
                                    p.method_7353(Main.chat(Main.modName + "&7 > &r" + team.getTeamName() + " &r&7[&r" + team.getSmallName() + "&r&7] - " + team.getPlayers().size() + " &r&7members")
                                            .method_27694((style) -> {
                                                return style.method_10958(new class_2558(class_2558.class_2559.field_11749, team.getLink().toString()));
                                            })
                                            .method_27694((style) -> {
                                                return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Click to see pastebin.")));
                                            }),false);
                                    for (String member : team.getPlayers()) {
                                        p.method_7353(Main.chat(Main.modName + "&7 - &r" + member), false);
                                    }
                                }

                            }
                            // The sound plays once after the whole search, not once per match.
                            if (!found) {
                                badBoop();
                                p.method_7353(Main.chat(Main.modName + "&cTeam not found"), false);
                            }else {
                                boop();
                            }
                            return 1;
                        }))));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("del").then(
                        ClientCommandManager.argument("teamname", StringArgumentType.greedyString()).executes((source) -> {
                            // Unlike show, del takes the rest of the line, so multi-word names
                            // need no quotes.
                            String teamname = source.getArgument("teamname", String.class);
                            class_746 p = class_310.method_1551().field_1724;
                            boolean found = false;
                            // iterate over a copy so removing from Main.teams is safe
                            for (final Teams team : new ArrayList<>(Main.teams)) {
                                // The same case-insensitive substring rule as show, so every match
                                // is removed; for example "a" deletes every team whose name
                                // contains an a.
                                if (team.getTeamName().toLowerCase().contains(teamname.toLowerCase())) {
                                    found = true;
                                    Main.teams.remove(team);
                                    // The file is rewritten after each removal from Main.teams, so
                                    // the saved links always match the in-memory list.
                                    Teams.rewriteFile();
                                    boop();
                                    p.method_7353(Main.chat(Main.modName + "&7Removed team &r" + team.getTeamName()), false);
                                }
                            }if (found == false) {
                                p.method_7353(Main.chat(Main.modName + "&cTeam not found"), false);
                                badBoop();
                            }
                            return 1;
                        }))));
        ClientCommandManager.DISPATCHER.register(ClientCommandManager.literal("cteams").then(
                ClientCommandManager.literal("findplayer").then(
                        ClientCommandManager.argument("playername", StringArgumentType.string()).executes((source) -> {
                            // Spaces are stripped because a quoted argument could contain them.
                            String searchName = source.getArgument("playername", String.class).replace(" ", "");
                            class_746 p = class_310.method_1551().field_1724;
                            boolean found = false;
                            // Every player entry of every team is tested, so one search can list
                            // several players, and a player on two teams is reported once per
                            // team.
                            for (final Teams team : Main.teams) {
                                for (String playerName : team.getPlayers()) {
                                    if (playerName.toLowerCase().contains(searchName.toLowerCase())) {
                                        found = true;
                                        p.method_7353(Main.chat(Main.modName + "&a" + playerName + "&7 found in &r" + team.getTeamName())
                                                .method_27694((style) -> {
                                                    return style.method_10958(new class_2558(class_2558.class_2559.field_11749, team.getLink().toString()));
                                                })
                                                .method_27694((style) -> {
                                                    return style.method_10949(new class_2568(class_2568.class_5247.field_24342, Main.chat("&7Click to see pastebin.")));
                                                }) ,false);
                                    }
                                }
                            }if (found == false) {
                                badBoop();
                               p.method_7353(Main.chat(Main.modName + "&cPlayer not found"), false);
                            }else boop();
                            return 1;
                        }))));}}
