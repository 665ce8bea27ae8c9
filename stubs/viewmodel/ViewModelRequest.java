// koin-android's (pre-3.5) StateViewModelFactory under a readable shrunk name: options = its
// ViewModelParameter, whose parametersSource makes the definition's parameters.
package viewmodel;

public final class ViewModelRequest {
    public final Options options;

    public ViewModelRequest(Options options) { this.options = options; }

    public static final class Options {
        public final Object parametersSource;

        public Options(Object parametersSource) { this.parametersSource = parametersSource; }
    }
}
