/*
 * Message with two list fields and a count, whose default instance the static block builds and
 * registers. dynamicMethod returns a constant initialization flag, a field description that names
 * NestedMessage, new instances, a ListenerFactory builder or the default instance.
 */
package app.proto;

public final class ListMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private ProtoList values_;
	private ProtoList extraValues_;
	private int count_;
	private static final ListMessage DEFAULT_INSTANCE;
	static {
		ListMessage message = new ListMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(ListMessage.class, message);
	}

	public ListMessage() {
		// Both lists start on the one shared empty list, so neither is null after construction.
		ProtoList emptyList = MutableArrayList.EMPTY;
		this.values_ = emptyList;
		this.extraValues_ = emptyList;
	}

	public static ListMessage getDefaultInstance() {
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
					NestedMessage.class,
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ListMessage();
			case 5:
				// The null casts only pick which ListenerFactory constructor overload runs.
				return new ListenerFactory((app.vision.CodecUtils) null, (android.support.v4.media.a_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
