// Stand-in for the Bukkit API and a console server with one player.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    public static Player player;
    public static JavaPlugin plugin;
    private static PluginManager pluginManager;
    private static final Set<String> commands = new HashSet<>();

    public static void main(String[] args) throws Exception {
        player = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8")::println;
        reload();
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            dispatch(in.nextLine());
        }
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Sends only to the one player and returns nothing, unlike Bukkit, where broadcastMessage
     * reaches every online player and returns how many received it.
     */
    public static void broadcastMessage(String message) {
        player.sendMessage(message);
    }

    public static void reload() {
        pluginManager = new PluginManager();
        commands.clear();
        String main = null;
        Scanner yml = new Scanner(Bukkit.class.getResourceAsStream("/plugin.yml"), "UTF-8");
        while (yml.hasNextLine()) {
            String line = yml.nextLine();
            if (line.startsWith("main:")) {
                main = line.substring(5).trim();
            } else if (line.matches("  \\S+:")) {
                commands.add(line.trim().replace(":", ""));
            }
        }
        try {
            plugin = (JavaPlugin) Class.forName(main).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        plugin.onEnable();
    }

    public static void dispatch(String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        if (commands.contains(words[0])) {
            plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            player.sendMessage("Unknown command: " + words[0]);
        }
    }
}
