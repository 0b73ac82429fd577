/*
 * Starts the app the way the launcher would, by resolving the manifest's launch intent to its
 * activity class. It then gives the feed thread up to ten seconds, reports how many promo apps
 * were read, and writes the drawn screen to target/home.png.
 */
package com.obralix.theory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not a test of the suite): launches the manifest's launcher activity
 * in Robolectric as Android does, waits for the promo feed, and saves the screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the class only as a string, so it is loaded and narrowed to
        // Activity for buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Polls at most 100 times, 100 ms apart (about 10 s), and stops early once popupReady is
        // set.
        for (int i = 0; i < 100 && !MainActivity.popupReady; i++)
            Thread.sleep(100);
        System.out.println("Promo feed: " + (MainActivity.popupReady ? MainActivity.popupImages.size() + " apps" : "not read"));
        View screen = activity.getWindow().getDecorView();
        // setup() has laid the window out, so the decor view has its screen size for the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen to target/home.png");
    }
}
