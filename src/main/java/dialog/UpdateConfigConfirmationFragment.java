package dialog;

/** The config-update dialog under the name MainActivity attaches it by. */
public final class UpdateConfigConfirmationFragment extends ui.UpdateFragment {
}
