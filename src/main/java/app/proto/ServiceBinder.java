package app.proto;

public final class ServiceBinder extends ProtoMessageBuilder implements RecordOrBuilder {
    public ServiceBinder() {
        super(Bounds.getDefaultInstance());
    }

    public ServiceBinder(Tag.L1 factory, Tag.A bundle, Tag.A otherBundle) {
        super(SettingsMessage.getDefaultInstance());
    }

    public ServiceBinder(Tag.L2 registry) {
        super(TimeoutSettings.getDefaultInstance());
    }

    public ServiceBinder(Tag.L3 owner) {
        super(ObjectFloatMessage.getDefaultInstance());
    }

    public ServiceBinder(Tag.L1 factory, Tag.A bundle) {
        super(TypedSettingsMessage.getDefaultInstance());
    }

    public ServiceBinder(Tag.L1 factory, Tag.B holder) {
        super(OptionsMessage.getDefaultInstance());
    }
}
