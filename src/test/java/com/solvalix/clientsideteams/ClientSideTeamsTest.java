package com.solvalix.clientsideteams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.solvalix.clientsideteams.mixin.AbovePlayerHeadNameMixin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v1.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.PasteSite;

/** Runs the mod as the game joins it: a client, the paste site on pastes written here, commands and ticks. */
class ClientSideTeamsTest {

    /**
     * Every link is this prefix plus a file name in pastes; the tests expect PASTES + "BLUE" to
     * give the text of pastes/BLUE.
     */
    static final String PASTES = "https://pastebin.com/raw/";
    /**
     * A team paste is a TeamName line, then a SmallName line with its colour code, then one member
     * per line.
     */
    static final String RED_TEAM = "TeamName: Red Team\nSmallName: &cRED\nSteve\nAlex\n";
    /**
     * The mod's list of team links, one per line, relative to the working directory.
     */
    static final Path FILE = Paths.get("ClientSideTeams.txt");
    static Path pastes;
    /**
     * Snapshots taken before the first reset() replaces what onInitialize built.
     */
    static String fileAtStart;
    static List<String> teamsAtStart, usersAtStart;
    /**
     * The constructor makes each new client the current singleton, so the mod sees this test's
     * players and messages.
     */
    class_310 client;

    @BeforeAll
    static void start() throws Exception {
        pastes = Files.createDirectories(Paths.get("pastes"));
        paste("EXAMPLETEAM", RED_TEAM);
        paste("EXAMPLEUSERS", "Notch:&6[Dev] Notch\nAlex:&bAl\n");
        PasteSite.start(pastes);
        // Deleted so that onInitialize has to create it.
        Files.deleteIfExists(FILE);
        new class_310("Steve");
        new Main().onInitialize();
        fileAtStart = Files.readString(FILE);
        teamsAtStart = Main.teams.stream().map(t -> t.getTeamName() + " " + t.getPlayers()).collect(Collectors.toList());
        usersAtStart = Main.specialUsers.stream().map(u -> u.getPlayerName() + u.getCustomName()).collect(Collectors.toList());
    }

    @BeforeEach
    void reset() throws IOException {
        // Restored because reloadPicksUpAChangedPaste rewrites this paste.
        paste("EXAMPLETEAM", RED_TEAM);
        Files.writeString(FILE, PASTES + "EXAMPLETEAM\n");
        // Reloads Main.teams from the file just written, dropping teams left over from an earlier
        // add or del.
        Teams.getTeamList();
        new SpecialUser().getSpecialUsers();
        // Steve is the local player; Herobrine is in no team and is no special user.
        client = new class_310("Steve", "Alex", "Notch", "Herobrine");
    }

    static void paste(String id, String text) throws IOException {
        Files.writeString(pastes.resolve(id), text);
    }

    String run(String command) throws CommandSyntaxException {
        // Cleared so the result holds only this command's output, as "[chat] ..." and "[sound]
        // ..." lines.
        client.field_1724.received.clear();
        ClientCommandManager.DISPATCHER.execute(command, new FabricClientCommandSource() { });
        return String.join("\n", client.field_1724.received);
    }

    String tab(String name) {
        return client.method_1562().method_2880().stream().filter(p -> p.method_2966().getName().equals(name))
                .findFirst().map(class_640::getShownName).orElseThrow();
    }

    String nameTag(String name) throws ReflectiveOperationException {
        // Passes the name through the renderer with the mod's mixin applied.
        return new class_1007(AbovePlayerHeadNameMixin.class).renderLabelIfPresent(class_2561.method_30163(name)).toString();
    }

    List<String> teams() {
        return Main.teams.stream().map(Teams::getTeamName).collect(Collectors.toList());
    }

    @Test
    void startMakesTheFileAndLoadsTeamsAndSpecialUsers() throws Exception {
        assertEquals(PASTES + "EXAMPLETEAM\n", fileAtStart);
        assertEquals(List.of("Red Team [Steve, Alex]"), teamsAtStart);
        assertEquals(List.of("Notch:&6[Dev] Notch", "Alex:&bAl"), usersAtStart);
        assertTrue(run("cteams list").contains("Your teams"));
    }

