/*
 * Message of string and boolean fields plus one map and one list, whose default instance is
 * created and registered when the class loads. dynamicMethod returns a constant initialization
 * flag, a field description carrying one OpenEnumVerifier, fresh instances, a ProtoMessageSeven
 * builder or the default instance.
 */
package app.proto;

public final class LabeledRecord extends GeneratedMessageBase
		implements RecordOrBuilder {

	private String name_ = "";
	private String owner_ = "";
	private boolean enabled_;
	private String path_ = "";
	private boolean active_;
	private String key_ = "";
	private String value_ = "";
	private String comment_ = "";
	/**
	 * Starts on the shared empty LockableMap, so the map field is non-null before anything is put
	 * into it.
	 */
	private LockableMap kind_ = LockableMap.EMPTY;
	private boolean locked_;
	private ProtoList tags_;
	private static final LabeledRecord DEFAULT_INSTANCE;
	static {
		LabeledRecord message = new LabeledRecord();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(LabeledRecord.class, message);
	}

	public LabeledRecord() {
		// tags_ starts on the shared empty list; with the map default above, neither collection
		// field is null after construction.
		this.tags_ = MutableArrayList.EMPTY;
	}

	public static LabeledRecord getDefaultInstance() {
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
					OpenEnumVerifier.INSTANCE,
					"",
					"",
					"",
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
				return new LabeledRecord();
			case 5:
				// Both null casts only choose the constructor overload; no argument carries a
				// value.
				return new ProtoMessageSeven((androidx.biometric.i0_2) null, (android.support.v4.media.b_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
