/*
 * Message with two string fields and an int bitField0, whose default instance is registered in the
 * static block. dynamicMethod reports a constant initialization flag, describes the fields, and
 * returns new instances, a RequestBuilder2 or the default instance.
 */
package app.proto;

public final class NamedPairMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	/**
	 * Both strings start empty rather than null, so the default instance holds non-null values.
	 */
	private String first_ = "";
	private String second_ = "";
	private static final NamedPairMessage DEFAULT_INSTANCE;
	static {
		NamedPairMessage message = new NamedPairMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(NamedPairMessage.class, message);
	}

	public static NamedPairMessage getDefaultInstance() {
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
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new NamedPairMessage();
			case 5:
				return new RequestBuilder2();
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
