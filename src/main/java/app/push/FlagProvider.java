package app.push;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * Flag holder: current is the holder itself, and each supplier hands out the snapshot of one flag.
 */
public final class FlagProvider {
    public static final FlagProvider current = new FlagProvider();
    public static final Supplier<Flag> instance = Suppliers.ofInstance(new Flag(Boolean.FALSE));
    public static final Supplier<Flag> provider = Suppliers.ofInstance(new Flag(Boolean.FALSE));

    /** One flag's value; flags that were never set keep their default. */
    public static final class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }
}
