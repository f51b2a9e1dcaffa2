/*
 * Exercises the countdown-reload plugin end to end through the Bukkit stub. Each test reloads the
 * plugin from plugin.yml and collects every message sent to the single player in seen. It then
 * sends commands with dispatch and fires the plugin's Swing Timer by calling its listeners
 * directly, so the tests run without waiting for real time.
 */
package GUI;

import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.util.*;

import javax.swing.Timer;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class mainClassTest {
    static final String P = "§8[§e§lSreload§8] §7";
    final List<String> seen = new ArrayList<>();

    @Before
    public void load() {
        // Set before reload so anything the plugin sends while enabling is captured too; JUnit
        // makes a fresh instance, and so a fresh list, for each test.
        Bukkit.player = seen::add;
        Bukkit.reload();
    }

    static mainClass plugin() {
        return (mainClass) Bukkit.plugin;
    }

    static void tick(Timer timer) {
        for (ActionListener listener : timer.getActionListeners()) {
            // A null event stands for one timer firing, run synchronously on this thread, so the
            // listeners must not read the event.
            listener.actionPerformed(null);
        }
    }

    String last() {
        return seen.get(seen.size() - 1);
    }

    @Test
    public void loadsFromPluginYmlAndRoutesDeclaredCommands() {
        assertTrue(Bukkit.getPluginManager().listeners.contains(Bukkit.plugin));
        Bukkit.dispatch("/sreload");
        Bukkit.dispatch("/made-up");
        assertEquals(Arrays.asList(P + "Перезапуск сервера начался", "Unknown command: made-up"), seen);
    }

    @Test
    public void sreloadAnnouncesMinutesLeftThenReloads() {
        mainClass started = plugin();
        Bukkit.dispatch("sreload");
        Timer timer = started.timer;
        List<String> said = new ArrayList<>();
        for (int n = 0; n < 10; n++) {
            seen.clear();
            tick(timer);
            said.add(String.join("", seen));
        }
        String in = P + "Сервер перезапустится через ";
        // Over ten ticks, silent ticks join to an empty string, announcements fall at nine, five,
        // two and one minutes left, and the tenth tick reloads.
        assertEquals(Arrays.asList(in + "9 мин.", "", "", "", in + "5 мин.", "", "", in + "2 мин.", in + "1 мин.",
                P + "Перезапуск сервера."), said);
        assertNotSame(started, Bukkit.plugin);
        assertFalse(timer.isRunning());
    }

    @Test
    public void sreloadStopCancelsFromTheFirstMinute() {
        Bukkit.dispatch("sreload-stop");
        assertEquals(P + "Перезапуск сервера не запущен.", last());
        Bukkit.dispatch("sreload");
        Timer timer = plugin().timer;
        Bukkit.dispatch("sreload");
        Bukkit.dispatch("sreload-stop");
        assertEquals(P + "Перезапуск сервера отменён.", last());
        assertFalse(timer.isRunning());
        // A second sreload while one is running is expected to leave count where the first start
        // put it.
        assertEquals(1, plugin().count);
    }

    @Test
    public void sreloadPauseKeepsCountAndStopStillCancels() {
        Bukkit.dispatch("sreload-pause");
        assertEquals(P + "Перезапуск сервера не запущен.", last());
        Bukkit.dispatch("sreload");
        Timer timer = plugin().timer;
        tick(timer);
        tick(timer);
        Bukkit.dispatch("sreload-pause");
        assertEquals(P + "Перезапуск сервера приостановлен.", last());
        assertFalse(timer.isRunning());
        // Two ticks after the start leave count at 3, and pausing is expected to keep it there
        // rather than reset it.
        assertEquals(3, plugin().count);
        Bukkit.dispatch("sreload-stop");
        assertEquals(P + "Перезапуск сервера отменён.", last());
    }
}
