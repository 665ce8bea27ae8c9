// Koin's definition Kind under a readable shrunk name.
package definition;

import org.koin.core.definition.Kind;

public enum DefinitionKind {
    /**
     * Has no Scoped kind, unlike Koin's Kind.
     */
    Singleton(Kind.Singleton), Factory(Kind.Factory);

    public final Kind kind;

    DefinitionKind(Kind kind) { this.kind = kind; }
}
