package ru.quarolor.app.dating;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.quarolor.app.dating.fragments.FragmentType;

/**
 * The README's start command (not one of the tests): starts the replacement server and the app,
 * lets the cold start run, taps the splash's Start button, then prints the screen reached and
 * writes a PNG of the window to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Replacement server: " + server.getUrl());
        startToSignIn();
        // The screen is read before drawing, so the printed name matches the picture.
        FragmentType reached = waitFor(FragmentType.START).fragmentType();
        View window = activity.getWindow().getDecorView();
        // The NATIVE graphics mode on the class is what lets draw() produce real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Written under the buildDir property, or under target when that is unset.
        File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + reached + "; window picture: " + png.getAbsolutePath());
    }
}
