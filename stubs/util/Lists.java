// Kotlin's listOf and Koin's module() under a readable shrunk name: handleOf runs a module body on a
// fresh Module, handing the body the module under its readable name ModuleBuilder.
package util;

import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import modules.ModuleBuilder;
import modules.ModuleHandle;
import org.koin.dsl.ModuleDSLKt;

public final class Lists {
    private Lists() {}

    public static List<ModuleHandle> listOf(ModuleHandle[] handles) { return Arrays.asList(handles); }

    public static ModuleHandle handleOf(Function1 body) {
        return new ModuleHandle(ModuleDSLKt.module(false, module -> {
            body.invoke(new ModuleBuilder(module));
            return Unit.INSTANCE;
        }));
    }
}
