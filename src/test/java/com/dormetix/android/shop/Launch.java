/*
 * Finds the launcher activity from the manifest, not from a fixed class, so the run follows
 * whatever the manifest declares. It then renders the latest dialog's window both as text and as a
 * bitmap.
 */
package com.dormetix.android.shop;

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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays Android's part. Robolectric creates the manifest's application, this starts the
 * launcher activity, runs the main looper past the splash delay, prints what the screen shows and
 * saves it as target/launch.png. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest's MAIN/LAUNCHER filter, so renaming or
        // swapping the splash activity needs no change here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so timers posted in onCreate
        // are already queued.
        Robolectric.buildActivity(type, launcher).setup();
        // Advances the main looper's clock by one second and runs every task due by then. That
        // includes the one-second splash delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Null when no dialog has been shown, for example when consent was already saved; the next
        // line would then throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog.getWindow().getDecorView();
        print(screen);
        // The decor view's size comes from the dialog's layout pass. A width or height of zero
        // makes createBitmap throw before anything is saved.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, which under Maven is the project root,
        // where target already exists after compiling.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launch.png");
    }

    /**
     * Walks the view tree depth first and prints only TextView text. Buttons are TextViews, so
     * their labels print too, in layout order.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
