// Koin's ParametersHolder as koin-android's view-model factory builds it, under a readable shrunk name.
package params;

import java.util.ArrayList;
import parameters.DefinitionParams;

public final class ParameterList extends DefinitionParams {
    public ParameterList() { super(new ArrayList<>()); }
}
