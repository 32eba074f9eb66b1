/*
 * Takes the system's side when the app runs under Robolectric. Activities sit on a stack of
 * ActivityControllers with the last one on top. launch pushes one, settle follows the starts and
 * finishes the app has requested, and finish pops one, hands its result to the requester through
 * the recorded start intent, and resumes the one below. Each user action looks up its target with
 * find, acts on it, then calls settle, so callers always see the state after the app has reacted.
 * Counters over the toast, speech and permission lists let callers read only what is new.
 */
package com.pelletro.caller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.AD.ADSDK;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part for the app under Robolectric: starts the activities the app asks for,
 * keeps their back stack and lifecycle, hands results back, answers permission requests, lets
 * time pass, and finds views by id name or text in the top dialog or screen. The speech engine is
 * Robolectric's, which reports init and each utterance done by itself; this collects what it
 * spoke.
 */
public class AppDriver {

    /**
     * Bottom to top; top() reads the last element.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Maps an activity started for a result to the activity that asked for it, keyed by object
     * identity.
     */
    private final Map<Activity, Activity> requesters = new IdentityHashMap<>();
    /**
     * The intent each stacked activity was started with; receiveResult needs it to match the
     * result to its request.
     */
    private final Map<Activity, Intent> startIntents = new IdentityHashMap<>();
    /** Intents the app sent outside itself (browser, mail, chooser, system settings). */
    public final List<Intent> outside = new ArrayList<>();
    /** Every utterance spoken so far, in order. */
    public final List<String> spoken = new ArrayList<>();
    /**
     * The last speech engine seen and how many of its utterances are already in spoken; a new
     * engine restarts the count at 0.
     */
    private TextToSpeech lastTts;
    private int ttsSeen;
    /**
     * How many of the application's shown toasts newToasts has already returned.
     */
    private int toastsSeen;
    /**
     * The last permission request stays readable after it is answered; remembering it keeps
     * pendingPermission and answerPermission from treating it as new.
     */
    private ShadowActivity.PermissionsRequest answeredRequest;

