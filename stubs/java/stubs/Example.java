package stubs;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.solvalix.clientsideteams.Main;
import com.solvalix.clientsideteams.mixin.AbovePlayerHeadNameMixin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v1.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1007;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_640;

/**
 * Example that plays the game client's part, and no more: java stubs.Example LOCAL_PLAYER
 * [OTHER_PLAYER ...]. It starts the paste-site stand-in on the folder named by -Dpastes, puts
 * every named player in the tab list, starts the mod as the loader would, then ticks 20 times a
 * second, running each chat line typed on standard input; a line starting with / is a command.
 * It prints what the player receives, and each tab-list name and name tag when it changes.
 */
public class Example {

    private static final String END = "end of input";

    public static void main(String[] args) throws Exception {
        PasteSite.start(Paths.get(System.getProperty("pastes", "../stubs/pastes")));
        class_310 client = new class_310(args);
        new Main().onInitialize();
        class_1007 renderer = new class_1007(AbovePlayerHeadNameMixin.class);
        Map<String, String> shown = new HashMap<>();

        // Typed lines are taken off standard input as they come and run on the tick thread below.
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread keyboard = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    typed.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            typed.add(END);
        });
        keyboard.setDaemon(true);
        keyboard.start();

        for (boolean ended = false; !ended; Thread.sleep(50)) {
            for (String line; (line = typed.poll()) != null; ) {
                ended |= line == END;
                if (line.startsWith("/")) {
                    try {
                        ClientCommandManager.DISPATCHER.execute(line.substring(1), new FabricClientCommandSource() { });
                    } catch (CommandSyntaxException e) {
                        client.field_1724.method_7353(new class_2585(e.getMessage()).method_27692(class_124.method_544('c')), false);
                    }
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            client.field_1724.received.forEach(System.out::println);
            client.field_1724.received.clear();
            for (class_640 player : client.method_1562().method_2880()) {
                String name = player.method_2966().getName();
                show(shown, "[tab list] " + name + ": ", player.getShownName());
                show(shown, "[name tag] " + name + ": ", renderer.renderLabelIfPresent(class_2561.method_30163(name)).toString());
            }
        }
        System.exit(0);
    }

    private static void show(Map<String, String> shown, String what, String now) {
        if (!now.equals(shown.put(what, now))) {
            System.out.println(what + now);
        }
    }
}
