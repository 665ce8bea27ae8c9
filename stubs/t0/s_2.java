// androidx Fragment under its shrunk name: u onCreateView, D onViewCreated, v onDestroy, w onDestroyView,
// z onResume; M requireContext, L requireActivity, p view lifecycle owner, j getContext, P startActivity.
package t0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class s_2 extends Fragment {
    /** Fragment's private "super was called" flag; the overrides set it where they once called super. */
    public boolean T;

    public View u(LayoutInflater inflater, ViewGroup container) { return null; }

    public void D(View view) {}

    public void v() { T = true; }

    public void w() { T = true; }

    public void z() { T = true; }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        D(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        v();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        w();
    }

    @Override
    public final void onResume() {
        super.onResume();
        z();
    }

    public final Context M() { return requireContext(); }

    public final FragmentActivity L() { return requireActivity(); }

    public final e1_2 p() { return new e1_2(getViewLifecycleOwner()); }

    public final Context j() { return getContext(); }

    public final void P(Intent intent) { startActivity(intent); }
}
