/*
 * Message with two string fields, tag_ and value_, whose default instance the static block
 * registers. dynamicMethod returns a constant initialization flag, a three-entry field
 * description, new instances, a ClientFactory builder or the default instance.
 */
package app.proto;

public final class TaggedValueMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	/**
	 * Both strings start empty, so no string field is null on a new instance.
	 */
	private String tag_ = "";
	private String value_ = "";
	private static final TaggedValueMessage DEFAULT_INSTANCE;
	static {
		TaggedValueMessage message = new TaggedValueMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(TaggedValueMessage.class, message);
	}

	public static TaggedValueMessage getDefaultInstance() {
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
				return new TaggedValueMessage();
			case 5:
				// The null casts choose the ClientFactory overload; no helper or marker is
				// supplied.
				return new ClientFactory((helper.TextHelper) null, (android.support.v4.media.a_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
