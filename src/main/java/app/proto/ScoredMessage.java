/*
 * Message with a label, two lists and a float score, whose default instance the static block
 * registers. dynamicMethod reports a constant initialization flag and describes the fields without
 * class references. It also returns new instances, a MessageBuilder or the default.
 */
package app.proto;

public final class ScoredMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private String label_ = "";
	private ProtoList items_;
	private ProtoList extras_;
	private float score_;
	private static final ScoredMessage DEFAULT_INSTANCE;
	static {
		ScoredMessage message = new ScoredMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(ScoredMessage.class, message);
	}

	public ScoredMessage() {
		// Both lists share the one empty list instance, so neither starts null.
		ProtoList emptyList = MutableArrayList.EMPTY;
		this.items_ = emptyList;
		this.extras_ = emptyList;
	}

	public static ScoredMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				return (byte) 1;
			case 3:
				Object[] objects = new Object[] {
					"",
					"",
					"",
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ScoredMessage();
			case 5:
				// Casting null chooses the MessageBuilder constructor that takes ProviderOptions.
				return new MessageBuilder((provider.ProviderOptions) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
