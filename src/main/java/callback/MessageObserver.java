package callback;

import java.util.concurrent.atomic.AtomicBoolean;

import app.settings.dialog.MessageDialog;
import app.settings.dialog.MessageDialogFragment;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodel.MessageData;

/** Shows the service's messages in the error dialog (index 2) while the flag (APP_DIALOG_ERROR_ENABLED) is set. */
public final class MessageObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * The flag is read on every event, so toggling it takes effect without registering again.
     */
    public final AtomicBoolean enabled;
    public final int index;
    public final MessageDialogFragment fragment;

    public MessageObserver(AtomicBoolean enabled, int index, MessageDialogFragment fragment) {
        super(1);
        this.enabled = enabled;
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        // The cast means the observed value must be an Event or null.
        Event event = (Event) value;
        MessageDialog dialog = fragment.dialog;
        // A handled event, a cleared flag or a missing dialog returns before consume, so the event
        // stays pending.
        if (event == null || event.handled || !enabled.get() || dialog == null) {
            return Unit.INSTANCE;
        }
        // Only here is the event consumed; a null payload shows nothing.
        MessageData data = (MessageData) event.consume();
        if (data != null) {
            dialog.setTitle(data.title);
            dialog.setMessage(data.text);
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
