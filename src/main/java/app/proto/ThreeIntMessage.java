/*
 * Message with two strings and three ints. dynamicMethod reports a constant initialization flag
 * and describes the fields with six plain entries. It also returns new instances, a
 * ProtoMessageBuilder seeded with the default, or the default instance created in the static
 * block.
 */
package app.proto;

public final class ThreeIntMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private String title_ = "";
	private int widthPx_;
	private int heightPx_;
	private String subtitle_ = "";
	private int depth_;
	private static final ThreeIntMessage DEFAULT_INSTANCE;
	static {
		ThreeIntMessage message = new ThreeIntMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(ThreeIntMessage.class, message);
	}

	public static ThreeIntMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				// Nothing is memoized; every call returns 1.
				return (byte) 1;
			case 3:
				Object[] objects = new Object[] {
					"",
					"",
					"",
					"",
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ThreeIntMessage();
			case 5:
				return new ProtoMessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
