/*
 * Starts each build from a new instance made by ConfigMessage's default.
 */
package app.engine;

/**
 * Builder of ConfigMessage.
 */
public final class ConfigMessageBuilder extends MessageBuilder {
    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }
}
