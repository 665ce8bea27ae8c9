/*
 * Wraps a DialogBinding layout in a full-width dialog that shows a title, optional HTML text, an
 * image and a success button. The constructor wires the header close button, drops the window
 * title, installs the layout and hides both action buttons. Callers then turn on content with
 * setTitle, setMessage, showTextOnly, loadImage and setSuccessListener.
 */
package app.settings.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewKt;
import app.databinding.DialogBinding;
import com.bumptech.glide.Glide;

public final class MessageDialog extends FullWidthDialog {
	public final DialogBinding binding;

	public MessageDialog(Context context, DialogBinding dialogBinding) {
		super(context);
		// The binding must be assigned before setCancelable runs below, because the override reads
		// it.
		this.binding = dialogBinding;
		// Set click listener for header button
		var clickListener = new DismissClickListener(this, 0);
		dialogBinding.headerBtnClose.setOnClickListener(clickListener);
		// Request no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		var root = dialogBinding.e;
		o7.a_2.i("getRoot(...)", root);
		setContentView(root);
		// Set cancelable state
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// Hide optional controls
		var successButton = dialogBinding.btnSuccess;
		o7.a_2.i("btnSuccess", successButton);
		ViewKt.setVisible(successButton, false);
		var cancelButton = dialogBinding.btnCancel;
		o7.a_2.i("btnCancel", cancelButton);
		ViewKt.setVisible(cancelButton, false);
	}

	public final void showTextOnly() {
		var contentText = binding.contentText;
		o7.a_2.i("contentText", contentText);
		ViewKt.setVisible(contentText, true);
		binding.divider.setVisibility(View.GONE);
	}

	public final void loadImage(String url) {
		var contentImage = binding.contentImage;
		o7.a_2.i("contentImage", contentImage);
		// A null or empty URL hides the image view and skips loading; otherwise the bitmap arrives
		// later through RoundedBitmapTarget.
		ViewKt.setVisible(contentImage, !(url == null || url.length() == 0));
		// Load image if present
		if (!(url == null || url.length() == 0)) {
			// Load the image as a bitmap and round its corners in the target
			Glide.with(getContext()).asBitmap().load(url).into(new RoundedBitmapTarget(this));
		}
	}

	public final void setMessage(CharSequence message) {
		// A plain String is parsed as legacy-mode HTML; any other CharSequence, such as already
		// styled text, and null are set unchanged.
		binding.contentText.setText(switch (message) {
			case String s -> HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
			case null, default -> message;
		});
	}

	public final void setSuccessListener(View.OnClickListener clickListener) {
		var successButton = binding.btnSuccess;
		o7.a_2.i("btnSuccess", successButton);
		ViewKt.setVisible(successButton, true);
		binding.btnSuccess.setOnClickListener(clickListener);
	}

	@Override
	public final void setCancelable(boolean flag) {
		var headerBtnClose = binding.headerBtnClose;
		o7.a_2.i("headerBtnClose", headerBtnClose);
		// The close button's visibility follows cancelability, so a non-cancelable dialog shows no
		// close control.
		ViewKt.setVisible(headerBtnClose, flag);
		super.setCancelable(flag);
	}

	@Override
	public final void setTitle(CharSequence title) {
		binding.titleText.setText(switch (title) {
			case String s -> HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
			case null, default -> title;
		});
	}
}
