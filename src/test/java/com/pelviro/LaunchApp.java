package com.pelviro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test (the plain test command leaves it out): runs the app in Robolectric, which
 * stands in for the device, as a first launch from the launcher intent, waits for the splash to
 * open the main screen, and writes a screenshot of it to target/main-screen.png.
 * Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // This returns null when no launcher activity is declared, and the next line then throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);

        // The device's part: start each activity that the app asks for, until the main screen.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Each step finishes the current activity and builds the one it started. A screen that
        // starts nothing fails after about 10 s.
        while (!(activity instanceof MainActivity)) {
            Intent next = waitForStartedActivity(activity);
            activity.finish();
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Runs the tasks already posted to the main looper so that the screenshot shows their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, that is, if it was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen of " + activity.getClass().getName() + " written to " + png.getAbsolutePath());
    }

    private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, which allows about 10 s for a delayed start.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        // This always fails with the message. The return below is unreachable but the method's
        // type requires it.
        assertNotNull("no activity started", null);
        return null;
    }
}
