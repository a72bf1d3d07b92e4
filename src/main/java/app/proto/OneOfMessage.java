/*
 * Message whose payload is an Object value_ paired with an int valueCase_, plus an int bitField0.
 * dynamicMethod lists ProtoWithLong and NestedMessage as class references. It serves new
 * instances, a ProtoMessageBuilder seeded with the default, and the default registered in the
 * static block.
 */
package app.proto;

public final class OneOfMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	/**
	 * With valueCase_ at 0 and value_ null, a fresh instance starts with neither set.
	 */
	private int valueCase_ = 0;
	private Object value_;
	private int bitField0;
	private static final OneOfMessage DEFAULT_INSTANCE;
	static {
		OneOfMessage message = new OneOfMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(OneOfMessage.class, message);
	}

	public static OneOfMessage getDefaultInstance() {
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
					ProtoWithLong.class,
					NestedMessage.class
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new OneOfMessage();
			case 5:
				return new ProtoMessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
