package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norrotro.honji.activity.PolicyActivity;
import com.norrotro.honji.activity.SplashScreenActivity;
import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under its host (Robolectric), not a test: the README's start command runs it
 * (mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false). It starts the server
 * stand-in, then SplashScreenActivity as a new user, follows each screen that the app opens, taps
 * "agree" on the policy, and draws each screen to target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        api.StandInServer.start();
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            draw(screen);
            if (screen instanceof PolicyActivity) {
                screen.findViewById(R.id.btn_agree).performClick();
            }
        }
    }

    private static void draw(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start", screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app shows " + screen.getClass().getSimpleName() + ": " + file);
    }
}
