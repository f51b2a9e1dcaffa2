/*
 * Runs a ten-minute countdown to a server reload as a Bukkit plugin, driven by a Swing timer and
 * three commands. The start command creates the timer, whose ticks advance the shared count field
 * and broadcast warnings until the reload. The stop command cancels the countdown and resets the
 * count, while the pause command only halts the timer.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class mainClass extends JavaPlugin implements Listener {

    /**
     * Null means no countdown exists; pause leaves it set, so stop can still cancel a paused
     * countdown.
     */
    Timer timer;
    /**
     * Tick counter, 1 before the first tick; each tick adds one before the switch, so the first
     * tick sees 2.
     */
    byte count = 1;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("sreload")) {
            player.sendMessage("§8[§e§lSreload§8] §7Перезапуск сервера начался");
            // Stopping the earlier timer keeps two countdowns from running at once; count is not
            // reset here, so a start after a pause resumes from the kept value.
            if (timer != null) {
                timer.stop();
            }

            // Ticks once a minute; the restart happens on the tenth tick
            timer = new Timer(60000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    count++;
                    // Counts without a case (3 to 5, 7, 8) send nothing; for example, count 6 is
                    // the fifth tick, five minutes before the reload on count 11.
                    switch (count) {
                        case 2: {
                            Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Сервер перезапустится через 9 мин.");
                            break;
                        }
                        case 6: {
                            Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Сервер перезапустится через 5 мин.");
                            break;
                        }
                        case 9: {
                            Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Сервер перезапустится через 2 мин.");
                            break;
                        }
                        case 10: {
                            Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Сервер перезапустится через 1 мин.");
                            break;
                        }
                        case 11: {
                            Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Перезапуск сервера.");
                            Bukkit.reload();
                            // Stopping the timer after the reload ends further ticks.
                            timer.stop();
                            break;
                        }
                    }
                }
            });
            timer.start();
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("sreload-stop")) {

            if (timer != null) {
                Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Перезапуск сервера отменён.");
                timer.stop();
                // Resetting to 1 lets the next start run the full ten minutes.
                count = 1;
                timer = null;
            } else {
                player.sendMessage("§8[§e§lSreload§8] §7Перезапуск сервера не запущен.");
            }

            return true;
        }

        if (cmd.getName().equalsIgnoreCase("sreload-pause")) {

            if (timer != null) {
                Bukkit.broadcastMessage("§8[§e§lSreload§8] §7Перезапуск сервера приостановлен.");
                // The count is kept; sreload-stop still sees the timer and can reset it.
                timer.stop();
            } else {
                player.sendMessage("§8[§e§lSreload§8] §7Перезапуск сервера не запущен.");
            }

            return true;
        }
        // False tells Bukkit the command was not handled here.
        return false;
    }
}
