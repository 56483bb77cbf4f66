/*
 * Runs under JUnit with Robolectric's native graphics, so views draw real pixels: start resolves
 * the launcher activity, brings it up, flushes the main looper, then prints and screenshots it.
 * Screens holds shared helpers that look at the latest shown dialog as well as the activity.
 */
package com.briderix.stations.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric (its host here) from the manifest's launcher activity, prints
 * what the screen holds and saves a screenshot to target/screenshots/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Lets the class run as a program: each failure prints its stack trace and the exit code is 0
     * only when every test passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which makes the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are laid out.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs work posted to the main looper, such as tasks queued during resume, before the
        // screen is read.
        ShadowLooper.idleMainLooper();
        Screens.print(activity);
        Screens.save(activity, "app-start");
    }

    /** Prints and draws an activity's window with the dialog over it, as a user sees them. */
    public static final class Screens {

        public static void print(Activity activity) {
            System.out.println("activity " + activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
            // Only the most recent dialog is checked, so an older one still showing is neither
            // printed nor drawn.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog over it:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }

        private static void print(View view, String indent) {
            // A view that is invisible or gone is skipped with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // Views without an id have NO_ID, which is -1, so only positive ids are looked up.
            String name = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
            System.out.println(indent + view.getClass().getSimpleName() + name + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }

        private static String idName(View view) {
            try {
                // Ids without a resource entry make this throw Resources.NotFoundException, a
                // RuntimeException, and the view prints without a name.
                return " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notNamed) {
                return "";
            }
        }

        /** Runs the main looper until the condition holds, about a minute at most (the looper's clock is Robolectric's). */
        public static void await(BooleanSupplier condition) throws InterruptedException {
            boolean done = condition.getAsBoolean();
            // 3000 rounds of 20 ms add up to 60 seconds of sleep, plus the time spent idling the
            // looper.
            for (int round = 0; round < 3000 && !done; round++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
                done = condition.getAsBoolean();
            }
            if (!done) {
                throw new AssertionError("timed out");
            }
        }

        /** Starts the activity that the given one asked to start, once it has asked. */
        public static Activity launchStarted(Activity from) throws InterruptedException {
            Intent[] started = new Intent[1];
            // getNextStartedActivity consumes the queued intent, and the assignment keeps the one
            // that ended the wait.
            await(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
            try {
                Class<? extends Activity> type =
                        Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, started[0]).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        public static void save(Activity activity, String name) throws IOException {
            View root = activity.getWindow().getDecorView();
            // Sized to the laid-out decor view; a zero width or height makes createBitmap throw
            // IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View over = dialog.getWindow().getDecorView();
                // The dialog window is measured and laid out at the activity's full size and drawn
                // over it from the top-left corner.
                over.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                over.layout(0, 0, root.getWidth(), root.getHeight());
                over.draw(canvas);
            }
            java.io.File file = new java.io.File("target/screenshots/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getPath());
        }
    }
}
