/*
 * Message holding two long fields, startMillis_ and endMillis_, plus an int bitField0.
 * dynamicMethod reports a constant initialization flag and describes the fields. It also returns
 * new instances, a ProtoMessageBuilder seeded with the default, or the default registered at class
 * load.
 */
package app.proto;

public final class TimedRangeMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private long startMillis_;
	private long endMillis_;
	private static final TimedRangeMessage DEFAULT_INSTANCE;
	static {
		TimedRangeMessage message = new TimedRangeMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(TimedRangeMessage.class, message);
	}

	public static TimedRangeMessage getDefaultInstance() {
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
				return new TimedRangeMessage();
			case 5:
				return new ProtoMessageBuilder(DEFAULT_INSTANCE);
			case 6:
				return DEFAULT_INSTANCE;
			// Codes other than 1 and 3 to 6 land here and get null; nothing is stored.
			default:
				return null;
		}
	}
}
