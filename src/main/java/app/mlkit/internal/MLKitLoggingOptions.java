/*
 * Value object for logging options: library name, whether Firelog is on, and the Firelog event
 * type. equals compares through the LoggingOptions getters, so it can equal another LoggingOptions
 * implementation holding the same three values. hashCode and toString use the same three fields.
 */
package app.mlkit.internal;

public final class MLKitLoggingOptions extends LoggingOptions {
    public final int firelogEventType;
    public final String libraryName;
    public final boolean enableFirelog;

    @Override
    public final int getFirelogEventType() {
        return firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final boolean isFirelogEnabled() {
        return enableFirelog;
    }

    /**
     * libName must not be null, because equals and hashCode call methods on it.
     */
    public MLKitLoggingOptions(String libName, boolean enableLogging, int logEventType) {
        this.libraryName = libName;
        this.enableFirelog = enableLogging;
        this.firelogEventType = logEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptions) {
            LoggingOptions other = (LoggingOptions) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.enableFirelog == other.isFirelogEnabled() && this.firelogEventType == other.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field; the flag adds 1231 when true
        // and 1237 when false, as Boolean.hashCode does.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        boolean enabled = this.enableFirelog;
        int eventType = this.firelogEventType;
        return new StringBuilder().append("MLKitLoggingOptions{libraryName=")
                .append(name).append(", enableFirelog=").append(enabled).append(", firelogEventType=").append(eventType).append("}").toString();
    }
}
