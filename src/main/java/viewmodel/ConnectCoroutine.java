package viewmodel;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Applies the profiles' update for a user (ConnectionViewModel.update), in the view model's scope. */
public final class ConnectCoroutine extends i9.h_2 implements Function2<Object, Object, Object> {
    public final ConnectionViewModel viewModel;
    public final String userId;
    private int label;

    public ConnectCoroutine(ConnectionViewModel viewModel, String userId, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final g9.d_2 e(Object obj, g9.d_2 continuation) {
        return new ConnectCoroutine(viewModel, userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) e(obj, (g9.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        w9.w_2.q(result);
        if (label == 0) {
            label = 1;
            Object outcome = viewModel.update(userId, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
