package dialog;

/** The config-import dialog under the name MainActivity attaches it by. */
public final class ConfigImportFragment extends ui.ConfigImportFragment {
}
