/*
 * Runs the app once for a manual look. It starts the stub server through AppHost and lets
 * SplashActivity choose the next screen, then builds that screen from the splash's intent. It
 * prints the visible texts and saves a PNG of the window. The server is stopped even when a step
 * throws.
 */
package com.norridex.ecat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.ecat.stubserver.StubServer;
import com.norridex.ecat.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the server replacement, points
 * the app at it, launches SplashActivity under Robolectric as Android would, prints the screen it
 * lands on with the texts it shows, and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Splash only decides where to go: Robolectric records the intent it started instead
            // of launching it, and that intent names the landing screen.
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class is loaded by name from the intent; the cast is unchecked because forName
            // returns Class<?>.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screenClass =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Building with the intent keeps any extras the splash set.
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
            // Lets pending main-looper work finish, so the printed texts and the picture include
            // what the screen loads after setup.
            shadowOf(Looper.getMainLooper()).idle();

            View root = screen.getWindow().getDecorView();
            System.out.println("Started " + server.baseUrl() + ", landed on " + screenClass.getSimpleName());
            printTexts(root);
            File png = new File("target/screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap is transparent; filling it white keeps see-through areas white in
            // the PNG.
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty fields still show what they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
