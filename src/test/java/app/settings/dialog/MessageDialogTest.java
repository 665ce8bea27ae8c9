package app.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.DialogBinding;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    private DialogBinding binding;

    private MessageDialog newDialog() {
        // A bare AppCompatActivity is enough to host the dialog, and the binding comes from its
        // inflater.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        binding = DialogBinding.inflate(activity.getLayoutInflater());
        return new MessageDialog(activity, binding);
    }

    @Test
    public void showsTextsConfirmsAndDismisses() {
        MessageDialog dialog = newDialog();
        // Both buttons start hidden, and setting the success listener later makes the success
        // button visible.
        assertEquals(View.GONE, binding.btnSuccess.getVisibility());
        assertEquals(View.GONE, binding.btnCancel.getVisibility());

        // Markup is rendered, so the text read back has no tags: "<b>Aviso</b>" reads as "Aviso".
        dialog.setTitle("<b>Aviso</b>");
        dialog.setMessage("Servidor <i>offline</i>");
        AtomicInteger confirmed = new AtomicInteger();
        dialog.setSuccessListener(v -> confirmed.incrementAndGet());
        dialog.show();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals("Aviso", binding.titleText.getText().toString());
        assertEquals("Servidor offline", binding.contentText.getText().toString());
        assertEquals(View.VISIBLE, binding.btnSuccess.getVisibility());
        assertTrue(binding.btnSuccess.performClick());
        assertEquals(1, confirmed.get());

        binding.headerBtnClose.performClick();
        // The dismiss is posted to the main looper, so isShowing only turns false after the looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Making the dialog non-cancelable also hides the close button.
        dialog.setCancelable(false);
        assertEquals(View.GONE, binding.headerBtnClose.getVisibility());
    }

    /**
     * Native graphics make bitmaps hold real pixels, which the corner and centre checks below
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadsImageWithRoundedCorners() throws Exception {
        // The bitmap is 200 by 100 pixels and opaque red, so its centre is at (100, 50).
        Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            MessageDialog dialog = newDialog();
            dialog.loadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            // Polling lasts at most 200 × 50 ms = 10 s, and the main looper is idled each time so
            // the loaded image can be set.
            for (int i = 0; i < 200 && binding.contentImage.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // The server is stopped even if the image never arrives.
            server.stop(0);
        }
        assertEquals(View.VISIBLE, binding.contentImage.getVisibility());
        Bitmap shown = ((BitmapDrawable) binding.contentImage.getDrawable()).getBitmap();
        // Rounding makes the corner fully transparent while the centre stays opaque red.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(0xFFFF0000, shown.getPixel(100, 50));
    }
}
