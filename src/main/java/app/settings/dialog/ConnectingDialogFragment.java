/*
 * A Fragment that inflates a DialogBinding layout and holds the binding for later use. On view
 * creation it shows the lazily built MessageDialog as text only, gives the binding the status view
 * model and the view lifecycle owner, and observes the connection view model's state through a
 * TaskHandler. fetchStatus starts a ConnectCoroutine in that view model's scope, using the session
 * user id. onCreateView must run before onViewCreated, because the binding is only assigned there.
 * When the view is destroyed, the dialog is cancelled.
 */
package app.settings.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.dispatch.TaskDispatcher;
import app.dispatch.TaskHandler;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelProducer;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import viewmodel.ConnectCoroutine;
import viewmodel.ConnectionViewModel;
import viewmodel.UpdateViewModel;

import androidx.fragment.app.Fragment;

import app.session.UserSession;

import app.databinding.DialogBinding;

/**
 * Shows a text-only MessageDialog while a connection is being set up, and watches the connection
 * view model's state for as long as its view lifecycle owner is alive.
 */
public class ConnectingDialogFragment extends Fragment {
    public static final int INIT_FLAG;
    /**
     * These lazies use LazyThreadSafetyMode.NONE and are not synchronized, so they must be read
     * from one thread only, the one running the fragment callbacks.
     */
    public final Lazy statusViewModel;
    public final Lazy sessionViewModel;
    public DialogBinding binding;
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, 28));
    /**
     * The dialog lazy uses the default synchronized mode. It is first created in onViewCreated,
     * and onDestroyView reuses that same instance.
     */
    public final Lazy dialog = LazyKt.lazy(new TaskDispatcher(3, this));

    static {
        INIT_FLAG = 0;
    }

    public ConnectingDialogFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        statusViewModel = LazyKt.lazy(mode, new ViewModelProducer(this, 29));
        sessionViewModel = LazyKt.lazy(mode, new ViewModelLambda(this, 0));
        LazyKt.lazy(mode, new ViewModelLambda(this, 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        ((MessageDialog) dialog.getValue()).showTextOnly();

        // Reads the binding that onCreateView stored; there is no null check here.
        DialogBinding binding = this.binding;
        binding.setUpdateViewModel((UpdateViewModel) statusViewModel.getValue());
        binding = this.binding;
        // The binding gets the same view lifecycle owner that the state observer below uses.
        binding.m(getViewLifecycleOwner());

        // The observer is tied to the view lifecycle owner, so it stops receiving updates when
        // this view is destroyed and is registered again with the next view.
        MutableLiveData state = getConnectionViewModel().state;
        LifecycleOwner owner = getViewLifecycleOwner();
        TaskHandler handler = new TaskHandler(8, this);
        state.observe(owner, new ObserverWrapper(10, handler));
    }

    /**
     * A null session user id becomes "", so the coroutine always gets a non-null string.
     */
    public static final void fetchStatus(ConnectingDialogFragment fragment) {
        String id = UserSession.userId;
        String value = (id == null) ? "" : id;
        ConnectionViewModel connection = fragment.getConnectionViewModel();
        connection.getClass();
        // The coroutine runs in the view model's own scope, so it keeps going after this
        // fragment's view goes away and is cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(connection), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectCoroutine(connection, value, null));
    }

    public final ConnectionViewModel getConnectionViewModel() {
        return (ConnectionViewModel) viewModel.getValue();
    }

    /**
     * Stores the inflated binding in the field that onViewCreated reads, and returns the binding's
     * root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o7.a_2.j("inflater", inflater);
        int flag = DialogBinding.INIT_FLAG;
        DialogBinding binding = (DialogBinding) j0.d_2.a(inflater, com.jenetconexao.pro.R.layout.dialog, container);
        o7.a_2.i("inflate(...)", binding);
        this.binding = binding;
        View view = binding.e;
        o7.a_2.i("getRoot(...)", view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the dialog here stops it from outliving the view whose lifecycle drives its
        // observers.
        super.onDestroyView();
        MessageDialog dialog = (MessageDialog) this.dialog.getValue();
        dialog.cancel();
    }

}
