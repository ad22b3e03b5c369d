package com.evtetec.disneychannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the content server of stubs/, puts the device on a network,
 * launches the activities the app starts, and keeps the main looper and the app's threads running.
 */
public class AppHost {
    public static final int PORT = 18089;
    private static HttpServer server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Each activity started for a result, and the one that gets it. */
    private final java.util.Map<Activity, Activity> resultTo = new java.util.HashMap<>();

    /** Starts the content server on stubs/content unless one already answers. */
    public static void startContentServer() throws Exception {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 300);
            return;
        } catch (Exception notRunning) {
            server = ContentServer.start(PORT, Paths.get("stubs/content"));
        }
    }

    /** Serves the given folder instead (e.g. an edited copy from {@link #copyContent()}). */
    public static void serve(java.nio.file.Path folder) {
        stopContentServer();
        server = ContentServer.start(PORT, folder);
    }

    /** A fresh copy of stubs/content that a test may edit before serving it. */
    public static java.nio.file.Path copyContent() throws java.io.IOException {
        java.nio.file.Path from = Paths.get("stubs/content"), to = java.nio.file.Files.createTempDirectory("content");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = to.resolve(from.relativize(f).toString());
                if (java.nio.file.Files.isDirectory(f)) java.nio.file.Files.createDirectories(target);
                else java.nio.file.Files.copy(f, target);
            }
        }
        return to;
    }

    /** Reads a JSON file of such a copy, lets the test change it, and writes it back. */
    public static void editJson(java.nio.file.Path file, java.util.function.Consumer<com.google.gson.JsonObject> edit) throws java.io.IOException {
        com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(json);
        java.nio.file.Files.write(file, json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static void stopContentServer() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Puts the device on Wi-Fi (true) or on mobile data only (false). */
    public static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi ? info : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, wifi ? null : info);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Clears the app's singletons: Robolectric keeps static state from one test to the next. */
    public static void resetSingletons() throws Exception {
        String[] classes = {"model.room.AppDatabase", "model.config.Configs", "model.config.AppConf",
                "model.RemoteControlManager", "model.EmpathyEngine", "model.TextManager", "model.AdvertisementManager",
                "model.ConnectionManager", "model.ContentManager", "model.omniture.OmnitureUtils", "model.utils.PrioritiesHelper",
                "view.ThemeManager", "view.ScreenManager"};
        java.util.Set<String> names = new java.util.HashSet<>(java.util.Arrays.asList("instance", "INSTANCE", "sharedPreferences", "adsConfigInstance"));
        for (String name : classes) {
            for (java.lang.reflect.Field field : Class.forName("com.evtetec.disneychannel." + name).getDeclaredFields()) {
                if (!names.contains(field.getName())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof android.arch.persistence.room.RoomDatabase) ((android.arch.persistence.room.RoomDatabase) value).close();
                field.set(null, null);
            }
        }
        java.lang.reflect.Field callbacks = com.evtetec.disneychannel.view.video.VideoPlayer.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(null)).clear();
    }

    /** Starts the content server, puts the device on Wi-Fi and launches the manifest's launcher activity. */
    public static AppHost start() throws Exception {
        return start(true);
    }

    /** The same, on Wi-Fi (true) or on mobile data only (false). */
    public static AppHost start(boolean wifi) throws Exception {
        resetSingletons();
        startContentServer();
        network(wifi);
        AppHost host = new AppHost();
        Context app = RuntimeEnvironment.getApplication();
        host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return host;
    }

    public <T extends Activity> T launch(Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass(intent), intent);
        started.add(controller);
        return controller.setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> activityClass(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top: the last started one that is not finishing. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    /** Runs the loopers for the given time, starting and closing activities in Android's order. */
    public void run(long millis, Runnable eachStep) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;
                ActivityController<? extends Activity> below = top(null);
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = below == null ? null : shadowOf(below.get()).getNextStartedActivityForResult();
                if (below != null) below.pause();
                Activity launched = launch(next);
                if (forResult != null && forResult.intent.filterEquals(next)) resultTo.put(launched, below.get());
                if (below != null) below.stop();
                if (below != null && below.get().isFinishing()) below.destroy();
            }
            ActivityController<? extends Activity> top = top(null);
            if (top != null && top.get().isFinishing()) {
                top.pause();
                ActivityController<? extends Activity> below = top(top);
                if (below != null) {
                    below.restart();
                    if (resultTo.get(top.get()) == below.get()) {
                        shadowOf(below.get()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                    }
                    below.resume();
                }
                top.stop().destroy();
            }
            if (eachStep != null) eachStep.run();
        }
    }

    /** The last started activity that is not destroyed, other than the one given. */
    private ActivityController<? extends Activity> top(ActivityController<? extends Activity> other) {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            if (c != other && !c.get().isDestroyed() && (other == null || !c.get().isFinishing())) return c;
        }
        return null;
    }

    /** Runs until the condition holds, or fails after the time given. */
    public void runUntil(long millis, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long t = 0; t < millis && !done.call(); t += 100) run(100, null);
        if (!done.call()) throw new AssertionError("not reached within " + millis + " ms: " + describe(current()));
    }

    /** The activity, its visible fragments and its visible texts. */
    public static String describe(Activity activity) {
        if (activity == null) return "(no activity)";
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            sb.append(" fragments=[");
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append(f.getClass().getSimpleName()).append(' ');
            }
            sb.append(']');
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return sb.append(" texts=").append(texts).toString();
    }

    public static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
