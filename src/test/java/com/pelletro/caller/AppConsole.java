/*
 * Drives the app by hand from a terminal. main runs this class's single test through JUnitCore so
 * Robolectric sets up the Android environment. session starts an activity and reads commands from
 * standard input one line at a time. run maps each line's first word onto an AppDriver action.
 * report then prints what is new since the last report (toasts, speech, intents leaving the app),
 * followed by the current screen, open dialogs, popup menu and pending permission request. A
 * command that throws a RuntimeException is printed and the session goes on.
 */
package com.pelletro.caller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import com.pelletro.caller.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

/**
 * The app's start here: runs the app under Robolectric as a phone would, from its launcher screen
 * (or the screen named by the system property "start.activity"), prints what the screen shows and
 * takes a person's commands from standard input. Run through start.sh, not as a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    private static final String HELP = "commands: tap <id|text> | long <id|text> | type <id|text> <text>"
            + " | row <id> <n> | seek <id> <n> | menu <item> | back | wait <seconds> | grant | deny"
            + " | copy <file> [name] | png <file> | show | help | quit";

    public static void main(String[] args) {
        // Going through JUnitCore is what makes the Robolectric runner and the graphics mode
        // declared on this class take effect.
        org.junit.runner.Result result = new JUnitCore().run(AppConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 when the session ended without a failure, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final AppDriver driver = new AppDriver();
    /**
     * How many entries of driver.outside and driver.spoken have already been printed, so each
     * report prints only newer ones.
     */
    private int intentsShown;
    private int spokenShown;

    @Test
    @SuppressWarnings("unchecked")
    public void session() throws Exception {
        StandIns.start();
        // The property holds a fully qualified class name; an unknown name makes Class.forName
        // throw and ends the session.
        String name = System.getProperty("start.activity", FirstActivity.class.getName());
        driver.start((Class<? extends Activity>) Class.forName(name));
        System.out.println(HELP);
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (true) {
            System.out.print("> ");
            System.out.flush();
            line = in.readLine();
            // End of input (null) or quit ends the loop, so piped input stops after its last line.
            if (line == null || line.trim().equals("quit")) {
                break;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Echoes the command so a saved transcript shows which output followed which input.
            System.out.println("> " + line);
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            report();
        }
        StandIns.stop();
    }

    private void run(String line) throws Exception {
        // Split into at most two parts so the rest keeps its spaces: "type search hello world"
        // gives target "search" and, after the split below, text "hello world".
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                driver.tap(rest);
                break;
            case "long":
                driver.longPress(rest);
                break;
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                driver.type(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "row": {
                // With no number this throws ArrayIndexOutOfBoundsException, and a non-number
                // throws NumberFormatException; session catches both.
                String[] parts = rest.split("\\s+");
                driver.row(parts[0], Integer.parseInt(parts[1]));
                break;
            }
            case "seek": {
                String[] parts = rest.split("\\s+");
                driver.seek(parts[0], Integer.parseInt(parts[1]));
                break;
            }
            case "menu":
                driver.menuItem(rest);
                break;
            case "back":
                driver.back();
                break;
            case "wait":
                // Seconds may be fractional: "1.5" becomes 1500 ms of app time.
                driver.pass(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                break;
            case "grant":
            case "deny":
                // One case serves both words; the command word itself decides grant or deny.
                driver.answerPermission(words[0].equals("grant"));
                break;
            case "copy": {
                String[] parts = rest.split("\\s+");
                File source = new File(parts[0]);
                // Copies a host file into the emulated external storage under the given name, or
                // else the source's own name, replacing any file already there.
                File target = new File(Environment.getExternalStorageDirectory(),
                        parts.length > 1 ? parts[1] : source.getName());
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("copied to " + target);
                break;
            }
            case "png":
                savePng(new File(rest));
                break;
            case "show":
                // Does nothing itself; the report after every command prints the screen.
                break;
            default:
                System.out.println(HELP);
        }
    }

    private void savePng(File file) throws Exception {
        View root = driver.root();
        // Sized to the current root but at least 1 by 1, because a bitmap cannot be 0 pixels wide
        // or high.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Drawing real pixels into the bitmap relies on the NATIVE graphics mode set on this
        // class.
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private void report() {
        // newToasts keeps its own counter inside the driver, so each toast is also printed only
        // once.
        for (String toast : driver.newToasts()) {
            System.out.println("toast: " + toast);
        }
        for (; spokenShown < driver.spoken.size(); spokenShown++) {
            System.out.println("speaks: " + driver.spoken.get(spokenShown));
        }
        for (; intentsShown < driver.outside.size(); intentsShown++) {
            Intent intent = driver.outside.get(intentsShown);
            System.out.println("opens outside the app: " + intent.getAction() + " " + intent.getData()
                    + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        }
        Activity top = driver.top();
        // With no activity left, dialogs, menus and permission requests are not reported.
        if (top == null) {
            System.out.println("== the app has closed");
            return;
        }
        StringBuilder screen = new StringBuilder();
        AppDriver.describe(top.getWindow().getDecorView(), 0, screen);
        System.out.println("== screen " + top.getClass().getSimpleName());
        System.out.print(screen);
        List<Dialog> dialogs = driver.dialogs();
        for (Dialog dialog : dialogs) {
            StringBuilder text = new StringBuilder();
            // Dialog views start one level deeper so they read as nested under the screen.
            AppDriver.describe(dialog.getWindow().getDecorView(), 1, text);
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            System.out.print(text);
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // getLatestPopupMenu can return a menu already closed, so the items are printed only while
        // it shows.
        if (popup != null && shadowOf(popup).isShowing()) {
            System.out.println("== popup menu");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                System.out.println("  " + popup.getMenu().getItem(i).getTitle());
            }
        }
        ShadowActivity.PermissionsRequest request = driver.pendingPermission();
        if (request != null) {
            System.out.println("== the system asks for permission: "
                    + String.join(", ", request.requestedPermissions) + " (grant or deny)");
        }
    }
}
