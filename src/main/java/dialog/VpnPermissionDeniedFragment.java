package dialog;

/** The VPN-permission-denied dialog (VpnErrorFragment) under the name MainActivity attaches it by. */
public final class VpnPermissionDeniedFragment extends app.settings.dialog.VpnErrorFragment {
}
