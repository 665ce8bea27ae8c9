// Koin's KoinApplication under its shrunk name, as the start declaration sees it: a = the container,
// b = allowOverride (Koin's default, true; the real field is private).
package za;

import org.koin.core.KoinApplication;

public final class a_2 {
    public final KoinApplication application;
    public final c7.w_2 a;
    public final boolean b = true;

    public a_2(KoinApplication application) {
        this.application = application;
        this.a = new c7.w_2(application.getKoin());
    }
}
