package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Short toasts: plain ones, red error ones and ones in given colours with an icon. */
public final class ToastHelper {
    static final int ERROR_COLOR = 0xFFD32F2F;

    private ToastHelper() {}

    public static Toast create(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence text) {
        return custom(context, text, null, ERROR_COLOR, Color.WHITE);
    }

    /** A toast showing [text] on a rounded [background] colour, with [icon] (if any) before it. */
    @SuppressWarnings("deprecation")
    public static Toast custom(Context context, CharSequence text, Drawable icon, int background, int textColor) {
        // 12 dp in pixels; for example, 36 px at density 3.0.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is twice the vertical padding: 24 dp by 12 dp.
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        // A 24 dp radius rounds a single-line toast into a pill shape.
        shape.setCornerRadius(2 * pad);
        view.setBackground(shape);
        Toast toast = new Toast(context);
        // Custom toast views are deprecated; from API 30 they don't show while the app is in the
        // background.
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
