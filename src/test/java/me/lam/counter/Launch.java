/*
 * Builds MainActivity and polls until its first page is drawn. It then prints every visible text,
 * asserts that the first page label appears, and draws the window into a PNG.
 */
package me.lam.counter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import me.lam.counter.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: run only by name (mvn -B -q test -Dtest=Launch). Prints the texts on screen and
 * writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Polls up to 100 times, 20 ms apart (about two seconds), running posted main-thread work
        // on each pass so results handed over from other threads get applied.
        for (int i = 0; i < 100 && root.findViewById(R.id.textViewCounterTitle) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("On screen:" + texts);
        assertTrue("MainActivity shows no counter page", texts.indexOf("Counter 1") >= 0);

        // Sized from the root's laid-out width and height. Native graphics mode makes the draw
        // produce real pixels.
        final Bitmap bitmap
            = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Walks the tree depth first and keeps only shown TextViews that have text. Each one is
        // appended as a space followed by its quoted text.
        if (view instanceof TextView && view.isShown()
            && ((TextView) view).getText().length() > 0) {
            texts.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
