/*
 * Handles update data and installer callbacks on behalf of AppUpdateDialogFragment, doing a
 * different job for each kind. Kind 0 receives the config list and pulls a version out of the last
 * path segment of the update URL. When an update is offered, it wires the download and install
 * buttons and shows the dialog. Kind 1 shows download percent, kind 2 shows an error message, and
 * any other kind shows the file size with a unit. The view updates are skipped whenever the
 * fragment's binding is null.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import model.ConfigList;
import app.databinding.AppUpdateBinding;

public final class UpdateProgressHandler extends Lambda implements Function1 {
    /**
     * 0 is the configs observer, 1 is percent progress and 2 is the error; any other value, such
     * as 3, takes the byte-size path.
     */
    public final int kind;
    public final AppUpdateDialogFragment fragment;

    public UpdateProgressHandler(AppUpdateDialogFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 1 formats the number as a zero-padded percent and moves the progress bar; every other
     * kind treats it as a byte count and writes a size label. For example, 7 gives 07% and 100
     * gives 100%.
     */
    public final void updateProgress(int progress) {
        switch (kind) {
            case 1: {
                AppUpdateBinding binding = fragment.binding;
                TextView textView2;
                if (binding != null) {
                    textView2 = binding.progressText;
                } else {
                    textView2 = null;
                }

                if (textView2 != null) {
                    var formattedText = String.format(Locale.ENGLISH, "%02d%s", Arrays.copyOf(new Object[]{Integer.valueOf(progress), "%"}, 2));
                    o7.a_2.i("format(locale, format, *args)", formattedText);
                    textView2.setText(formattedText);
                }

                ProgressBar progressBar = null;
                var it = fragment.binding;
                if (it != null) {
                    progressBar = it.progressBar;
                }

                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                break;
            }
            default: {
                double size = progress;
                var requestCode = AppUpdateDialogFragment.REQUEST_CODE;
                // Convert the byte count to the largest fitting unit
                String unitName;
                // Each step divides by 1024 only when the value is strictly greater, so exactly
                // 1024 stays 1024.00 B. For example, 1536000 becomes 1500 KB, then 1.46484375 MB,
                // and is printed with two decimals as 1.46 MB. Since the input is an int, GB
                // appears only above 1073741824 bytes.
                if (size > 1024.0) {
                    size /= 1024.0;
                    unitName = "KB";
                } else {
                    unitName = "B";
                }
                if (size > 1024.0) {
                    size /= 1024.0;
                    unitName = "MB";
                }
                if (size > 1024.0) {
                    size /= 1024.0;
                    unitName = "GB";
                }
                double totalFileSize = size;
                TextView sizeText = null;
                var textBox = fragment.binding;
                if (textBox != null) {
                    sizeText = textBox.sizeText;
                }

                // Update the size text view
                if (sizeText != null) {
                    var formattedValue = String.format(Locale.ENGLISH, "%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(totalFileSize), unitName}, 2));
                    o7.a_2.i("format(locale, format, *args)", formattedValue);
                    sizeText.setText(formattedValue);
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        var kotlinUnit = Unit.INSTANCE;
        var kind = this.kind;
        TextView textView = null;
        String downloadUrl = null;
        var fragment = this.fragment;
        switch (kind) {
            case 0: {
                var configs = (ConfigList) object;
                // Parse download link
                o7.a_2.j("list", configs);
                var requestCode = AppUpdateDialogFragment.REQUEST_CODE;
                // The update URL comes from the APP_UPDATE_URL entry; a null value means no update
                // is offered.
                String url = (String) configs.get("APP_UPDATE_URL").value;
                String latestVersion;
                if (url != null) {
                    // Kotlin's Regex.split with limit 0 keeps trailing empty strings, so a URL
                    // ending in slashes yields empty last tokens, which the block below removes.
                    List tokens = new Regex("/").split(url, 0);
                    List trimmedTokens;
                    // Drop trailing empty path segments
                    trimmed: {
                        if (!tokens.isEmpty()) {
                            // The loop walks back to the last non-empty token and cuts the list
                            // just after it. For example, downloads/app-1.2.3.apk// gives four
                            // tokens and keeps the first two. A list of only empty tokens becomes
                            // an empty list.
                            ListIterator iterator = tokens.listIterator(tokens.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    trimmedTokens = CollectionsKt.take((Iterable) tokens, iterator.nextIndex() + 1);
                                    break trimmed;
                                }
                            }
                        }
                        trimmedTokens = CollectionsKt.emptyList();
                    }
                    String[] segments = (String[]) ((Collection) trimmedTokens).toArray(new String[0]);
                    // At least two segments are needed, so a URL without a slash is rejected; the
                    // last segment is the file name that is searched for a version.
                    if (segments.length >= 2) {
                        if (segments.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        String lastSegment = segments[ArraysKt.getLastIndex(segments)];
                        try {
                            // Extract the version number from the file name
                            Matcher versionMatcher = Pattern.compile("(\\d+\\.\\d+\\.\\d+)").matcher(lastSegment);
                            if (versionMatcher.find()) {
                                latestVersion = versionMatcher.group(1);
                            } else {
                                latestVersion = null;
                            }
                        } catch (Exception e) {
                            latestVersion = null;
                        }
                    } else {
                        latestVersion = null;
                    }
                } else {
                    latestVersion = null;
                }

                if (latestVersion != null) {
                    Context context = fragment.requireContext();
                    String versionName;
                    try {
                        // The installed app's versionName comes from the package manager; any
                        // exception while reading it falls back to a fixed version string.
                        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        o7.a_2.g(versionName);
                    } catch (Exception e) {
                        versionName = "4.2.8";
                    }

                    // downloadUrl gets the URL only when o7.a_2.a returns false for the two
                    // version strings; otherwise it stays null.
                    if (!o7.a_2.a(latestVersion, versionName)) {
                        downloadUrl = url;
                    }
                }

                // The fragment's URL is overwritten on every configs update, so a later update
                // without an offer clears an earlier one.
                fragment.downloadUrl = downloadUrl;
                // Show download dialog if link is valid and version differs
                if (downloadUrl != null) {
                    var binding = fragment.binding;
                    if (binding != null) {
                        View btnDownload = binding.btnDownload;
                        if (btnDownload != null) {
                            // Set download button click listener
                            btnDownload.setOnClickListener(new UpdateClickListener(fragment, 1));
                        }
                    }

                    var binding1 = fragment.binding;
                    if (binding1 != null) {
                        View btnInstall = binding1.btnInstall;
                        if (btnInstall != null) {
                            // Set install button click listener
                            btnInstall.setOnClickListener(new UpdateClickListener(fragment, 2));
                        }
                    }

                    Dialog dialog = fragment.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return kotlinUnit;
            }
            case 1:
                // Values from the installer's progress listener take the percent path.
                updateProgress(((Number) object).intValue());
                return kotlinUnit;
            case 2: {
                // The value is cast to Exception, so the installer must pass an Exception here; a
                // null message leaves the error text empty.
                Throwable error = (Exception) object;
                o7.a_2.j("e", error);
                var binding2 = fragment.binding;
                if (binding2 != null) {
                    textView = binding2.errorText;
                }

                if (textView != null) {
                    textView.setText(error.getMessage());
                }
                return kotlinUnit;
            }
            default:
                // Kind 3, the installer's size listener, lands here and takes the byte-size path
                // of updateProgress.
                updateProgress(((Number) object).intValue());
                return kotlinUnit;
        }
    }

}
