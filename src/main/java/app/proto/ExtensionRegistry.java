/*
 * Holds extension entries in a map. The no-argument constructor gives each registry its own
 * mutable HashMap, the boolean one an immutable empty map, and emptyRegistry is built once from
 * the boolean one at class load.
 */
package app.proto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {

    public static final ExtensionRegistry emptyRegistry;
    public static volatile ExtensionRegistry defaultRegistry;
    public final Map entries;

    public ExtensionRegistry() {
        this.entries = new HashMap();
    }

    public ExtensionRegistry(boolean z) {
        this.entries = Collections.emptyMap();
    }

    static {
        ExtensionRegistry extensionRegistry = new ExtensionRegistry(true);
        emptyRegistry = extensionRegistry;
    }

}