    @Test
    void tickTimerTagsTheTabListAfter60Ticks() {
        // Only the 61st end-of-tick tags the list. No other test ticks, so the count starts at
        // zero here.
        for (int tick = 0; tick < 60; tick++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        assertEquals("Steve", tab("Steve"));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals("&7[&cRED&7] &rSteve", tab("Steve"));
        // Alex is in Red Team but is also a special user, and his custom name replaces the team
        // tag.
        assertEquals("&bAl", tab("Alex"));
        assertEquals("&6[Dev] Notch", tab("Notch"));
        assertEquals("Herobrine", tab("Herobrine"));
    }

    @Test
    void cteamsTogglesTheModOffAndOn() throws Exception {
        String said = run("cteams");
        assertTrue(said.contains("Clientsideteams &cDisabled!") && said.contains("pitch 0.1"), said);
        assertFalse(Main.cstStatus());
        // Disabling removes the tag at once, without a tick.
        assertEquals("Steve", tab("Steve"));
        said = run("cteams");
        assertTrue(said.contains("Clientsideteams &aEnabled!") && said.contains("pitch 1.0"), said);
        assertEquals("&7[&cRED&7] &rSteve", tab("Steve"));
    }

    @Test
    void helpPrintsItsLinesWithTheGuideLinkAndHovers() throws Exception {
        String said = run("cteams help");
        // Counts chat messages: splitting "[chat] A\n[chat] B" gives "", " A\n" and " B", so the
        // length minus one is 2.
        assertEquals(8, said.split("\\[chat]").length - 1);
        assertTrue(said.contains("&6[GUIDE TO TEAM CREATION] <click https://guide.example/help.html> <hover &7Click for a guide"), said);
        assertTrue(said.contains("&a show &7[&ateam name&7] <hover &7Display a team by searching by team name.>"), said);
    }

    @Test
    void addSavesLoadsAndTagsAWellFormedPaste() throws Exception {
        paste("BLUE", "TeamName: Blue\nSmallName: &9BLU\nHerobrine\n");
        assertTrue(run("cteams add " + PASTES + "BLUE").contains("&7Added team &aBlue&r&7!"));
        // The new link goes after the existing one, and the tab list is tagged with no tick.
        assertEquals(PASTES + "EXAMPLETEAM\n" + PASTES + "BLUE\n", Files.readString(FILE));
        assertEquals(List.of("Red Team", "Blue"), teams());
        assertEquals("&7[&9BLU&7] &rHerobrine", tab("Herobrine"));
    }

    @Test
    void addRefusesBadLinksAndPastesOfTheWrongFormat() throws Exception {
        paste("NOSMALL", "TeamName: Blue\nHerobrine\n");
        paste("ONELINE", "TeamName: Blue\n");
        paste("EMPTY", "");
        for (String link : List.of("not a link", "https://example.org/x")) {
            String said = run("cteams add " + link);
            assertTrue(said.contains("&cInvalid link.") && said.contains("pitch 0.1"), said);
        }
        // Each of these pastes exists but lacks the SmallName line or a member.
        for (String id : List.of("NOSMALL", "ONELINE", "EMPTY")) {
            String said = run("cteams add " + PASTES + id);
            assertTrue(said.contains("&cInvalid format of pastebin file.") && said.contains("pitch 0.1"), said);
        }
        assertEquals(PASTES + "EXAMPLETEAM\n", Files.readString(FILE));
    }

    @Test
    void reloadPicksUpAChangedPaste() throws Exception {
        paste("EXAMPLETEAM", "TeamName: Red Team\nSmallName: &cRED\nSteve\nHerobrine\n");
        assertTrue(run("cteams reload").contains("Reloaded successfully"));
        assertEquals(List.of("Steve", "Herobrine"), Main.teams.get(0).getPlayers());
        assertEquals("&7[&cRED&7] &rHerobrine", tab("Herobrine"));
    }

    @Test
    void teamLoadSkipsAFailedLinkAndAShortPasteAndLoadsTheRest() throws Exception {
        paste("SHORT", "TeamName: Short\n");
        // The missing paste and the one-line paste are skipped, and the team after them still
        // loads.
        Files.writeString(FILE, PASTES + "MISSING\n" + PASTES + "SHORT\n" + PASTES + "EXAMPLETEAM\n");
        run("cteams reload");
        assertEquals(List.of("Red Team"), teams());
    }

    @Test
    void listShowsEachTeamWithItsSmallNameSizeAndLink() throws Exception {
        // The 2 is the member count of RED_TEAM.
        assertTrue(run("cteams list").contains("&7 > &rRed Team &r&7[&cRED&r&7] &7- 2 &7members <click " + PASTES + "EXAMPLETEAM>"));
    }

    @Test
    void showFindsTeamsByAPhraseWithASpace() throws Exception {
        // The quotes keep the space inside one argument, and the lower-case phrase still finds
        // "Red Team".
        String said = run("cteams show \"red team\"");
        assertTrue(said.contains("&7Team found:") && said.contains("&7 - &rSteve") && said.contains("&7 - &rAlex"), said);
        said = run("cteams show Blue");
        assertTrue(said.contains("&cTeam not found") && said.contains("pitch 0.1"), said);
    }

    @Test
    void delRemovesMatchingTeamsFromMemoryAndFile() throws Exception {
        paste("BLUE", "TeamName: Blue\nSmallName: &9BLU\nHerobrine\n");
        // Loads two teams so the test can show the other one kept in memory and in the file.
        Files.writeString(FILE, PASTES + "EXAMPLETEAM\n" + PASTES + "BLUE\n");
        Teams.getTeamList();
        assertTrue(run("cteams del Red Team").contains("&7Removed team &rRed Team"));
        assertEquals(List.of("Blue"), teams());
        assertEquals(PASTES + "BLUE\n", Files.readString(FILE));
        assertTrue(run("cteams del Red Team").contains("&cTeam not found"));
    }

    @Test
    void findplayerNamesTheTeamsOfAPlayer() throws Exception {
        assertTrue(run("cteams findplayer alex").contains("&aAlex&7 found in &rRed Team <click " + PASTES + "EXAMPLETEAM>"));
        assertTrue(run("cteams findplayer Herobrine").contains("&cPlayer not found"));
    }

    @Test
    void nameTagTagsMembersAndGivesSpecialUsersTheirNames() throws Exception {
        // Name tags have no &r after the tag, unlike the tab list.
        assertEquals("&7[&cRED&7] Steve", nameTag("Steve"));
        assertEquals("&bAl", nameTag("Alex"));
        assertEquals("&6[Dev] Notch", nameTag("Notch"));
        assertEquals("Herobrine", nameTag("Herobrine"));
        Main.disable();
        assertEquals("Steve", nameTag("Steve"));
        // Turned back on because Main's state carries into later tests.
        Main.enable();
    }

    @Test
    void chatKeepsOnlyTextAfterColourCodes() {
        // Text before the first code is dropped, and the trailing && comes through as typed.
        assertEquals("&cRed&9Blue", Main.chat("lost&cRed&9Blue").toString());
        assertEquals("&cA&&", Main.chat("&cA&&").toString());
    }
}
