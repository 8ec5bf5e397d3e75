// The start command's host (not a test): the backend stand-in on loopback, then the app under Robolectric as a phone
// would start it (the manifest's Application, then its LAUNCHER activity); user actions from stdin, the screen on stdout.
package com.ralnenor.run;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.contrarywind.view.WheelView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Actions: tap &lt;id|text&gt;, press &lt;id|text&gt; (a long click), type &lt;id&gt; &lt;text&gt;, enter &lt;id&gt;, back, scroll &lt;id&gt; &lt;n&gt;, open &lt;url&gt;, wait &lt;ms&gt;, screen,
 *  quit; an id may carry #n for the n-th such view. Argument: a URI, given to the launcher as a link (ACTION_VIEW). */
public final class RunApp {

    public static void main(String[] args) {
        String host = System.getProperty("ralnenor.server.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("ralnenor.server.port", "18080"));
        // Set before the JUnit request runs, because Session.run reads it when it builds the
        // launch intent; with no argument the launcher gets a plain MAIN intent instead.
        if (args.length > 0) System.setProperty("ralnenor.run.link", args[0]);  // the sandbox's Session reads it
        StubServer server = StubServer.start(host, port);
        // Prints the base URLs of the first and last entries of StubServer.FAMILIES, indices 0 and
        // FAMILIES.length - 1, as the range the server answers on.
        System.out.println("[server] " + server.baseUrl(0) + " .. " + server.baseUrl(StubServer.FAMILIES.length - 1));
        // One JUnit request on a RobolectricTestRunner class: that runner makes the sandbox (config: robolectric.properties).
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        // Only a failure that escapes Session.run lands here. Everything inside it runs under
        // guard(), which catches and prints, so this mostly sees set-up errors such as
        // installWeChat's IllegalStateException.
        for (Failure f : result.getFailures()) System.out.println("[run] failed: " + f.getTrace());
        server.stop();
        // System.exit also ends any threads the app left running, so the process does not wait on
        // them after the session.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device's WeChat client, as a phone's package manager lists it (the app looks for it before WeChat sign-in and
     *  share; ShareSDK's stand-in signs in with its account). Shared with the job tests. */
    public static void installWeChat(Application app) {
        // Only the package name and signatures are filled in; that is all the package manager
        // needs to list the package.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The signature string is read from a private static field through reflection, so the
        // installed package matches whatever value that class holds.
        try {  // signed as WeChat: the WeChat SDK's isWXAppInstalled checks it against the signature the SDK holds
            // Any reflective failure (class or field absent) becomes an IllegalStateException;
            // when called from Session.run before the first guard, that fails the JUnit run.
            Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            sig.setAccessible(true);
            wx.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature((String) sig.get(null))};
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        // Registers the package with Robolectric's package manager, so later queries for it find
        // it as installed.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** A WebView takes the size its layout gives it, as a plain View would: Robolectric's WebView provider, which
     *  measures and places it on a phone (through WebView.PrivateAccess), does neither; a javascript: URL loads no page. */
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        /**
         * Robolectric injects the WebView this shadow stands behind, so the methods below can
         * reach its real View state.
         */
        @RealObject private WebView real;

        /**
         * View.getDefaultSize(0, spec) gives the spec's size for EXACTLY and AT_MOST and 0 for
         * UNSPECIFIED. For example, an EXACTLY 1080 width spec measures 1080 wide, and an
         * UNSPECIFIED height measures 0.
         */
        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            real.new PrivateAccess().setMeasuredDimension(View.getDefaultSize(0, widthSpec), View.getDefaultSize(0, heightSpec));
        }

        /**
         * Sets the real View frame, so getWidth, getHeight and getLocationInWindow report true
         * bounds; find, tap, onScreen and tree all depend on those bounds.
         */
        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return real.new PrivateAccess().super_setFrame(left, top, right, bottom);
        }

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            // Any other URL goes to ShadowWebView, which records it; that record is what web()
            // prints as the page. A javascript: URL leaves that record unchanged.
            if (!url.startsWith("javascript:")) super.loadUrl(url, headers);  // a script runs in the page shown, which stays
        }
    }

    /** Back on an activity that is not its task's root finishes it as a phone's task manager has it (its finish()
     *  runs, with any override); Robolectric's own back only marks it finished. The root keeps Robolectric's way. */
    @Implements(Activity.class)
    public static class PhoneActivity extends ShadowActivity {
        /**
         * isTaskRoot reflects the flag start() sets with setIsTaskRoot (true when nothing is kept
         * below). finishAfterTransition ends in finish(), and settle() then pops the activity.
         * When the root is marked finished by Robolectric's back, settle also pops it, and the
         * session reports the app closed.
         */
        @Implementation
        protected void onBackPressed() {
            if (isTaskRoot()) super.onBackPressed();
            else realActivity.finishAfterTransition();
        }
    }

    /**
     * Exists as a JUnit test only so RobolectricTestRunner builds the Android sandbox. The config
     * adds the two shadows above, and native graphics mode lets frame() draw into real bitmaps.
     * Its state is the back stack, the caller map and the toast counter. Control runs: device
     * set-up, launch, then a loop of act, settle and print for each stdin line, and finally
     * teardown.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = {SizedWebView.class, PhoneActivity.class})
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public static final class Session {
        // Opened on the process's standard-output descriptor rather than System.out. Autoflush
        // pushes each line out as soon as it is printed, and UTF-8 keeps non-ASCII view texts
        // intact.
        private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        // Index 0 is the bottom and the last entry is the top (top()). Finished activities stay
        // listed until settle() removes them.
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /** A started activity's caller and request code, for the result it hands back when it finishes. */
        private final Map<Activity, SimpleEntry<Activity, Integer>> callers = new HashMap<>();
        private Application app;
        // Index into the application's list of shown toasts. print() shows only the toasts from
        // here on and advances it, so each toast is printed exactly once.
        private int toastsSeen;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            out.println("[app] " + app.getClass().getName() + " (" + app.getPackageName() + ")");
            // A device plays any media source: 10 s long, prepared at once.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            DevicePhotos.install(app);
            installWeChat(app);
            // The GPS provider reports as enabled from the start. Fixes are delivered only by
            // gps(), and only while the app has requested updates.
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // Looks for the launcher activity as a home screen does: MAIN plus LAUNCHER, limited
            // to this package. When several match, the first is used.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                out.println("[app] the manifest has no LAUNCHER activity (intent-filter MAIN/LAUNCHER): nothing to start");
                return;
            }
            ActivityInfo info = found.get(0).activityInfo;
            String link = System.getProperty("ralnenor.run.link");
            Intent launch = link == null ? main : new Intent(Intent.ACTION_VIEW, Uri.parse(link));  // another app's link
            // The class name is set explicitly, so start() needs no resolution step. The caller is
            // null because nothing waits for a result. Under guard, a crash during onCreate is
            // printed and run continues on to check the stack.
            guard(() -> start(launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null));
            // Follows anything the launcher starts or finishes at once, such as a first screen
            // that opens another and finishes itself.
            guard(this::settle);
            // The stack is empty when the launcher crashed while starting, or finished without
            // leaving another activity.
            if (stack.isEmpty()) { out.println("[app] no activity left: the app has closed"); return; }
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // The loop ends at end of input or as soon as no activity is left, whichever comes
            // first.
            for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with # let a script carry comments; they are
                // skipped without being echoed.
                if (line.isEmpty() || line.startsWith("#")) continue;
                out.println("> " + line);
                if (line.equals("quit")) break;
                // Splits only at the first run of whitespace. For example, "type user_name hello
                // world" gives "type" and "user_name hello world"; act splits that rest again, so
                // the typed text keeps its spaces.
                String[] a = line.split("\\s+", 2);
                String rest = a.length > 1 ? a[1] : "";
                // The action, the settle and the print each run under their own guard. A crash in
                // the action still lets settle follow what was started or finished, and the screen
                // is still printed.
                guard(() -> act(a[0], rest));
                guard(this::settle);
                if (stack.isEmpty()) out.println("[app] no activity left: the app has closed");
                else guard(this::print);
            }
            // Only the top activity is resumed, so only it needs pause and stop. Those below were
            // stopped in start() or settle(). All of them are then destroyed from the top down.
            if (!stack.isEmpty()) guard(() -> stack.get(stack.size() - 1).pause().stop());
            while (!stack.isEmpty()) guard(() -> stack.remove(stack.size() - 1).destroy());
        }

        private void act(String cmd, String rest) throws Exception {
            switch (cmd) {
                // Both tap and press find by id first and then by text; they differ only in
                // whether the touch is held long enough for a long click.
                case "tap": tap(find(rest, true), false); break;
                case "press": tap(find(rest, true), true); break;
                case "type": {
                    String[] a = rest.split("\\s+", 2);
                    View v = find(a[0], false);
                    // A TextView always takes the setText path below. Only a non-TextView that
                    // reports itself a text editor is asked for an InputConnection.
                    InputConnection ic = v instanceof TextView || !v.onCheckIsTextEditor() ? null : v.onCreateInputConnection(new EditorInfo());
                    if (ic != null) {  // an editor of its own (a web page's editable body): typed in at its caret, as a keyboard does
                        v.requestFocus();
                        // A newCursorPosition of 1 puts the caret just after the committed text.
                        // With no text given, an empty string is committed.
                        ic.commitText(a.length > 1 ? a[1] : "", 1);
                        break;
                    }
                    if (!(v instanceof TextView)) throw new Miss(a[0] + " is a " + v.getClass().getName() + ", not a text field");
                    TextView t = (TextView) v;
                    t.requestFocus();
                    // Replaces the whole content rather than appending to it; "type id" with no
                    // text clears the field.
                    t.setText(a.length > 1 ? a[1] : "");
                    // Puts the caret at the end, as after typing by hand. Only EditText offers
                    // setSelection.
                    if (t instanceof EditText) ((EditText) t).setSelection(t.length());
                    break;
                }
                case "enter": {  // the keyboard's action key: the field's IME action, else the Enter key
                    View v = find(rest, false);
                    if (!(v instanceof TextView)) throw new Miss(rest + " is a " + v.getClass().getName() + ", not a text field");
                    // The mask keeps the action bits and drops flags such as flagNoExtractUi. For
                    // example, actionSearch|flagNoExtractUi gives IME_ACTION_SEARCH, which goes to
                    // onEditorAction; an unset action falls through to the Enter key.
                    int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
                        ((TextView) v).onEditorAction(action);
                        break;
                    }
                    // The down and up events share one timestamp and are sent to the field itself,
                    // not through the window's root.
                    long t = SystemClock.uptimeMillis();
                    v.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
                    v.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
                    break;
                }
                case "open": open(rest.trim()); break;
                case "back": back(); break;
                case "scroll": {
                    String[] a = rest.split("\\s+", 2);
                    if (a.length < 2) throw new Miss("scroll <id> <n>");
                    // A count that is not a number throws NumberFormatException. guard reports
                    // that as an exception with its trace, not as a Miss.
                    scroll(find(a[0], true), Integer.parseInt(a[1].trim()));
                    break;
                }
                case "wait": waitFor(Long.parseLong(rest.trim())); break;
                // Does nothing on purpose: the loop prints the screen after every action anyway.
                case "screen": break;
                default: out.println("[run] unknown action; use: tap <id|text>, press <id|text>, type <id> <text>, enter <id>, back, scroll <id> <n>, "
                        + "open <url>, wait <ms>, screen, quit (an id may end in #n: the n-th such view, from 0)");
            }
        }

        // ---- activities: a back stack; started intents are followed, finished activities popped ----

        private Activity top() { return stack.get(stack.size() - 1).get(); }

        /** Starts an activity over the top one; a caller (may be null) gets its result back when it finishes. */
        private void start(Intent intent, SimpleEntry<Activity, Integer> caller) throws Exception {
            // A permission request is answered on the spot instead of starting an activity. This
            // happens only when the start carried a caller to hand the answer to.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
                allow(intent, caller);
                return;
            }
            // An implicit intent is resolved through the package manager. If nothing resolves, it
            // is logged and dropped, and the stack stays as it is.
            ComponentName c = intent.getComponent();
            if (c == null) {
                ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
                if (r == null) { out.println("[app] no activity for " + intent); return; }
                c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            }
            // The component must be a class loadable in this process. An activity of another
            // package throws ClassNotFoundException, which the caller's guard reports.
            Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            out.println("[app] start " + cls.getName());
            // Runs only when the target's launchMode is singleTask, scanning from the top for an
            // instance of the same class. If none is found, a new instance is started as usual.
            for (int i = stack.size() - 1; app.getPackageManager().getActivityInfo(c, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
                if (stack.get(i).get().getClass() != cls) continue;
                // Activities above the existing instance are only marked finished here. settle()
                // pops them and brings the instance back to the top.
                for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();  // settle() pops them and this one comes back
                stack.get(i).newIntent(intent);  // singleTask: the one in the stack takes the intent (onNewIntent)
                return;
            }
            // keep is the stack index from which everything below the new activity gets finished;
            // the default, stack.size(), finishes none. For example, with [Main, List, Detail] and
            // a CLEAR_TOP start of List, keep becomes 1, so List and Detail finish and a new List
            // sits above Main.
            int flags = intent.getFlags(), keep = stack.size();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) keep = 0;
            else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) if (stack.get(i).get().getClass() == cls) { keep = i; break; }
            }
            // The previous top loses focus and pauses before the new activity is built, as on a
            // phone.
            ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (prev != null) prev.windowFocusChanged(false).pause();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
            // The new activity is the task root when the stack was empty, or when CLEAR_TASK or
            // CLEAR_TOP clears down to index 0. PhoneActivity's back handling depends on this
            // flag.
            shadowOf(next.get()).setIsTaskRoot(keep == 0);  // the task's bottom activity
            try {
                // Robolectric's setup runs create, start, postCreate, resume and visible in one
                // call, so the new activity is fully up before it joins the stack.
                next.setup();
            } catch (RuntimeException | Error e) {  // it crashed on its way up: its window goes, the one below comes back
                report(e);
                // A crash can leave the new decor attached. Removing it keeps windows() and the
                // window list from showing a half-built screen, and the activity never enters the
                // stack or the caller map.
                View decor = next.get().getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) next.get().getWindowManager().removeViewImmediate(decor);
                // Runs under its own guard, so a crash while resuming the previous activity is
                // reported too.
                if (prev != null) guard(() -> focus(prev.resume().postResume()));
                return;
            }
            stack.add(next);
            // Recorded against the new activity, so result() can hand its result back when
            // settle() pops it.
            if (caller != null) callers.put(next.get(), caller);
            focus(next);
            // A previous activity that is already finishing stops without saving state. Any other
            // saves instance state before stopping, as a phone does for an activity sent to the
            // background.
            if (prev != null) (prev.get().isFinishing() ? prev : prev.saveInstanceState(new Bundle())).stop();
            // Finishes every activity from keep up to the one just below the new top. In the
            // CLEAR_TOP example this is indices 1 and 2.
            for (int i = keep; i < stack.size() - 1; i++) stack.get(i).get().finish();  // settle() destroys them
        }

        /** The window gets focus as a phone gives it to a resumed activity on top (not to one finishing). */
        private static void focus(ActivityController<? extends Activity> c) {
            // An activity that finished during its own resume never gets window focus.
            if (!c.get().isFinishing()) c.windowFocusChanged(true);
        }

        /** A permission request answered as a user who allows it: granted, and the result handed to its caller. */
        private void allow(Intent request, SimpleEntry<Activity, Integer> caller) {
            String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Logs the requested permission names joined by commas before granting them all.
            out.println("[app] allow " + String.join(", ", names));
            shadowOf(app).grantPermissions(names);
            // Builds the reply intent a phone returns: the requested names, plus a results array
            // of the same length.
            Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);  // all GRANTED (0)
            ActivityController<? extends Activity> c = controllerOf(caller.getKey());
            // The caller pauses while the permission answer is delivered and resumes afterwards,
            // as it would behind a system dialog. If the caller is no longer in the stack, it gets
            // the result without the lifecycle calls.
            if (c != null) c.windowFocusChanged(false).pause();  // the system's permission dialog covers it
            // The "@android:requestPermissions:" who is the prefix the framework uses to route a
            // result to onRequestPermissionsResult instead of onActivityResult.
            shadowOf(caller.getKey()).internalCallDispatchActivityResult("@android:requestPermissions:", caller.getValue(), Activity.RESULT_OK, data);
            if (c != null) focus(c.resume().postResume());
        }

        private ActivityController<? extends Activity> controllerOf(Activity a) {
            // Compares activities by identity. Returns null once the activity has been popped from
            // the stack.
            for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
            return null;
        }

        /** Hands a finished activity's result to the one that started it for a result (if it is still there). */
        private void result(Activity gone) {
            // Removing the entry means a result is delivered at most once. It is dropped when the
            // caller itself has already left the stack.
            SimpleEntry<Activity, Integer> caller = callers.remove(gone);
            if (caller == null || controllerOf(caller.getKey()) == null) return;
            ShadowActivity s = shadowOf(gone);
            // A null who sends the result to onActivityResult. The code and data are whatever the
            // finished activity passed to setResult, as recorded by its shadow.
            shadowOf(caller.getKey()).internalCallDispatchActivityResult(null, caller.getValue(), s.getResultCode(), s.getResultIntent());
        }

        /** Follows started intents and pops finished activities until nothing changes. */
        private void settle() throws Exception {
            // Before the loop: deliver a GPS fix if one is wanted, run posted work, and draw a
            // frame, so scrolls and animations advance and whatever they post also runs.
            gps();
            idle();
            frame();
            // Each round handles one start or one pop. The limit of 20 stops an app that keeps
            // starting or finishing forever; anything left over waits for the next settle.
            for (int round = 0; round < 20; round++) {
                // Each start is logged twice (intent; intent for result with its request code): both are taken in step.
                ShadowActivity.IntentForResult asked = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
                // Takes the next entry from the application-wide record of started intents.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    // Only a request code of 0 or more counts as a start for a result; the current
                    // top becomes the caller. A plain startActivity gets no caller.
                    start(next, asked != null && asked.requestCode >= 0 ? new SimpleEntry<>(top(), asked.requestCode) : null);
                    // Runs the new activity's posted work before the next round looks for more
                    // starts.
                    idle();
                    continue;
                }
                // Searches from the top down for the topmost finishing activity. If none is
                // finishing, the stack is settled and the method returns.
                int i = stack.size() - 1;
                while (i >= 0 && !stack.get(i).get().isFinishing()) i--;
                if (i < 0) return;
                ActivityController<? extends Activity> gone = stack.remove(i);
                // After the removal, i equals the new size only if the removed activity was the
                // last entry, that is, the top.
                if (i == stack.size()) {  // it was on top: the one below comes back, with the result if it asked for one
                    // The order follows a phone: the gone activity pauses, the one below restarts,
                    // the result arrives before that one resumes and gets focus, and only then
                    // does the gone activity stop.
                    gone.windowFocusChanged(false).pause();
                    if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().start();
                    result(gone.get());
                    if (!stack.isEmpty()) focus(stack.get(stack.size() - 1).resume().postResume());
                    gone.stop();
                } else result(gone.get());
                // The window token is taken before destroy, while the decor is still attached and
                // still has one.
                View decor = gone.get().getWindow().peekDecorView();
                IBinder window = decor == null ? null : decor.getWindowToken();
                gone.destroy();
                // Its windows go with it, as the window manager closes an activity's dialogs and popups when it is destroyed.
                for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                    // Each window's owner token from its layout params. Dialogs carry the
                    // activity's window token, and some panels carry the activity token itself.
                    IBinder owner = ((WindowManager.LayoutParams) w.getLayoutParams()).token;
                    // Skips the activity's own decor, since destroy has already dealt with it, and
                    // skips windows with no token.
                    if (w != decor && owner != null && (owner == window || owner == gone.get().getActivityToken())) {
                        WindowManagerGlobal.getInstance().removeView(w, true);
                    }
                }
                // Runs whatever destroy and the window removals posted, before the next round.
                idle();
            }
        }

        /** The device's GPS receiver: while the app asks for GPS updates, a fix at -Dralnenor.gps=<lat>,<lon>, by default
         *  the seed's attendance place (stubs/server/seed.json, attendanceRules r1 临海新闻中心, 28.86 N 121.14 E). */
        private void gps() {
            ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
            // Does nothing unless the app holds a GPS location request, so a fix is delivered only
            // while the app is listening. settle() calls this each time, so every action brings a
            // fresh fix.
            if (lm.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) return;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Expects "lat,lon" in decimal degrees. For example, -Dralnenor.gps=30.5,114.3 gives
            // latitude 30.5 and longitude 114.3. A malformed value throws, and the caller's guard
            // reports it.
            String[] at = System.getProperty("ralnenor.gps", "28.86,121.14").split(",");
            fix.setLatitude(Double.parseDouble(at[0].trim()));
            fix.setLongitude(Double.parseDouble(at[1].trim()));
            // The accuracy is 10 m. Both the wall-clock time and the elapsed-realtime timestamp
            // are set to now, so the fix is current by either clock.
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            // Hands the fix to the listeners registered for GPS.
            lm.simulateLocation(fix);
        }

        private void back() {
            // The last entry of windows() is the topmost one: a dialog, a popup, or the activity's
            // decor.
            List<View> windows = windows();
            View topWindow = windows.get(windows.size() - 1);
            Dialog dialog = dialogOf(topWindow);
            // A dialog on top gets the back press, which by default cancels it.
            if (dialog != null) { dialog.onBackPressed(); return; }
            if (topWindow != top().getWindow().getDecorView()) {  // a popup window
                // A popup window gets a BACK key down and up sent to its root, the way a hardware
                // back key would reach it.
                long t = SystemClock.uptimeMillis();
                topWindow.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                topWindow.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                return;
            }
            // Otherwise the back press goes to the top activity and through the PhoneActivity
            // shadow.
            top().onBackPressed();
        }

        // ---- views ----

        /** The windows shown: the top activity's, then dialogs and popup windows, bottom to top (no other activity's,
         *  not even one left half made by a crash). */
        private List<View> windows() {
            // The top activity's decor always comes first, whether or not it is attached.
            List<View> views = new ArrayList<>();
            views.add(top().getWindow().getDecorView());
            for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
                // Activities' own windows are TYPE_BASE_APPLICATION, so this filter keeps only
                // dialogs, popups and other panels. Detached or hidden ones are left out, and the
                // rest keep the window manager's bottom-to-top order.
                if (((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                        && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) views.add(v);
            }
            return views;
        }

        private static Dialog dialogOf(View window) {
            // Maps a window root back to its Dialog by comparing each showing dialog's decor. It
            // returns null for popups and the activity's own window.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null && d.getWindow().peekDecorView() == window) return d;
            }
            return null;
        }

        /** A view by id name (topmost window first), or else, if byText, by its text or description (exact, then part);
         *  key#n: the n-th (from 0) such view, as list rows share their ids. */
        private View find(String key, boolean byText) {
            List<View> windows = windows();
            // For example, "item_title#2" searches for "item_title" and skips two matches,
            // returning the third. A key without #n skips none.
            Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
            String k = nth.matches() ? nth.group(1) : key;
            // floor ends at the topmost window that belongs to a dialog, or at 0 when there is
            // none. For example, [activity, popup, dialog] gives 2, so only the dialog is
            // searched, while [activity, popup] gives 0 and searches both.
            int floor = windows.size() - 1;  // a dialog takes every touch: the windows under the topmost one are out of reach
            while (floor > 0 && dialogOf(windows.get(floor)) == null) floor--;
            // Pass 0 matches the id name exactly, pass 1 matches text or description exactly after
            // trimming, and pass 2 matches by containment. Without byText only the id pass runs.
            for (int pass = 0; pass < (byText ? 3 : 1); pass++) {
                // The skip counter is reset for each pass but shared across windows within a pass,
                // so #n counts matches from the topmost window downward.
                int[] skip = {nth.matches() ? Integer.parseInt(nth.group(2)) : 0};
                for (int w = windows.size() - 1; w >= floor; w--) {
                    View v = find(windows.get(w), k, pass, skip);
                    if (v != null) return v;
                }
            }
            throw new Miss("no visible view " + (byText ? "with id or text " : "with id ") + "'" + key + "'");
        }

        private View find(View v, String key, int pass, int[] skip) {
            // A hidden view and its whole subtree are out of reach.
            if (v.getVisibility() != View.VISIBLE) return null;
            // The post-decrement returns the match when the counter was 0. With #1, the first
            // on-screen match turns 1 into 0 and is passed over; the second is returned.
            // Off-screen matches never touch the counter.
            if ((pass == 0 ? key.equals(idName(v)) : matches(text(v), key, pass) || matches(v.getContentDescription(), key, pass))
                    && onScreen(v) && skip[0]-- == 0) return v;
            // Depth-first, so a parent is checked before its children, and children in drawing
            // order.
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = find(g.getChildAt(i), key, pass, skip);
                    if (f != null) return f;
                }
            }
            return null;
        }

        /** A tap on a link in the page of the topmost WebView: its client may take the URL (app routing), else it loads. */
        private void open(String url) throws Exception {
            WebView web = null;
            List<View> windows = windows();
            // Picks the WebView from the topmost window that has a visible one, taking the first
            // found depth-first within that window.
            for (int w = windows.size() - 1; w >= 0 && web == null; w--) web = webView(windows.get(w));
            if (web == null) throw new Miss("no WebView on the screen");
            // Drops the 11 characters of "javascript:", leaving the call text for bridgeCall.
            if (url.startsWith("javascript:")) { bridgeCall(web, url.substring(11)); return; }
            WebViewClient client = shadowOf(web).getWebViewClient();
            WebResourceRequest tap = new WebResourceRequest() {  // WebViewClient's default passes it on to the String form
                @Override public Uri getUrl() { return Uri.parse(url); }
                @Override public boolean isForMainFrame() { return true; }
                @Override public boolean isRedirect() { return false; }
                @Override public boolean hasGesture() { return true; }
                @Override public String getMethod() { return "GET"; }
                @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            };
            // A client that returns true has handled the link itself, and nothing loads. With no
            // client, or one returning false, the URL loads in the view.
            if (client != null && client.shouldOverrideUrlLoading(web, tap)) return;
            web.loadUrl(url);
            // Fires the client's page-load callbacks as a successful load would, since nothing
            // really loads a page here.
            shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        }

        /** A javascript: link's call on a bridge the app registered (name.method('arg', ...)): this host runs no page script. */
        private static void bridgeCall(WebView web, String call) throws Exception {
            // Expects name.method(args) with an optional semicolon. For example,
            // "App.share('a','b');" gives bridge App, method share, and the argument text 'a','b'.
            Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\);?").matcher(call.trim());
            Object bridge = m.matches() ? shadowOf(web).getJavascriptInterface(m.group(1)) : null;
            if (bridge == null) throw new Miss("not a call on a registered bridge: " + call);
            List<String> args = new ArrayList<>();
            // Only single-quoted arguments are collected, each as a String; unquoted numbers or
            // double-quoted strings are not counted.
            for (Matcher a = Pattern.compile("'([^']*)'").matcher(m.group(3)); a.find(); ) args.add(a.group(1));
            // Calls the first public method with the same name and argument count that carries
            // @JavascriptInterface, passing the collected strings.
            for (java.lang.reflect.Method x : bridge.getClass().getMethods()) {
                if (x.getName().equals(m.group(2)) && x.getParameterCount() == args.size()
                        && x.isAnnotationPresent(android.webkit.JavascriptInterface.class)) { x.invoke(bridge, args.toArray()); return; }
            }
            throw new Miss("the bridge " + m.group(1) + " has no " + m.group(2) + " for " + args.size() + " arguments");
        }

        private static WebView webView(View v) {
            // Hidden subtrees are skipped, so a WebView behind a hidden parent is never chosen.
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v instanceof WebView) return (WebView) v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
            return null;
        }

        /** Across the window's width: not on a pager's other pages. */
        private static boolean onScreen(View v) {
            // Checks only the horizontal overlap with [0, root width). For example, with a
            // 1080-wide root, a view on a pager's next page at x = 1080 fails p[0] < 1080. Rows
            // scrolled out vertically still count.
            int[] p = new int[2];
            v.getLocationInWindow(p);
            return p[0] + v.getWidth() > 0 && p[0] < v.getRootView().getWidth();
        }

        private static boolean matches(CharSequence s, String key, int pass) {
            // Pass 1 compares the trimmed text for equality, and pass 2 looks for the key anywhere
            // in the untrimmed text. Pass 0 never comes here.
            return s != null && (pass == 1 ? s.toString().trim().equals(key) : s.toString().contains(key));
        }

        /** A tap as a finger makes it: down, 100 ms (a press: past the long-press timeout), up at the view's centre (a check
         *  box's or radio button's: its button, at the start of its text), 300 ms, sent to its window; a click (long click) if nobody took it. */
        private void tap(View v, boolean press) {
            int[] p = new int[2];
            v.getLocationInWindow(p);
            Drawable button = v instanceof CompoundButton ? ((CompoundButton) v).getButtonDrawable() : null;
            // For a compound button, x is the middle of its button drawable rather than of the
            // whole view. For example, a checkbox at x = 40 with a 96 px button is tapped at x =
            // 88, however long its label.
            float x = p[0] + (button != null ? button.getIntrinsicWidth() : v.getWidth()) / 2f, y = p[1] + v.getHeight() / 2f;
            View root = v.getRootView();
            long t = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
            // Sent to the window's root, so the view tree decides the target, just as a real touch
            // at that point would.
            boolean handled = root.dispatchTouchEvent(down);
            // Advancing the main looper while the finger is down lets pending callbacks run,
            // including the long-press check when pressing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(press ? ViewConfiguration.getLongPressTimeout() + 100 : 100));
            // The up event keeps the down time t, with the current uptime as its event time, so
            // the gesture reads as one held touch.
            MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
            // handled stays true only if the root took both the down and the up.
            handled &= root.dispatchTouchEvent(up);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // lists click after the pressed state
            down.recycle();
            up.recycle();
            // When the view tree took the touch, the outcome is whatever it did; the direct click
            // below is only a fallback.
            if (handled) return;
            // Walks from the found view up through its parents to the first that is clickable (or
            // long-clickable for a press) and clicks it directly.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (press ? c.isLongClickable() : c.isClickable()) { if (press) c.performLongClick(); else c.performClick(); return; }
            }
            out.println("[run] nothing took the tap");
        }

        private void scroll(View v, int n) {
            // n means different things by type: an item position for lists and pagers, pixels for
            // scroll views, expanded-if-zero for an app bar, and an item index for a wheel.
            if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(n);
            else if (v instanceof AbsListView) ((AbsListView) v).setSelection(n);
            else if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(n);
            else if (v instanceof ViewPager2) ((ViewPager2) v).setCurrentItem(n);
            else if (v instanceof HorizontalScrollView) v.scrollTo(n, 0);
            else if (v instanceof ScrollView || v instanceof NestedScrollView) v.scrollTo(0, n);
            else if (v instanceof AppBarLayout) ((AppBarLayout) v).setExpanded(n == 0, false);  // a swipe on a collapsing header
            else if (v instanceof WheelView) swipe((WheelView) v, n);
            else if (v instanceof Banner) scroll(((Banner) v).getViewPager2(), n + (((Banner) v).isInfiniteLoop() ? 1 : 0));  // past its lead copy page
            else throw new Miss(v.getClass().getName() + " is not a list, pager or scroll view");
        }

        /** A finger drags a wheel from its centre, a few pixels a move, until it stands at item n (or has gone as far). */
        private static void swipe(WheelView w, int n) {
            // Builds a drag from the wheel's centre in 4 px moves, going up to reach later items.
            // For example, with height 400, current 2 and n = 5, it allows (3 + 1) * 400 / 4 = 400
            // moves, stopping early once item 5 is current.
            int[] p = new int[2];
            w.getLocationInWindow(p);
            float x = p[0] + w.getWidth() / 2f, y = p[1] + w.getHeight() / 2f, dy = n > w.getCurrentItem() ? -4 : 4;
            View root = w.getRootView();
            long t = SystemClock.uptimeMillis();
            // Every event reuses time t for both down time and event time.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = (Math.abs(n - w.getCurrentItem()) + 1) * w.getHeight() / 4; w.getCurrentItem() != n && i > 0; i--) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y += dy, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the wheel's posted settling work after the finger lifts.
            idle();
        }

        /** Advances the main looper by ms in steps, sleeping as long for real so background threads (OkHttp) get on. */
        private void waitFor(long ms) throws Exception {
            // Works in 50 ms steps with a shorter last step; for example, 120 ms runs 50, 50 and
            // 20. A value of 0 or less runs no step.
            for (long done = 0; done < ms; done += 50) {
                long step = Math.min(50, ms - done);
                // The real sleep comes first, so background threads get that much real time before
                // the emulated clock catches up by the same amount.
                Thread.sleep(step);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                settle();  // an activity that finishes meanwhile hands its result back then, as on a phone
            }
        }

        /** Draws the windows as a frame would, so scrolls and animations run by computeScroll (pagers) move on; the canvas
         *  has the window's size, as native graphics skip (quickReject) a view outside it, and its computeScroll with it. */
        private void frame() {
            // Nothing to draw once no activity is left; windows() needs a top activity.
            if (stack.isEmpty()) return;
            for (View w : windows()) {
                // The bitmap is at least 1 x 1, because creating a zero-sized bitmap throws; a
                // window not yet laid out still gets drawn.
                w.draw(new Canvas(Bitmap.createBitmap(Math.max(1, w.getWidth()), Math.max(1, w.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            // Runs whatever drawing posted, such as the next animation step.
            idle();
        }

        // Runs every task on the main looper that is due at the current emulated time, without
        // moving the clock.
        private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

        // ---- the screen ----

        private void print() {
            // The header names the top activity and its title; then each window follows, bottom to
            // top, and finally any new toasts.
            Activity a = top();
            StringBuilder sb = new StringBuilder();
            sb.append("=== ").append(a.getClass().getName()).append(" title=\"").append(oneLine(a.getTitle())).append("\"\n");
            for (View w : windows()) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
                if (w != a.getWindow().getDecorView()) {
                    Dialog d = dialogOf(w);
                    // A dialog is named by its class and a popup by its window title, each cut
                    // after the last dot. For example, com.example.ui.PickDialog prints as
                    // PickDialog.
                    String name = d != null ? d.getClass().getName() : lp.getTitle().toString();
                    sb.append("--- ").append(d != null ? "dialog " : "popup ").append(name.substring(name.lastIndexOf('.') + 1)).append('\n');
                }
                // A window that has not been laid out yet gets a layout pass here, so the
                // positions and sizes printed are real.
                layout(w, lp);
                tree(w, "", sb);
            }
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                Toast t = toasts.get(toastsSeen);
                sb.append("--- toast \"").append(oneLine(toastText(t))).append("\"\n");
                // A toast with its own view is laid out as wrap-content and printed as a tree
                // beneath its text line.
                if (t.getView() != null) { layout(t.getView(), null); tree(t.getView(), "", sb); }
            }
            out.print(sb);
        }

        /** A layout pass on a window's root as its ViewRootImpl would make it, if one is due. */
        private static void layout(View root, WindowManager.LayoutParams lp) {
            // Skips the pass when the root is laid out and has no layout pending. A zero width
            // forces a pass even when no layout was requested.
            if (!root.isLayoutRequested() && root.getWidth() > 0) return;
            android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
            // Measures against the display size. A null lp (a toast's view) measures as
            // wrap-content both ways.
            root.measure(spec(dm.widthPixels, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width),
                    spec(dm.heightPixels, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }

        private static int spec(int size, int want) {
            // MATCH_PARENT measures exactly the display size, WRAP_CONTENT at most the display
            // size, and any other value is taken as an exact pixel size. For example, a width of
            // 600 gives EXACTLY 600.
            if (want == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            if (want == ViewGroup.LayoutParams.WRAP_CONTENT) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(want, MeasureSpec.EXACTLY);
        }

        private static void tree(View v, String indent, StringBuilder sb) {
            // GONE and INVISIBLE views and their subtrees are left out of the screen.
            if (v.getVisibility() != View.VISIBLE) return;
            int[] p = new int[2];
            v.getLocationInWindow(p);
            String name = v.getClass().getName();
            // Each line gives the simple class name, #id, [x,y WxH] in window coordinates, the
            // text (or the hint when the text is empty), desc, page details for a WebView, and
            // checked, selected, disabled or focused flags. For example: Button #login [40,600
            // 1000x144] "Sign in" focused.
            sb.append(indent).append(name.substring(name.lastIndexOf('.') + 1));
            String id = idName(v);
            if (id != null) sb.append(" #").append(id);
            sb.append(" [").append(p[0]).append(',').append(p[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            CharSequence text = text(v);
            if (text != null && text.length() > 0) sb.append(" \"").append(oneLine(text)).append('"');
            else if (v instanceof TextView && ((TextView) v).getHint() != null) sb.append(" hint=\"").append(oneLine(((TextView) v).getHint())).append('"');
            CharSequence desc = v.getContentDescription();
            if (desc != null && desc.length() > 0) sb.append(" desc=\"").append(oneLine(desc)).append('"');
            if (v instanceof WebView) web((WebView) v, sb);
            if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" checked");
            if (v.isSelected()) sb.append(" selected");
            if (!v.isEnabled()) sb.append(" disabled");
            if (v.isFocused()) sb.append(" focused");
            sb.append('\n');
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                // Children are indented two more spaces per level of depth.
                for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ", sb);
            }
        }

        /** What a WebView shows: its URL, or the text of the page it was given as data (cut short). */
        private static void web(WebView w, StringBuilder sb) {
            // Prints the URL the WebView reports, if it has one.
            if (w.getUrl() != null) sb.append(" url=\"").append(w.getUrl()).append('"');
            ShadowWebView s = shadowOf(w);
            // Page text is shown only when no URL was ever loaded through the shadow;
            // loadDataWithBaseURL content is preferred over loadData content.
            String page = s.getLastLoadedUrl() != null ? null : s.getLastLoadDataWithBaseURL() != null
                    ? s.getLastLoadDataWithBaseURL().data : s.getLastLoadData() != null ? s.getLastLoadData().data : null;
            if (page == null) return;
            // Case-insensitive, with the dot matching newlines. The backreference makes each
            // script or style block end at its own closing tag.
            page = page.replaceAll("(?is)<(script|style)\\b.*?</\\1>", "");  // not shown
            // Converts the HTML to plain text, collapses whitespace runs to single spaces, and
            // cuts to 160 characters followed by "...".
            String text = Html.fromHtml(page, Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
            sb.append(" page=\"").append(text.length() > 160 ? text.substring(0, 160) + "..." : text).append('"');
        }

        // Only TextViews and their subclasses, such as buttons and edit fields, have text here;
        // any other view gives null.
        private static CharSequence text(View v) { return v instanceof TextView ? ((TextView) v).getText() : null; }

        /** The texts shown in a view (a toast's own view), in order, joined by spaces. */
        private static String texts(View v) {
            if (v.getVisibility() != View.VISIBLE) return "";
            // A TextView's text is returned without looking further; a visible container joins its
            // children's non-empty texts, so no doubled spaces appear.
            if (v instanceof TextView) return ((TextView) v).getText().toString();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                String c = texts(((ViewGroup) v).getChildAt(i));
                if (!c.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(c);
            }
            return sb.toString();
        }

        private static String idName(View v) {
            // An id with a zero top byte, such as one from View.generateViewId, has no resource
            // entry. An id the resources cannot name throws, and that also gives null.
            if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String toastText(Toast t) {
            try {
                // ShadowToast's private text field is read reflectively. If the field is not
                // there, the toast prints as "?".
                Field f = ShadowToast.class.getDeclaredField("text");
                f.setAccessible(true);
                Object text = f.get(shadowOf(t));
                // Uses the toast's text when it has no custom view or its text is non-empty.
                // Otherwise it gathers the texts shown in its custom view.
                return t.getView() == null || (text != null && text.toString().length() > 0) ? String.valueOf(text) : texts(t.getView());
            } catch (ReflectiveOperationException e) {
                return "?";
            }
        }

        // Escapes newlines so each view stays on one printed line; null prints as an empty string.
        private static String oneLine(CharSequence s) { return s == null ? "" : s.toString().replace("\n", "\\n"); }

        // Lets guard() accept lambdas and method references that throw checked exceptions.
        private interface Step { void run() throws Exception; }

        /** A user action that can't be done (no such view); shown without a stack trace. */
        private static final class Miss extends RuntimeException { Miss(String m) { super(m); } }

        /** Runs a step; an exception (the app crashing) is shown, and the session goes on. */
        private void guard(Step step) {
            // A Miss prints as a one-line message. Any other Throwable, Errors included, prints
            // with its trace, and the session continues either way.
            try {
                step.run();
            } catch (Miss e) {
                out.println("[run] " + e.getMessage());
            } catch (Throwable e) {
                report(e);
            }
        }

        private void report(Throwable e) {
            // Prints the exception, at most its first 12 stack frames, and then every cause in its
            // chain, one line each.
            out.println("[exception] " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(12, st.length); i++) out.println("    at " + st[i]);
            for (Throwable c = e.getCause(); c != null; c = c.getCause()) out.println("  caused by " + c);
        }
    }
}
