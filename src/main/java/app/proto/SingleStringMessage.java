/*
 * Message with a single list field, whose default instance is registered in the static block.
 * dynamicMethod reports a constant initialization flag and builds a one-entry field description.
 * It also returns new instances, a ProtoMessageBuilderOne or the default instance.
 */
package app.proto;

public final class SingleStringMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	/**
	 * Initialized inline to the shared empty list, so even the default instance built in the
	 * static block has a non-null list.
	 */
	private ProtoList items_ = MutableArrayList.EMPTY;
	private static final SingleStringMessage DEFAULT_INSTANCE;
	static {
		SingleStringMessage message = new SingleStringMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(SingleStringMessage.class, message);
	}

	public static SingleStringMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				return (byte) 1;
			case 3:
				Object[] objects = new Object[] {
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new SingleStringMessage();
			case 5:
				// The two null casts only select the constructor overload.
				return new ProtoMessageBuilderOne((androidx.biometric.j0_2) null, (android.support.v4.media.a_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
