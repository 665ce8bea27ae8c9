package app.settings.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that redraws the loaded bitmap with rounded corners and puts it in the owner's
 * content image.
 */
public final class RoundedBitmapTarget extends CustomTarget {
    public final MessageDialog owner;

    public RoundedBitmapTarget(MessageDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        var bmp = (Bitmap) resource;
        // The copy has the source's size and ARGB_8888, which keeps the alpha needed for
        // transparent corners.
        var owner = this.owner;

        // Generate rounded bitmap
        var roundedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        o7.a_2.i("createBitmap(...)", roundedBitmap);

        // Create a Canvas with the rounded bitmap
        var canvas = new Canvas(roundedBitmap);

        // Draw the image on the canvas using a paint with anti-aliasing
        var paint = new Paint();
        paint.setAntiAlias(true);

        // Use a BitmapShader to draw the image with the specified shape
        var shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // CLAMP never actually repeats here, because the drawn rectangle matches the bitmap
        // exactly.
        paint.setShader(shader);

        // Draw a rounded rectangle area on the canvas
        var radius = 45f; // Corner radius
        // The radius is in source-bitmap pixels, so its size on screen depends on how the image
        // view scales the bitmap.
        canvas.drawRoundRect(0, 0, bmp.getWidth(), bmp.getHeight(), radius, radius, paint);

        // Show the rounded bitmap in the content image
        var contentImage = owner.binding.contentImage;
        contentImage.setImageBitmap(roundedBitmap);
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {

    }

}
