/*
 * Starts from the default SettingsProto. setEnabled calls ensureWritable before writing the flag
 * into the builder's instance, then returns this for chaining.
 */
package app.engine;

/**
 * Builder of SettingsProto.
 */
public final class SettingsProtoBuilder extends MessageBuilder {
    public SettingsProtoBuilder() {
        super(SettingsProto.getDefaultInstance());
    }

    public SettingsProtoBuilder setEnabled(boolean value) {
        ensureWritable();
        SettingsProto.setEnabled((SettingsProto) this.instance, value);
        return this;
    }
}
