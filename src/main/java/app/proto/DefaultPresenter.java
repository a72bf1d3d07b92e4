/*
 * Collects builder constructors, each overload handing a different message type's default instance
 * to ProtoMessageBuilder, so the argument types choose which message the builder starts from. For
 * example the no-argument form starts from UserProfile's default instance and the single
 * Descriptor form from DatabaseMessage's.
 */
package app.proto;

public final class DefaultPresenter extends ProtoMessageBuilder implements RecordOrBuilder {
    public DefaultPresenter(app.payload.Payload payload, android.support.v4.media.a_2 bundle) {
        super(PayloadMessage.getDefaultInstance());
    }

    public DefaultPresenter(app.payload.Payload payload) {
        super(LanguageHint.getDefaultInstance());
    }

    public DefaultPresenter() {
        super(UserProfile.getDefaultInstance());
    }

    public DefaultPresenter(androidx.lifecycle.f0_2 owner) {
        super(ProfileMessage.getDefaultInstance());
    }

    public DefaultPresenter(app.descriptor.Descriptor descriptor, android.support.v4.media.b_2 holder) {
        super(RegistrationMessage.getDefaultInstance());
    }

    public DefaultPresenter(app.descriptor.Descriptor descriptor, android.support.v4.media.a_2 bundle) {
        super(ProtoMessageEleven.getDefaultInstance());
    }

    public DefaultPresenter(app.source.Source source) {
        super(PositionMessage.getDefaultInstance());
    }

    public DefaultPresenter(app.descriptor.Descriptor descriptor) {
        super(DatabaseMessage.getDefaultInstance());
    }
}
