package com.lorretro.Unseen.NoLastSeen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lorretro.Unseen.NoLastSeen.Services.NotificationListener;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command (not a test of a job): boots the app from its manifest with its content providers, starts the launcher or
 * -Dactivity=Name, runs each screen for some seconds, clicks the first view named in -Dclicks that shows (again, until a screen starts),
 * follows the last activity of the app that each screen starts (up to 12 screens), prints each screen's texts and saves its PNG to
 * target/screens/. -Dextras=key=value,... are string extras of the first intent; -Dnotify=package:title:text;...
 * are chat notifications posted to the notification listener first. -Dstorage=folder is copied into the external storage
 * first, as files a user has on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // frames only on demand: the exit screen's bounce animation restarts itself for ever
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // native graphics sets up its buffer classes at the first call that needs them, racing if two of Glide's
        // decoder threads make it together (the run aborts with "JniConstants: Class not found"): make it here first
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Android starts the manifest's content providers with the process
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class));
        }
        Path storage = Paths.get(System.getProperty("storage", ""));
        for (Path from : System.getProperty("storage", "").isEmpty() ? new Path[0] : Files.walk(storage).toArray(Path[]::new)) {
            Path to = Environment.getExternalStorageDirectory().toPath().resolve(storage.relativize(from));
            if (Files.isDirectory(from)) Files.createDirectories(to); else Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : getClass().getPackage().getName() + ".Activities." + name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // the host posts chat notifications to the listener, as Android does: -Dnotify=package:title:text;...
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        int posts = 0;
        for (String posted : System.getProperty("notify", "").split(";")) {
            String[] p = posted.split(":", 3);
            if (p.length < 3) continue;
            Notification n = new Notification.Builder(app, "chats").setSmallIcon(android.R.drawable.sym_action_chat)
                    .setContentTitle(p[1]).setContentText(p[2]).build();
            listener.onNotificationPosted(new StatusBarNotification(p[0], p[0], ++posts, null, 10000, 0, 0, n,
                    Process.myUserHandle(), System.currentTimeMillis() - 60000L * (10 - posts)), null);
            run(1);
        }
        List<String> clicks = Arrays.asList(System.getProperty("clicks", "").split(","));
        int seconds = Integer.getInteger("seconds", 4);
        for (int screen = 1; intent != null && screen <= 12; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            run(seconds);
            System.out.println("== screen " + screen + ": " + cls.getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            save(root, new File("target/screens/" + screen + "-" + cls.getSimpleName() + ".png"));
            for (int round = 0; round < 8 && shadowOf(app).peekNextStartedActivity() == null; round++) {
                View v = null;
                for (String id : clicks) {
                    int res = id.isEmpty() ? 0 : activity.getResources().getIdentifier(id, "id", app.getPackageName());
                    v = res == 0 ? null : activity.findViewById(res);
                    if (v != null && v.isShown()) {
                        System.out.println("   click " + id);
                        break;
                    }
                    v = null;
                }
                if (v == null) break;
                v.performClick();
                run(seconds);
            }
            intent = null;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = next;
                } else {
                    System.out.println("   starts outside the app: " + next);
                }
            }
        }
    }

    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void save(View root, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   saved " + out);
    }
}
