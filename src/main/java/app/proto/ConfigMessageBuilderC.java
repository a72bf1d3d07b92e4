/*
 * Builder class with four constructors, each starting ProtoMessageBuilder from a different
 * message's default instance. The two RenderState overloads differ only in the extra a_2
 * parameter.
 */
package app.proto;

import androidx.biometric.j0_2;

import render.RenderState;

// The constructor parameters only select which default instance the builder starts from.
public final class ConfigMessageBuilderC extends ProtoMessageBuilder
        implements RecordOrBuilder {
    public ConfigMessageBuilderC() {
        super(TertiaryConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderC(j0_2 unused) {
        super(SimpleRecord.getDefaultInstance());
    }

    public ConfigMessageBuilderC(RenderState unused) {
        super(RenderConfigMessage.getDefaultInstance());
    }

    /**
     * Passing both arguments, even as nulls, gives RenderOptionsMessage rather than the
     * RenderConfigMessage of the one-argument form.
     */
    public ConfigMessageBuilderC(RenderState unused, android.support.v4.media.a_2 unused2) {
        super(RenderOptionsMessage.getDefaultInstance());
    }
}
