package app.proto;

/**
 * Two builders over ProtoMessageBuilderFive; each hands its default instance to whichever
 * superclass overload fits.
 */
public final class ProtoMessageSix extends ProtoMessageBuilderFive {
    public ProtoMessageSix() {
        super(SocialLink.getDefaultInstance());
    }

    public ProtoMessageSix(app.dialog.ConfigDialogState configDialogState) {
        super(SocialLinkAlt.getDefaultInstance());
    }
}
