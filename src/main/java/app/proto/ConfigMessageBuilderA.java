/*
 * Builder class whose constructors each seed ProtoMessageBuilder with a different message's
 * default instance. Callers reach a given message type by choosing the overload, for example by
 * casting null to the parameter type, as AccessPointMessage does with j0_2.
 */
package app.proto;

import androidx.biometric.i0_2;
import androidx.biometric.j0_2;

import display.DisplayState;
import flow.FlowState;
import pipeline.PipelineState;

// The constructor parameter only selects which default instance the builder starts from.
public final class ConfigMessageBuilderA extends ProtoMessageBuilder
        implements RecordOrBuilder {
    /**
     * With no argument, the builder starts from PrimaryConfigMessage rather than from any of the
     * typed overloads.
     */
    public ConfigMessageBuilderA() {
        super(PrimaryConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderA(i0_2 unused) {
        super(ProtoTimeoutConfig.getDefaultInstance());
    }

    public ConfigMessageBuilderA(j0_2 unused) {
        super(AccessPointMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderA(DisplayState unused) {
        super(DisplayConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderA(FlowState unused) {
        super(FlowConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilderA(PipelineState unused) {
        super(PipelineConfigMessage.getDefaultInstance());
    }
}
