// Koin's ParametersHolder under a readable shrunk name, with its values list as a field.
package parameters;

import java.util.List;
import org.koin.core.parameter.ParametersHolder;

public class DefinitionParams extends ParametersHolder {
    public final List<Object> values;

    public DefinitionParams(List<Object> values) {
        super(values, null);
        this.values = values;
    }
}
