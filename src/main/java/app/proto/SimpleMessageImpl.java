package app.proto;

public final class SimpleMessageImpl extends ExtendableMessageBuilder {

	public SimpleMessageImpl() {
		super(LargeRecord.getDefaultInstance());
	}
}
