package databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log.LogMessage;
import model.LabelMap;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;

/** LayoutLoggerBinding's variables: config (dirty bit 8), service (its log is listed) and strings. */
public final class LayoutLoggerBindingImpl extends LayoutLoggerBinding {
    public ViewModel updateViewModel;
    public ViewModel installViewModel;
    public ViewModel downloadViewModel;
    public long dirtyFlags;

    public LayoutLoggerBindingImpl(View root) {
        super(root);
    }

    @Override
    public void setInstallViewModel(ViewModel viewModel) {
        this.installViewModel = viewModel;
        mark(1L, 2); // BR.service
    }

    @Override
    public void setDownloadViewModel(ViewModel viewModel) {
        this.downloadViewModel = viewModel;
        mark(2L, 5); // BR.strings
    }

    /** With its lifecycle owner, the binding lists the service's log as it grows. */
    @Override
    public void m(LifecycleOwner owner) {
        super.m(owner);
        if (owner != null && installViewModel instanceof InstallViewModel service) {
            service.logMessages.observe(owner, this::showLogs);
        }
    }

    /** Each entry as its text: a label key's text in the app strings (else the message itself), formatted with its arguments. */
    private void showLogs(List<LogMessage> messages) {
        // A new formatter on each refresh keeps no SimpleDateFormat shared. Locale.ROOT keeps the
        // digits ASCII.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        // Labels are read once per refresh, so a label change alone does not redraw the log.
        LabelMap labels = downloadViewModel instanceof DownloadViewModel strings ? strings.getLabels().getValue() : null;
        StringBuilder text = new StringBuilder();
        for (LogMessage message : messages) {
            // The message serves as both the key and its own fallback.
            String format = labels != null ? labels.getLabel(message.message, message.message).text : message.message;
            // The text is a format string: a literal % must be %%, and a specifier without an
            // argument throws. Example: "12:05:09  text".
            text.append(time.format(new Date(message.timestamp))).append("  ").append(String.format(format, message.args)).append('\n');
        }
        // The whole log is rewritten on each change.
        logText.setText(text);
    }

    private void mark(long flag, int fieldId) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        b(fieldId);
        j();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here. The log arrives through the observer instead.
            dirtyFlags = 0L;
        }
    }
}
