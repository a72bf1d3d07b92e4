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

    public ProtoMessageBuilderFive() {
        super(ConfigPayload.getDefaultInstance());
        this.kind = 0;
    }

    public ProtoMessageBuilderFive(Tag.L1 configKey) {
        super(ProtoConfigMessage.getDefaultInstance());
        this.kind = 8;
    }

    public ProtoMessageBuilderFive(Tag.L2 valueKey, Tag.A first, Tag.A second) {
        super(ProtoMessageTwelve.getDefaultInstance());
        this.kind = 5;
    }

    public ProtoMessageBuilderFive(Tag.L3 marker) {
        super(OptionsMessage.getDefaultInstance());
        this.kind = 2;
    }

    public ProtoMessageBuilderFive(Tag.L4 marker) {
        super(SettingsMessage.getDefaultInstance());
        this.kind = 6;
    }
}
