/*
 * Message holding four list fields, with one shared default instance registered in the static
 * block. dynamicMethod returns a field description that names NestedMessage four times, fresh
 * instances, a ProtoMessageBuilder seeded with the default, or the default itself.
 */
package app.proto;

public final class FourFieldMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private ProtoList first_;
	private ProtoList second_;
	private ProtoList third_;
	private ProtoList fourth_;
	private static final FourFieldMessage DEFAULT_INSTANCE;
	static {
		FourFieldMessage message = new FourFieldMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(FourFieldMessage.class, message);
	}

	public FourFieldMessage() {
		// All four lists point at one shared empty list, so no list field is null after
		// construction.
		ProtoList emptyList = MutableArrayList.EMPTY;
		this.first_ = emptyList;
		this.second_ = emptyList;
		this.third_ = emptyList;
		this.fourth_ = emptyList;
	}

	public static FourFieldMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				// Always reports 1, without storing anything.
				return (byte) 1;
			case 3:
				Object[] objects = new Object[] {
					"",
					NestedMessage.class,
					"",
					NestedMessage.class,
					"",
					NestedMessage.class,
					"",
					NestedMessage.class
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new FourFieldMessage();
			case 5:
				// The builder starts from the registered default instance rather than from a fresh
				// one.
				return new ProtoMessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
