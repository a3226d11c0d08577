/*
 * Runs the app from its launcher under Robolectric with native graphics, prints the class of the
 * screen in front and its visible texts, and tries to save a 1080 by 1920 PNG of it. The class
 * hooks start the local servers before the Application reads their address and stop them
 * afterwards, so their threads don't keep the JVM running.
 */
package com.lorbetor.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the replacement servers, then runs the app in Robolectric
 * from the manifest's launcher activity, follows the screens it opens, prints the one in front
 * with its visible texts, and saves a PNG of it (target/app-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @AfterClass
    public static void stopServers() {
        AppTests.stopServers();
    }

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The activity returned is the last one opened once no screen starts another for two
        // seconds.
        Activity front = AppTests.startApp();
        System.out.println("In front: " + front.getClass().getName());
        System.out.println("Texts: " + AppTests.texts(front.getWindow().getDecorView()));
        File png = new File("target/app-start.png");
        if (savePng(front.getWindow().getDecorView(), png)) {
            System.out.println("Screen: " + png.getAbsolutePath());
        }
    }

    static boolean savePng(View view, File file) {
        try {
            // Exact measure specs force the decor view to the bitmap's 1080 by 1920 size, so the
            // drawing fills the whole image.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return true;
        } catch (Throwable e) {
            System.out.println("No PNG: native graphics are not available here (" + e + ")");
            return false;
        }
    }
}
