package app.presenter;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each value to a function; the index only tells which screen registered it.
 */
public final class ObserverWrapper implements Observer<Object> {
    public final int index;
    public final Function1 function;

    public ObserverWrapper(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // The value goes through as given, null included; the function must accept it.
        function.invoke(value);
    }
}
