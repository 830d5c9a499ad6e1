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

        void save() {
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
        try {
            new StartSession().run();
        } finally {
            out = System.out;
            StartSession.plan = null;
        }
        return new String(buffer.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void run() throws Exception {
        if (plan == null) plan = Plan.load();
        Application app = RuntimeEnvironment.getApplication();
        bindDeclaredServices(app);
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
        for (String action : plan.actions) {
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
                ((TextView) view).setText(words.length > 2 ? words[2] : "");
                settle(100);
                print();
                break;
            }
            case "back": back(); settle(300); print(); break;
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
            case "allow": answerPermission(true); settle(300); print(); break;
            case "deny": answerPermission(false); settle(300); print(); break;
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
        return d != null && d.isShowing() ? d : null;
    }

    void launch(Intent intent, int requestCode) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent);
        stack.push(controller);
        requestCodes.push(requestCode);
        controller.setup();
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
        done.pause().stop().destroy();
        if (!stack.isEmpty()) {
            Activity previous = stack.peek().get();
            if (requestCode >= 0) {
                shadowOf(previous).receiveResult(new Intent().setComponent(done.get().getComponentName()),
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            stack.peek().restart().resume();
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
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
            return;
        }
        top().onBackPressed();
    }

    void tap(String target) {
        View view = find(target);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /** A visible view by its id's name, or else by its text; the dialog in front is searched first. */
    android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null ? p : null;
    }

    View find(String target) {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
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
        if (name.equals(idName(v))) return v;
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
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        ShadowActivity.PermissionsRequest permission = pendingPermission();
        if (permission != null) {
            out.println("permission request (allow / deny): " + String.join(", ", permission.requestedPermissions));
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
        return v.getParent() != null && v.getParent().getClass().getName().endsWith("ViewPager")
                && !v.getGlobalVisibleRect(new android.graphics.Rect());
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
        if (v.isClickable() && worth) b.append(" (tap)");
        return worth ? b.toString() : null;
    }
}
