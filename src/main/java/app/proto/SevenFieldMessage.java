/*
 * Message of seven message-typed fields, six NestedMessage and one ColorInfo, all starting null.
 * dynamicMethod reports a constant initialization flag and describes the fields without class
 * references. It also serves new instances, a ProtoMessageBuilder seeded with the default, or the
 * default registered at class load.
 */
package app.proto;

public final class SevenFieldMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private NestedMessage first_;
	private NestedMessage second_;
	private NestedMessage third_;
	private NestedMessage fourth_;
	private ColorInfo fifth_;
	private NestedMessage sixth_;
	private NestedMessage seventh_;
	private static final SevenFieldMessage DEFAULT_INSTANCE;
	static {
		SevenFieldMessage message = new SevenFieldMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(SevenFieldMessage.class, message);
	}

	public static SevenFieldMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				// Always 1, and nothing is memoized.
				return (byte) 1;
			case 3:
				Object[] objects = new Object[] {
					"",
					"",
					"",
					"",
					"",
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new SevenFieldMessage();
			case 5:
				// The builder starts from the shared default instance.
				return new ProtoMessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
