package com.meldezo.find.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric-hosted part of the start command: keeps the stack of started activities, runs
 * the actions of a {@link Plan} and prints each screen as a phone's user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {

    /**
     * What to start and which actions to take. It crosses from the start command's class loader
     * into Robolectric's through system properties.
     */
    public static class Plan {
        static final String SEP = "\u0001";
        public String activity;
        public boolean noServer;
        public final List<String> extras = new ArrayList<>();
        public final List<String> actions = new ArrayList<>();
        /** Further actions, each run as soon as its line is read (--stdin). */
        public java.io.BufferedReader input;

        void save() {
            System.setProperty("start.stdin", String.valueOf(input != null));
            System.setProperty("start.activity", activity == null ? "" : activity);
            System.setProperty("start.extras", String.join(SEP, extras));
            System.setProperty("start.actions", String.join(SEP, actions));
        }

        static Plan load() {
            Plan plan = new Plan();
            String activity = System.getProperty("start.activity", "");
            plan.activity = activity.isEmpty() ? null : activity;
            for (String e : System.getProperty("start.extras", "").split(SEP)) if (!e.isEmpty()) plan.extras.add(e);
            for (String a : System.getProperty("start.actions", "").split(SEP)) if (!a.isEmpty()) plan.actions.add(a);
            if (Boolean.getBoolean("start.stdin")) {
                plan.input = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, java.nio.charset.StandardCharsets.UTF_8));
            }
            return plan;
        }
    }

    static Plan plan;
    static PrintStream out = System.out;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int toastsSeen;
    private Dialog dialogSeen;
    private ShadowActivity.PermissionsRequest permissionAnswered;

    /**
     * Forgets the app's singletons that hold objects of an earlier test's Application (Robolectric
     * gives each test a new one in the same class loader).
     */
    public static void forgetSingletons() throws Exception {
        // The process ends, and its chat connection with it (before a test stops the stand-in server it talks to).
        com.meldezo.module.message.MessageDispatcher.disconnect();
        for (String name : new String[]{"unnamed.PatrolPrefs", "unnamed.UserSession", "unnamed.UpdateManager",
                "com.meldezo.module.message.MessageDispatcher"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The API client keeps the Application it was built with; each test has a new one.
        java.lang.reflect.Field client = Class.forName("unnamed.ApiFactory").getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        // AndPermission's request queue waits for the answer to a request a test left showing.
        java.lang.reflect.Field permissions = Class.forName("com.yanzhenjie.permission.bridge.RequestManager").getDeclaredField("sManager");
        permissions.setAccessible(true);
        permissions.set(null, null);
    }

    /** Runs a plan inside the current Robolectric sandbox and returns what it printed. */
    public static String runPrinting(Plan plan) throws Exception {
        forgetSingletons();
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        StartSession.plan = plan;
        out = new PrintStream(buffer, true, "UTF-8");
        StartSession session = new StartSession();
        try {
            session.run();
        } finally {
            // the screens and their windows go with the session, so a later test draws none of them
            for (boolean front = true; !session.stack.isEmpty(); front = false) {
                (front ? session.stack.pop().pause().stop() : session.stack.pop()).destroy();
            }
            com.meldezo.module.message.MessageDispatcher.disconnect();
            out = System.out;
            StartSession.plan = null;
        }
        return new String(buffer.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void run() throws Exception {
        if (plan == null) plan = Plan.load();
        Application app = RuntimeEnvironment.getApplication();
        InstalledPackage.install(app);
        bindDeclaredServices(app);
        // The phone's storage is mounted (the camera writes there) and it has a calendar, which
        // React Native's CalendarsModule writes events into.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        calendar = Robolectric.setupContentProvider(com.meldezo.find.common.react.TestCalendarProvider.class,
                android.provider.CalendarContract.AUTHORITY);
        Intent first;
        if (plan.activity != null) {
            first = new Intent().setClassName(app, plan.activity);
            putExtras(first, plan.extras);
        } else {
            first = launcherIntent(app);
        }
        launch(first, -1);
        settle(300);
        print();
        int given = 0;
        for (String action; (action = given < plan.actions.size() ? plan.actions.get(given++) : readAction()) != null; ) {
            out.println("> " + action);
            try {
                act(action);
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
            if (stack.isEmpty()) {
                out.println("(the app has closed)");
                break;
            }
        }
    }

    /** The next line of --stdin that holds an action, read only when the one before has run. */
    static String readAction() throws java.io.IOException {
        for (String line; plan.input != null && (line = plan.input.readLine()) != null; ) {
            if (!(line = line.trim()).isEmpty() && !line.startsWith("#")) return line;
        }
        return null;
    }

    /** As a phone would: a screen that binds a declared service gets that service's own binder. */
    static void bindDeclaredServices(Application app) throws Exception {
        android.content.pm.ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
        if (services == null) return;
        for (android.content.pm.ServiceInfo service : services) {
            Intent intent = new Intent().setClassName(app, service.name);
            android.os.IBinder binder = Robolectric.buildService(
                    Class.forName(service.name).asSubclass(android.app.Service.class), intent).create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service.name), binder);
        }
    }

    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        return main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
    }

    static void putExtras(Intent intent, List<String> extras) {
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (key.startsWith("i:")) intent.putExtra(key.substring(2), Integer.parseInt(value));
            else if (key.startsWith("l:")) intent.putExtra(key.substring(2), Long.parseLong(value));
            else if (key.startsWith("b:")) intent.putExtra(key.substring(2), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
    }

    void act(String action) throws Exception {
        String[] words = action.split("\\s+", 3);
        switch (words[0]) {
            case "tap": tap(action.substring(4).trim()); settle(300); print(); break;
            case "type": {
                View view = find(words[1]);
                if (!(view instanceof TextView)) throw new IllegalArgumentException("no text field " + words[1]);
                CharSequence text = words.length > 2 ? words[2] : "", keys = null;
                // typed as on the field's keyboard: a number field takes no letters
                if (((TextView) view).getKeyListener() instanceof android.text.InputFilter) keys = ((android.text.InputFilter) ((TextView) view).getKeyListener()).filter(text, 0, text.length(), new android.text.SpannedString(""), 0, 0);
                ((TextView) view).setText(keys != null ? keys : text);
                settle(100);
                print();
                break;
            }
            case "back": back(); settle(300); print(); break;
            case "hold": hold(action.substring(5).trim()); settle(300); print(); break;
            case "scroll": scroll(action.substring(6).trim()); settle(300); print(); break;
            case "swipe": {
                // swipe ID [right]: turns the pager to the next page, or with right to the one before
                View pager = find(words[1]);
                int way = words.length > 2 && words[2].equals("right") ? -1 : 1;
                // one page, as a finger turns it (a looping pager wraps through its own mirror pages)
                pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, (int) pager.getClass().getMethod("getCurrentItem").invoke(pager) + way);
                settle(600);
                print();
                break;
            }
            case "restart": restart(); settle(300); print(); break;
            case "start": {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]);
                List<String> extras = new ArrayList<>();
                if (words.length > 2) for (String e : words[2].split("\\s+")) extras.add(e);
                putExtras(intent, extras);
                launch(intent, -1);
                settle(300);
                print();
                break;
            }
            case "allow": if (!answerSettings(true)) answerPermission(true); settle(300); print(); break;
            case "deny": if (!answerSettings(false)) answerPermission(false); settle(300); print(); break;
            case "wait": settle(Long.parseLong(words[1])); print(); break;
            case "print": settle(0); print(); break;
            case "js": {
                // As the app's JS would: js MODULE.METHOD [JSON array of arguments]
                String[] call = words[1].split("\\.", 2);
                Object[] args = words.length > 2 ? com.alibaba.fastjson.JSON.parseArray(words[2]).toArray() : new Object[0];
                com.facebook.react.ReactInstanceManager manager = ((com.facebook.react.ReactApplication)
                        RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
                jsAnswer = com.facebook.react.bridge.JSCall.call(manager.createReactContextInBackground(), call[0], call[1], args);
                jsShown = null;
                settle(300);
                print();
                break;
            }
            default: throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // A dialog of a screen that has closed or is covered by another is not seen.
        android.content.Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && c != top() ? null : d;
    }

    void launch(Intent intent, int requestCode) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) shown(stack.peek().pause().stop().get(), false);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent);
        stack.push(controller);
        requestCodes.push(requestCode);
        shown(controller.setup().get(), true);
    }

    /** As the window manager does: a resumed screen's window is shown, a stopped one's hidden (Robolectric leaves it hidden). */
    static void shown(Activity activity, boolean visible) {
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) root.dispatchAppVisibility(visible);
    }

    /** Runs the main looper for about this many milliseconds, following started and finished activities. */
    void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow();
            if (!changed && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                drawFrame();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        rotate();
    }

    /** Turns the device when the screen in front asks for the other orientation. */
    void rotate() {
        if (top() == null) return;
        int asked = top().getRequestedOrientation();
        boolean land = asked == 0 || asked == 6 || asked == 8 || asked == 11;
        boolean port = asked == 1 || asked == 7 || asked == 9 || asked == 12;
        int now = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation;
        if (land && now != android.content.res.Configuration.ORIENTATION_LANDSCAPE
                || port && now != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            // Handled by onConfigurationChanged where the manifest declares configChanges, else recreated.
            stack.peek().configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private android.graphics.Bitmap frame;

    /** Draws the top window as a phone does each frame: scrolls and sheets settle while drawn. */
    void drawFrame() {
        Activity top = top();
        if (top == null || top.getWindow() == null) return;
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        decor.draw(new android.graphics.Canvas(frame));
    }

    boolean follow() throws Exception {
        boolean changed = false;
        for (int guard = 0; guard < 20; guard++) {
            Activity top = top();
            if (top == null) return changed;
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // An action-only intent goes to the manifest's activity that takes it.
                List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(next, 0);
                if (!found.isEmpty()) {
                    next.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
                }
            }
            if (next != null && next.getComponent() != null && isActivity(next)) {
                if (!top.isFinishing()) {
                    launch(next, forResult != null ? forResult.requestCode : -1);
                } else {
                    finishTop();
                    launch(next, forResult != null ? forResult.requestCode : -1);
                }
                changed = true;
                continue;
            }
            if (next != null && systemScreen(top, next)) {
                changed = true;
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                // A started service runs, as on a phone; stopService ends it.
                services.put(service.getComponent().getClassName(), Robolectric.buildService(Class.forName(
                        service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1));
                changed = true;
            }
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            if (stopped != null && services.containsKey(stopped.getComponent().getClassName())) {
                services.remove(stopped.getComponent().getClassName()).destroy();
                changed = true;
            }
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                out.println("(intent not handled here: " + next + ")");
            }
            if (top.isFinishing()) {
                finishTop();
                changed = true;
                continue;
            }
            return changed;
        }
        return changed;
    }

    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private Intent settingsShown;
    private Activity settingsFrom;

    /**
     * The system's own screens: the overlay-permission settings wait for allow or deny; the image
     * picker and the camera answer with the first file of meldezo.pick, or are cancelled without one.
     */
    boolean systemScreen(Activity from, Intent next) throws Exception {
        String action = String.valueOf(next.getAction());
        if (action.equals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            settingsShown = next;
            settingsFrom = from;
            return true;
        }
        boolean pick = action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK);
        if (!pick && !action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) return false;
        String file = System.getProperty("meldezo.pick", "").split(",")[0];
        Intent data = null;
        if (!file.isEmpty() && pick) data = new Intent().setData(android.net.Uri.fromFile(new java.io.File(file)));
        if (!file.isEmpty() && !pick) {
            android.net.Uri output = next.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (java.io.OutputStream to = "file".equals(output.getScheme())
                    ? new java.io.FileOutputStream(output.getPath()) : from.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(java.nio.file.Paths.get(file), to);
            }
            data = new Intent();
        }
        shadowOf(from).receiveResult(next, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return true;
    }

    /** Answers the overlay-permission settings screen, if it is in front, then goes back from it. */
    boolean answerSettings(boolean allow) {
        if (settingsShown == null) return false;
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(allow);
        shadowOf(settingsFrom).receiveResult(settingsShown, Activity.RESULT_CANCELED, null);
        settingsShown = null;
        return true;
    }

    boolean isActivity(Intent intent) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    void finishTop() {
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        ShadowActivity shadow = shadowOf(done.get());
        android.os.IBinder windows = done.get().getWindow().getDecorView().getWindowToken();
        done.pause().stop().destroy();
        // As on a device, the popups the screen left open go with it.
        if (windows != null) android.view.WindowManagerGlobal.getInstance().closeAll(windows, null, null);
        if (!stack.isEmpty()) {
            Activity previous = stack.peek().get();
            if (requestCode >= 0) {
                shadowOf(previous).receiveResult(new Intent().setComponent(done.get().getComponentName()),
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            shown(stack.peek().restart().resume().get(), true);
        }
    }

    ShadowActivity.PermissionsRequest pendingPermission() {
        if (top() == null) return null;
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        return request == permissionAnswered ? null : request;
    }

    /** Answers the permission dialog in front: every permission asked granted, or all denied. */
    void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = pendingPermission();
        if (request == null) throw new IllegalStateException("no permission request is showing");
        permissionAnswered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        // Delivered the way the framework does, which also ends the request in flight.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
    }

    void back() {
        if (popup() != null) {
            popup().dismiss();
            return;
        }
        if (settingsShown != null) {
            answerSettings(false);
            return;
        }
        // The back key goes down and up, as on a device: onKeyDown/onKeyUp run, then onBackPressed.
        Dialog d = dialog();
        for (int a : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            android.view.KeyEvent key = new android.view.KeyEvent(a, android.view.KeyEvent.KEYCODE_BACK);
            if (d != null) d.dispatchKeyEvent(key); else top().dispatchKeyEvent(key);
        }
    }

    /** Long-presses the view as a finger would; a list row as an item. */
    void hold(String target) {
        View view = find(target);
        if (view == null) throw new IllegalArgumentException("nothing to hold: " + target);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isLongClickable()) {
                if (v.isEnabled()) v.performLongClick();
                return;
            }
        }
    }

    /**
     * scroll / scroll up: the first view in front (in the popup or dialog in front first) that can
     * scroll that way moves by its height (at the top, a collapsed app bar opens again); scroll
     * ID|TEXT: that view, or the nearest view around it that can, scrolls down; else it is brought
     * into view.
     */
    void scroll(String target) throws Exception {
        int way = target.equals("up") ? -1 : 1;
        View decor = top().getWindow().getDecorView();
        View v = target.isEmpty() || way < 0 ? scrollableInFront(way) : find(target);
        if (v == null && way < 0) v = scrollable(decor, 0);
        if (v == null) throw new IllegalArgumentException("nothing to scroll: " + target);
        for (View a = v; a != null && way > 0; a = a.getParent() instanceof View ? (View) a.getParent() : null) {
            if (a instanceof ViewGroup && a.canScrollVertically(way)) {
                v = a;
                break;
            }
        }
        if (v.getClass().getName().endsWith("AppBarLayout")) v.getClass().getMethod("setExpanded", boolean.class).invoke(v, true);
        else if (!v.canScrollVertically(way)) v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(way * v.getHeight());
        else v.scrollBy(0, way * v.getHeight());
    }

    /** The first view that can scroll that way in the windows in front, the popup or dialog first (as tap finds). */
    View scrollableInFront(int way) {
        for (View root : roots()) {
            View v = scrollable(root, way);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown view that can scroll that way (0: an app bar). */
    static View scrollable(View v, int way) {
        if (!v.isShown() || offPage(v)) return null;
        if (way == 0 ? v.getClass().getName().endsWith("AppBarLayout") : v instanceof ViewGroup && v.canScrollVertically(way)) return v;
        // the children in front first, as a touch goes (a panel over a list scrolls, not the list)
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = scrollable(((ViewGroup) v).getChildAt(i), way);
            if (found != null) return found;
        }
        return null;
    }

    /** The process ends and the same install starts again: a new Application, the app's data kept, then the launcher. */
    void restart() throws Exception {
        for (boolean front = true; !stack.isEmpty(); front = false) {
            requestCodes.pop();
            (front ? stack.pop().pause().stop() : stack.pop()).destroy();
        }
        for (org.robolectric.android.controller.ServiceController<?> s : services.values()) s.destroy();
        services.clear();
        android.view.WindowManagerGlobal.getInstance().closeAll(null, null, null); // the process's windows go with it
        forgetSingletons();
        Application old = RuntimeEnvironment.getApplication();
        Application app = old.getClass().getConstructor().newInstance();
        java.lang.reflect.Method attach = Application.class.getDeclaredMethod("attach", android.content.Context.class);
        attach.setAccessible(true);
        attach.invoke(app, old.getBaseContext());
        RuntimeEnvironment.application = app;
        bindDeclaredServices(app);
        app.onCreate();
        launch(launcherIntent(app), -1);
    }

    void tap(String target) throws Exception {
        View view = find(target);
        // A list row not laid out yet: the view in front scrolls down until the row shows, as a finger would.
        for (int i = 0; view == null && i < 50 && scrollableInFront(1) != null; i++) {
            scroll("");
            view = find(target);
        }
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
        if (isPager(view)) {
            // A pager is tapped on its current page.
            ViewGroup pages = (ViewGroup) (view.getClass().getName().endsWith("2") ? ((ViewGroup) view).getChildAt(0) : view);
            for (int i = 0; i < pages.getChildCount(); i++) if (!offPage(pages.getChildAt(i))) view = pages.getChildAt(i);
            while (!view.isClickable() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
        }
        // A view out of sight is first scrolled into view, as a finger would.
        if (!view.getGlobalVisibleRect(new android.graphics.Rect())) view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (v.isEnabled()) v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /** A visible view by its id's name, or else by its text; the dialog in front is searched first. */
    android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && p.getContentView().isShown() ? p : null;
    }

    /** The windows in front first: the popup, the dialog, the windows services show, the screen. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.addAll(overlays());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** How many of the views that match are passed over before the one found ("TEXT #2": one). */
    private int skip;

    View find(String target) {
        // "TARGET #N": the N-th visible view with that id or text
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+) #([1-9][0-9]*)").matcher(target);
        skip = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
        if (nth.matches()) target = nth.group(1);
        List<View> roots = roots();
        for (View root : roots) {
            View v = findById(root, target);
            if (v != null) return v;
        }
        for (View root : roots) {
            View v = findByText(root, target);
            if (v != null) return v;
        }
        return null;
    }

    View findById(View v, String name) {
        if (!v.isShown() || offPage(v)) return null;
        if (name.equals(idName(v)) && skip-- == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findById(g.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    View findByText(View v, String text) {
        if (!v.isShown() || offPage(v)) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()) && skip-- == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Windows that services show over every app (the overlay permission's windows). */
    static List<View> overlays() {
        List<View> found = new ArrayList<>();
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) found.add(v);
        }
        return found;
    }

    /** Ids of the window's own frame, left out of the print. */
    static final java.util.Set<String> FRAME_IDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "action_bar_root", "decor_content_parent", "action_bar_container", "action_mode_bar_stub"));

    static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            String name = v.getResources().getResourceEntryName(v.getId());
            return FRAME_IDS.contains(name) ? null : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private com.meldezo.find.common.react.TestCalendarProvider calendar;
    private int eventsSeen;
    private Object jsAnswer;
    private String jsShown;

    void print() {
        if (jsAnswer != null && !jsAnswer.toString().equals(jsShown)) {
            jsShown = jsAnswer.toString();
            out.println("js answer: " + jsShown);
        }
        Activity top = top();
        out.println("=== " + (top == null ? "(none)" : top.getClass().getName()) + " ===");
        if (top == null) return;
        if (top.getTitle() != null) out.println("title: " + top.getTitle());
        printTree(top.getWindow().getDecorView(), "  ");
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.println("toast: " + toastText());
            toastsSeen = toasts;
        }
        List<android.content.ContentValues> events = calendar.rows(android.provider.CalendarContract.Events.CONTENT_URI);
        for (; eventsSeen < events.size(); eventsSeen++) {
            out.println("calendar event added: " + events.get(eventsSeen).getAsString(android.provider.CalendarContract.Events.TITLE));
        }
        ShadowActivity.PermissionsRequest permission = pendingPermission();
        if (permission != null) {
            out.println("permission request (allow / deny): " + String.join(", ", permission.requestedPermissions));
        }
        if (settingsShown != null) out.println("settings screen (allow / deny): " + settingsShown.getAction());
        for (View overlay : overlays()) {
            out.println("overlay:");
            printTree(overlay, "    ");
        }
        if (popup() != null) {
            out.println("popup:");
            printTree(popup().getContentView(), "    ");
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            out.println("dialog" + (d == dialogSeen ? "" : " (new)") + ":");
            printTree(d.getWindow().getDecorView(), "    ");
        }
        dialogSeen = d;
        out.flush();
    }

    /** The latest toast's text, from its own view when it was given one. */
    static String toastText() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) text = firstText(toast.getView());
        return text;
    }

    static String firstText(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String text = firstText(((ViewGroup) v).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** A page of a view pager that is scrolled out of sight. */
    static boolean offPage(View v) {
        android.view.ViewParent p = v.getParent();
        if (!isPager(p) && !(p instanceof androidx.recyclerview.widget.RecyclerView && isPager(p.getParent()))) return false;
        View pager = (View) p;
        int x = v.getLeft() - pager.getScrollX(), y = v.getTop() - pager.getScrollY();
        return x >= pager.getWidth() || x + v.getWidth() <= 0 || y >= pager.getHeight() || y + v.getHeight() <= 0;
    }

    static boolean isPager(Object v) {
        return v != null && (v.getClass().getName().endsWith("ViewPager") || v.getClass().getName().endsWith("ViewPager2"));
    }

    void printTree(View v, String indent) {
        if (!v.isShown() || offPage(v)) return;
        String id = idName(v);
        String line = describe(v, id);
        String childIndent = indent;
        if (line != null) {
            out.println(indent + line);
            childIndent = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTree(g.getChildAt(i), childIndent);
        }
    }

    static String describe(View v, String id) {
        StringBuilder b = new StringBuilder();
        if (id != null) b.append('#').append(id).append(' ');
        b.append(v.getClass().getSimpleName());
        boolean worth = id != null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            if (text != null && text.length() > 0) {
                b.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
                worth = true;
            }
            if (v instanceof EditText && t.getHint() != null && t.getHint().length() > 0) {
                b.append(" hint=\"").append(t.getHint()).append('"');
                worth = true;
            }
        }
        if (v instanceof CompoundButton) b.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        if (v.getClass().getName().equals("com.tw.publiclibrary.widget.SwitchView")) {
            try {
                java.lang.reflect.Field opened = v.getClass().getDeclaredField("opened");
                opened.setAccessible(true);
                b.append(opened.getBoolean(v) ? " [x]" : " [ ]");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            b.append(" url=").append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
            worth = true;
        }
        if (v.isClickable() && worth) b.append(" (tap)");
        return worth ? b.toString() : null;
    }
}