    public AppDriver() {
        // Robolectric keeps static state between tests, so screens of an earlier test would still
        // be registered on the process-wide event bus, and the ad flags an earlier test's server
        // answer set would still hold: each test starts with a new bus and the flags' first values,
        // as a new process would.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ADSDK.mIsGDT = false;
        ADSDK.mIsGDT_ = false;
        ADSDK.mIsGDT__ = false;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        // Null once every activity has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            list.add(c.get());
        }
        return list;
    }

    public Activity start(Class<? extends Activity> cls) {
        // ACTION_MAIN as a launcher sends it; with no requester, this activity's result goes
        // nowhere.
        launch(new Intent(app(), cls).setAction(Intent.ACTION_MAIN), null);
        settle();
        // This may not be an instance of cls: settle follows whatever the first activity starts,
        // and top is null if the app closed.
        return top();
    }

    private void launch(Intent intent, Activity requester) {
        Class<? extends Activity> cls = activityClass(intent);
        // Intents with no component in this app's package, or naming a class that cannot be
        // loaded, are only recorded in outside.
        if (cls == null) {
            outside.add(intent);
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The old top is paused before the new activity is created, matching Android's order.
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // Recorded before setup because the activity may start or finish others while it is being
        // created.
        startIntents.put(controller.get(), intent);
        if (requester != null) {
            requesters.put(controller.get(), requester);
        }
        // setup creates, starts, resumes and shows the activity in one call.
        controller.setup();
        // If the new activity finished during its own setup, the one below stays paused rather
        // than stopped; settle later removes the finished one and resumes it.
        if (below != null && !controller.get().isFinishing()) {
            below.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        // Implicit intents have no component.
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private ActivityController<? extends Activity> findController(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** Runs what is due on the main thread and lets worker threads finish, then follows the app's
     * activity starts and finishes until nothing changes. */
    public void settle() {
        // At most 50 rounds, so an app that keeps starting or finishing activities cannot keep
        // settle looping forever.
        for (int round = 0; round < 50; round++) {
            idle();
            boolean changed = false;
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(app()).getNextStartedActivityForResult()) != null) {
                // A negative request code marks a plain start; otherwise the current top is taken
                // as the requester.
                launch(started.intent, started.requestCode >= 0 ? top() : null);
                changed = true;
            }
            // Drops Robolectric's record of started activities once they have been launched above.
            shadowOf(app()).clearNextStartedActivities();
            // Walks from the top down so removals do not shift the indexes still to visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    finish(c);
                    changed = true;
                }
            }
            // Stops after the first round that neither launched nor removed an activity.
            if (!changed) {
                break;
            }
        }
        collectSpeech();
    }

    private void finish(ActivityController<? extends Activity> c) {
        Activity activity = c.get();
        // Only the top activity is resumed, so only it is paused and stopped before destroy; the
        // ones below are already stopped.
        boolean wasTop = top() == activity;
        stack.remove(c);
        if (!activity.isDestroyed()) {
            (wasTop ? c.pause().stop() : c).destroy();
        }
        Activity requester = requesters.remove(activity);
        // The result is delivered only if the requester is still on the stack.
        if (requester != null && findController(requester) != null) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(requester).receiveResult(startIntents.get(activity), shadow.getResultCode(),
                    shadow.getResultIntent());
        }
        startIntents.remove(activity);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // A below activity that is also finishing is left for the same pass of settle, which
            // removes it next.
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
    }

    private void idle() {
        // Waits for running HTTP calls first, so their callbacks are already posted when the
        // looper idles.
        awaitNetwork();
        // Five idle rounds with 20 ms of real sleep let worker threads post results that then run;
        // the final idle runs what arrived during the last sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 5 s) while OkHttp runs a call: its worker thread is named after the URL then. */
    private static void awaitNetwork() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("OkHttp http");
            }
            if (!busy) {
                return;
            }
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /** Lets the given app time pass on the main thread, then settles. */
    public void pass(Duration time) {
        long step = 100;
        // Advances in 100 ms steps, so the time rounds up to whole steps: 150 ms runs two steps,
        // which is 200 ms of looper time, and 0 runs none and only settles.
        for (long done = 0; done < time.toMillis(); done += step) {
            // Worker threads (network, files) get a little real time on each step.
            sleep(10);
            awaitNetwork();
            // idleFor moves the main looper clock forward and runs every task due by then, such as
            // delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            collectSpeech();
        }
        settle();
    }

    /** Settles until the condition holds (a job on a worker thread is done) or the limit passes. */
    public boolean waitUntil(BooleanSupplier done, Duration limit) {
        long end = System.currentTimeMillis() + limit.toMillis();
        // Settles at least once even if the condition already holds; the limit is real time, and
        // settle itself does not move the looper clock.
        settle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
        // Checked once more so a condition met during the last settle still counts.
        return done.getAsBoolean();
    }

    private void collectSpeech() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            return;
        }
        if (tts != lastTts) {
            lastTts = tts;
            ttsSeen = 0;
            // The system's engine reports itself ready to its init listener; Robolectric's does not.
            if (shadowOf(tts).getOnInitListener() != null) {
                shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                // Runs anything the app posted from its init callback.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        List<String> list = shadowOf(tts).getSpokenTextList();
        // Appends only utterances past ttsSeen, so each one is added once.
        for (; ttsSeen < list.size(); ttsSeen++) {
            spoken.add(list.get(ttsSeen));
        }
    }

    /** Toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> texts = new ArrayList<>();
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            texts.add(textOf(toasts.get(toastsSeen)));
        }
        return texts;
    }

    private static String textOf(Toast toast) {
        View view = toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Otherwise the text is read from the shadow's private "text" field, and is empty when
        // that is null.
        Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
        return text == null ? "" : text.toString();
    }

    public List<Dialog> dialogs() {
        List<Dialog> list = new ArrayList<>();
        // getShownDialogs lists every dialog shown so far, in the order shown; closed ones are
        // filtered out, so the last one left is the newest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                list.add(dialog);
            }
        }
        return list;
    }

    /** The root that takes touches: the newest open dialog, else the top screen. */
    public View root() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // An open dialog takes input before the screen, as it would on a device.
            return dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name, else by its exact text, else by text it contains. */
    public View find(String target) {
        View root = root();
        if (root == null) {
            return null;
        }
        // Each pass searches the whole tree, so an id match anywhere wins over an exact text
        // match, and an exact match over a partial one. For example, "Excel" fails as an id and as
        // full text, then matches a TextView whose text contains it.
        View found = find(root, target, 0);
        if (found == null) {
            found = find(root, target, 1);
        }
        return found == null ? find(root, target, 2) : found;
    }

    private View find(View view, String target, int how) {
        // isShown is false for a view hidden itself or under a hidden parent, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return null;
        }
        boolean match;
        if (how == 0) {
            match = target.equals(idName(view));
        } else {
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
            // Only TextViews and their subclasses are matched by text; within one pass, the first
            // match in depth-first child order wins.
            match = text != null && (how == 1 ? text.equals(target) : text.contains(target));
        }
        if (match) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, how);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String idName(View view) {
        // Views without an id, or with an id that has no resource name, get an empty name.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private View require(String target) {
        View view = find(target);
        if (view == null) {
            // IllegalArgumentException is a RuntimeException, so the console prints it and keeps
            // going.
            throw new IllegalArgumentException("nothing shown matches " + target);
        }
        return view;
    }

    /** Taps the view, or the nearest clickable view holding it. */
    public void tap(String target) {
        View view = require(target);
        View clickable = view;
        // Climbs to the nearest clickable ancestor, for example from a label inside a clickable
        // row up to the row.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        // With no clickable ancestor, the found view itself gets the click.
        if (!clickable.isClickable()) {
            clickable = view;
        }
        clickable.performClick();
        settle();
    }

    public void longPress(String target) {
        View view = require(target);
        // Unlike tap, when nothing is long-clickable this stops at the outermost View ancestor and
        // long-clicks that.
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    public void type(String target, String text) {
        View view = require(target);
        // The target may be an EditText or a container holding one; the first EditText found
        // depth-first takes the text.
        EditText edit = view instanceof EditText ? (EditText) view : firstEdit(view);
        if (edit == null) {
            throw new IllegalArgumentException(target + " takes no text");
        }
        // setText fires the field's TextWatchers, so the app reacts as it would to typing.
        edit.setText(text);
        settle();
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText edit = firstEdit(group.getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    /** Picks row n of a list, grid, spinner or recycler view. */
    public void row(String target, int position) {
        View view = require(target);
        // Checked before AdapterView because a spinner is also an AdapterView but is chosen by
        // selection, not by an item click.
        if (view instanceof AbsSpinner) {
            ((AbsSpinner) view).setSelection(position);
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // The child index is relative to the first visible row: with row 3 first on screen,
            // position 5 is child 2, and a row off screen gives a null child.
            View child = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            // No layout pass runs here on its own, so the recycler is measured and laid out at its
            // current size to bind the row scrolled to.
            recycler.scrollToPosition(position);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new IllegalArgumentException(target + " has no row " + position);
            }
            holder.itemView.performClick();
        } else {
            throw new IllegalArgumentException(target + " is not a list");
        }
        settle();
    }

    /** Moves a seek bar as a finger would, reporting the change to its listener. */
    public void seek(String target, int progress) {
        View view = require(target);
        if (!(view instanceof SeekBar)) {
            throw new IllegalArgumentException(target + " is not a seek bar");
        }
        SeekBar bar = (SeekBar) view;
        bar.setProgress(progress);
        // setProgress alone reports fromUser as false; the stop-tracking call adds what a released
        // finger would send, and a bar with no listener makes this throw.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    public void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // Back goes to the newest dialog first, as on a device.
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** Picks the item with this title in the popup menu shown last. */
    public void menuItem(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null) {
            throw new IllegalStateException("no popup menu is shown");
        }
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                // Dismissed before the listener runs, as picking an item closes the menu.
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("the popup menu has no item " + title);
    }

    /** The permission request the top screen is waiting on, if any. */
    public ShadowActivity.PermissionsRequest pendingPermission() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Searches from the top screen down and returns the first request not yet answered.
            ShadowActivity.PermissionsRequest request = shadowOf(stack.get(i).get()).getLastRequestedPermission();
            if (request != null && request != answeredRequest) {
                return request;
            }
        }
        return null;
    }

    /** Answers the pending permission request as the system's dialog would. */
    public void answerPermission(boolean grant) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || request == answeredRequest) {
                continue;
            }
            answeredRequest = request;
            // Every requested permission gets the same answer, so results holds one value
            // throughout.
            int[] results = new int[request.requestedPermissions.length];
            for (int j = 0; j < results.length; j++) {
                results[j] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (grant) {
                // The app's permission state is updated first, so checks made inside the callback
                // see the answer.
                shadowOf(app()).grantPermissions(request.requestedPermissions);
            } else {
                shadowOf(app()).denyPermissions(request.requestedPermissions);
            }
            // The activity's callback gets the request's own code and permission list, as it would
            // from the system dialog.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle();
            return;
        }
        throw new IllegalStateException("no permission request is pending");
    }

    /** Describes the visible views under root: indent, id, class, text and checked state. */
    public static void describe(View view, int depth, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        String id = idName(view);
        line.append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // Newlines are written as \n so every view stays on one line; an empty text shows
                // the hint instead, when there is one.
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (((TextView) view).getHint() != null) {
                line.append(" hint \"").append(((TextView) view).getHint()).append('"');
            }
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
        }
        if (view instanceof SeekBar) {
            line.append(" progress ").append(((SeekBar) view).getProgress());
        }
        // Containers without an id are not printed and their children keep the same depth, which
        // flattens plain layout wrappers: an id-less LinearLayout holding a TextView prints only
        // the TextView, at the layout's depth.
        boolean interesting = !id.isEmpty() || view instanceof TextView || !(view instanceof ViewGroup);
        if (interesting) {
            out.append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), interesting ? depth + 1 : depth, out);
            }
        }
    }
}
