package life.myre.re;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import life.myre.re.app.TestApp;

/**
 * The README's start command (`mvn -B test -Dtest=Start [-Dlink=...]`): starts the API server
 * stand-in and the app from LaunchActivity as the launcher does, lets it settle, prints the screen
 * it reached with its texts and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = AppRun.launcher();
        // The default is empty, and only a non-empty link turns the launcher start into a link
        // start.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            // This replaces the launcher's action, so the app sees the start as the opening of
            // this link.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        Activity screen = AppRun.start(intent);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppRun.texts(screen)) {
            System.out.println("  " + text);
        }
        // The path is relative to the working directory, which under Maven is the project
        // directory, so the picture lands in its target folder.
        File picture = new File("target/screen.png");
        AppRun.picture(screen, picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
