/*
 * Builder subclass shared by several message types, each constructor fixing the starting default
 * instance and a kind code. Only kind 9 changes behaviour: its builds first call makeImmutable on
 * the message's extensions, and its copy step gives the fresh working message extensions.clone().
 * Every other kind behaves like the base builder. Since build() and clone() in the base call the
 * overridden buildPartial, they pick up the kind 9 steps too.
 */
package app.proto;

public class ProtoMessageBuilderFive extends ProtoMessageBuilder implements RecordOrBuilder {
    // Selects the message type this builder was created for; 9 is the extensible message.
    public final int kind;

    @Override
    public final void makeImmutable() {
        switch (this.kind) {
            case 9:
                super.makeImmutable();
                ExtensibleMessage extensibleMessage = (ExtensibleMessage) this.workingMessage;
                // After the base copy has merged the old working message into a new one, the new
                // message is given extensions.clone() before any later merge runs.
                extensibleMessage.extensions = extensibleMessage.extensions.clone();
                return;
            default:
                super.makeImmutable();
                return;
        }
    }

    @Override
    public final GeneratedMessageBase buildPartial() {
        switch (this.kind) {
            case 9:
                return buildMessage();
            default:
                return super.buildPartial();
        }
    }

    @Override
    public final ProtoResultAccessor buildPartial2() {
        switch (this.kind) {
            case 9:
                // Kind 9 falls out of the switch to buildMessage; other kinds use buildPartial,
                // which for them is the base version.
                break;
            default:
                return buildPartial();
        }
        return buildMessage();
    }

    public final ExtensibleMessage buildMessage() {
        if (this.isBuilt) {
            return (ExtensibleMessage) this.workingMessage;
        }
        ((ExtensibleMessage) this.workingMessage).extensions.makeImmutable();
        return (ExtensibleMessage) super.buildPartial();
    }

    public ProtoMessageBuilderFive(ExtensibleMessage extensibleMessage) {
        super(extensibleMessage);
        this.kind = 9;
    }

    /**
     * The remaining constructors set kinds 0 to 8 and choose the default instance only by their
     * parameter types; for example (ValueKey, a_2, a_2) starts from ProtoMessageTwelve with kind
     * 5, and ProtoMessageTwelve itself calls it with typed nulls.
     */
    public ProtoMessageBuilderFive() {
        super(ConfigPayload.getDefaultInstance());
        this.kind = 0;
    }

    public ProtoMessageBuilderFive(app.keys.ConfigKey configKey) {
        super(ProtoConfigMessage.getDefaultInstance());
        this.kind = 8;
    }

    public ProtoMessageBuilderFive(app.keys.ValueKey valueKey, android.support.v4.media.a_2 first) {
        super(SummaryMessage.getDefaultInstance());
        this.kind = 1;
    }

    public ProtoMessageBuilderFive(app.keys.ValueKey valueKey, android.support.v4.media.a_2 first, android.support.v4.media.a_2 second) {
        super(ProtoMessageTwelve.getDefaultInstance());
        this.kind = 5;
    }

    public ProtoMessageBuilderFive(app.keys.ValueKey valueKey, android.support.v4.media.a_2 first, android.support.v4.media.b_2 second) {
        super(ProtoMessageBuilderSeven.getDefaultInstance());
        this.kind = 7;
    }

    public ProtoMessageBuilderFive(app.keys.ValueKey valueKey, android.support.v4.media.b_2 marker) {
        super(ProtoMessageThree.getDefaultInstance());
        this.kind = 3;
    }

    public ProtoMessageBuilderFive(app.keys.ValueKey valueKey, android.support.v4.media.c_2 marker) {
        super(DetailMessage.getDefaultInstance());
        this.kind = 4;
    }

    public ProtoMessageBuilderFive(androidx.biometric.y_2 marker) {
        super(OptionsMessage.getDefaultInstance());
        this.kind = 2;
    }

    public ProtoMessageBuilderFive(androidx.biometric.f0_2 marker) {
        super(SettingsMessage.getDefaultInstance());
        this.kind = 6;
    }
}
