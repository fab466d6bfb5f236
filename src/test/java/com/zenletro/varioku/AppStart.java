/*
 * Starts the test server, then runs the nested Launch class through JUnitCore and turns its
 * outcome into the process exit code, 0 when every test passed and 1 otherwise. Launch opens the
 * main activity under Robolectric with native graphics, writes each visible text to standard
 * output and draws the window into a PNG file.
 */
package com.zenletro.varioku;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletro.varioku.ui.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start command (README), not a test: starts the stand-in game server, runs the app
 * under Robolectric from its launcher activity, prints what the main screen shows and saves a
 * picture of it as target/main-screen.png.
 */
public class AppStart {

    public static void main(String[] args) {
        TestSupport.startServer();
        // JUnitCore.runClasses reports failures only in its Result, so their stack traces are
        // printed here before the process exits.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws IOException {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // Idling the main looper runs the work posted during startup, so the texts read next
            // match what the screen shows.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("Main screen of " + activity.getTitle() + ":");
            print(root);

            // The decor view is measured and laid out at exactly 1080 by 1920 pixels, the bitmap's
            // size, because a view that was never laid out draws nothing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // mkdirs creates the folder when it is missing; its result is not checked, so an
            // existing folder is fine.
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/main-screen.png");
        }

        private static void print(View view) {
            // Texts are printed depth first; a hidden group's children are still visited, so a
            // visible text inside a hidden group still prints.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
