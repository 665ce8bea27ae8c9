package viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Applies the profiles' update for a user (ConnectionViewModel.update), in the view model's scope. */
public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionViewModel viewModel;
    public final String userId;
    /**
     * 0 before update is called and 1 after, so a resumed run does not call update a second time.
     */
    private int label;

    public ConnectCoroutine(ConnectionViewModel viewModel, String userId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectCoroutine(viewModel, userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resume.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = viewModel.update(userId, this);
            // The suspended marker is handed back, and this coroutine is resumed with update's
            // result later.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
