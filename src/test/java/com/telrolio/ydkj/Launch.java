package com.telrolio.ydkj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=Launch): the stand-in servers and devices of stubs/,
 * then App and its launcher under Robolectric, printing the first screen's texts and saving its
 * picture as target/launch.png; then the splash's "This machine" server is chosen and the next
 * screen is printed and saved as target/launch-2.png. Surefire's default run leaves it out, as
 * its name doesn't end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Called directly, so the launch goes on only after this main returns; the device mains
        // below each get a thread of their own.
        com.telrolio.stub.ApiServer.main(new String[0]);
        for (Runnable device : new Runnable[] {
                () -> run(() -> com.telrolio.stub.UpdateDevice.main(new String[0])),
                () -> run(() -> sonar.SonarDevice.main(new String[0])),
                () -> run(() -> com.telrolio.stub.BaitBoat.main(new String[0]))}) {
            Thread thread = new Thread(device);
            // Daemon threads don't keep the JVM running once the test ends.
            thread.setDaemon(true);
            thread.start();
        }

        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        show(splash, "target/launch.png");
        ((Spinner) splash.findViewById(R.id.spinner)).setSelection(1);
        // Drains the main looper so the work queued by the selection runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the next activity and doesn't start it; it is built here from
        // the intent's class name, and the intent itself is passed so that its extras reach the
        // screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get(), "target/launch-2.png");
    }

    private static void show(Activity screen, String file) throws Exception {
        // Lets queued layout and posted work finish so the views have sizes before they are drawn;
        // a zero width or height would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        print(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    private interface Main {
        void run() throws Exception;
    }

    /**
     * Catches any Exception from a main and prints it, so a Runnable can wrap mains that declare
     * throws Exception; Errors still propagate.
     */
    private static void run(Main main) {
        try {
            main.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks depth first. A Spinner prints each item, for example "[ ] a" then "[x] b" when item 1
     * is selected, and its children are not walked. A visible TextView, or any subclass, prints
     * its text. Any other group recurses, even when it is hidden.
     */
    private static void print(View view) {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                System.out.println((i == spinner.getSelectedItemPosition() ? "[x] " : "[ ] ") + spinner.getItemAtPosition(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
