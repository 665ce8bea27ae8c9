package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.tencent.mmkv.MMKV;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots Robolectric, serves the data file named on the command line
 * from the backend stand-in, starts the Application and the launcher activity the manifest names,
 * prints the texts on screen and saves the window as a PNG (second argument, default
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    /**
     * Exit code is 2 for missing arguments, 1 for a failed run and 0 on success.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: StartApp <data.json> [screen.png]");
            System.exit(2);
        }
        // The run happens in Robolectric's sandbox, which sees system properties but not this class's statics.
        System.setProperty("start.data", Path.of(args[0]).toAbsolutePath().toString());
        System.setProperty("start.png", args.length > 1 ? args[1] : "target/screen.png");
        // JUnitCore runs the test method below under RobolectricTestRunner, which provides the
        // sandbox.
        Result result = JUnitCore.runClasses(StartApp.class);
        // JUnitCore.runClasses prints nothing on its own, so failures are written out here.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the backend pick a free port. try-with-resources closes it after the
        // screenshot.
        try (BackendServer backend = new BackendServer(0, Path.of(System.getProperty("start.data")))) {
            String port = String.valueOf(backend.port());
            // The app's hidden settings 2-5 name the backend's hosts, 12-15 their ports.
            MMKV.initialize(app);
            MMKV settings = MMKV.mmkvWithID("settings");
            // n=2 writes host key "2" and port key "12", and so on up to "5" and "15".
            for (int n = 2; n <= 5; n++) {
                settings.encode(String.valueOf(n), "127.0.0.1");
                settings.encode("1" + n, port);
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            // The fetches answer on background threads and post to the main looper.
            for (int i = 0; i < 15; i++) {
                Thread.sleep(200);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            View window = activity.getWindow().getDecorView();
            printTexts(window);
            // The size follows the w360dp-h720dp qualifier. NATIVE graphics mode lets the canvas
            // draw real pixels.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window saved to " + System.getProperty("start.png"));
        }
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped. An empty text falls back to its hint,
        // and a view with neither prints nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView text) {
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println(view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
