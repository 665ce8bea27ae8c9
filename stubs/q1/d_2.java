// Guava's CharMatcher base under its shrunk name; the app's matchers only extend it and name themselves.
// Merged with it under the same name: n = Koin's measureDuration, l = a fragment's view model shared
// with its activity (koin-android's getSharedViewModel: the activity's store and default factory).
package q1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.time.MeasureKt;

public abstract class d_2 {
    protected d_2() {}

    /** Runs the code and hands back how long it took, in ms. */
    public static double n(Function0 code) { return MeasureKt.measureDuration((Function0<Unit>) code); }

    public static ViewModel l(Fragment fragment, KClass type) {
        return new ViewModelProvider(fragment.requireActivity()).get((Class<ViewModel>) JvmClassMappingKt.getJavaClass(type));
    }
}
