/*
 * Builder class with four constructors, each starting ProtoMessageBuilder from a different
 * message's default instance. The two RenderState overloads differ only in the extra a_2
 * parameter.
 */
package app.proto;

import androidx.biometric.j0_2;

import render.RenderState;

// The constructor parameters only select which default instance the builder starts from.
public final class ConfigMessageBuilderB extends ProtoMessageBuilder
        implements RecordOrBuilder {
    public ConfigMessageBuilderB() {
        super(SecondaryConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderB(j0_2 unused) {
        super(ComplexRecord.getDefaultInstance());
    }

    public ConfigMessageBuilderB(RenderState unused) {
        super(ProtoWithBool.getDefaultInstance());
    }

    /**
     * Passing both arguments, even as nulls, gives RenderMediaConfigMessage rather than the
     * ProtoWithBool of the one-argument form.
     */
    public ConfigMessageBuilderB(RenderState unused, android.support.v4.media.a_2 unused2) {
        super(RenderMediaConfigMessage.getDefaultInstance());
    }
}
