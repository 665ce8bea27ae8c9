// MutableLiveData under its shrunk name: e observe, f observeForever, g postValue, i setValue, current getValue.
package androidx.lifecycle;

public class e0_2<T> extends MutableLiveData<T> {
    public e0_2() {}

    public e0_2(T value) { super(value); }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }

    public final void f(Observer<? super T> observer) { observeForever(observer); }

    public final void g(T value) { postValue(value); }

    public final void i(T value) { setValue(value); }

    public final T current() { return getValue(); }
}
