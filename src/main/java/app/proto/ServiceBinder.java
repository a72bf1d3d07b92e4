/*
 * Groups builder constructors that differ in which message default instance they pass to
 * ProtoMessageBuilder, chosen by the argument types. The no-argument form starts from Bounds, the
 * Registry form from TimeoutSettings, and each remaining overload from its own settings, options,
 * detail or float message type.
 */
package app.proto;

public final class ServiceBinder extends ProtoMessageBuilder implements RecordOrBuilder {
    public ServiceBinder() {
        super(Bounds.getDefaultInstance());
    }

    public ServiceBinder(com.google.gson.internal.h factory, android.support.v4.media.a_2 bundle, android.support.v4.media.a_2 otherBundle) {
        super(SettingsMessage.getDefaultInstance());
    }

    public ServiceBinder(app.registry.Registry registry) {
        super(TimeoutSettings.getDefaultInstance());
    }

    public ServiceBinder(androidx.lifecycle.f0_2 owner) {
        super(ObjectFloatMessage.getDefaultInstance());
    }

    public ServiceBinder(com.google.gson.internal.h factory, android.support.v4.media.a_2 bundle) {
        super(TypedSettingsMessage.getDefaultInstance());
    }

    public ServiceBinder(com.google.gson.internal.h factory, android.support.v4.media.b_2 holder) {
        super(OptionsMessage.getDefaultInstance());
    }

    public ServiceBinder(com.google.gson.internal.h factory, android.support.v4.media.c_2 extras) {
        super(DetailMessage.getDefaultInstance());
    }
}
