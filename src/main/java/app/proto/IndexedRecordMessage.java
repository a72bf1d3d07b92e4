/*
 * Message with one list and two integer fields, whose default instance is created and registered
 * when the class loads. dynamicMethod describes the fields with Vector2 as its one class reference
 * plus two verifiers, and serves new instances, a builder and the default instance.
 */
package app.proto;

public final class IndexedRecordMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private ProtoList records_;
	private int recordId_;
	private int recordCount_;
	private static final IndexedRecordMessage DEFAULT_INSTANCE;
	static {
		IndexedRecordMessage message = new IndexedRecordMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(IndexedRecordMessage.class, message);
	}

	public IndexedRecordMessage() {
		ProtoList emptyList = MutableArrayList.EMPTY;
		// records_ starts on the shared empty list, so the field is never null after construction.
		this.records_ = emptyList;
	}

	public static IndexedRecordMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				return (byte) 1;
			case 3:
				// Vector2.class is the only class reference here; OpenEnumVerifier and
				// ModeVerifier each appear once.
				Object[] objects = new Object[] {
					"",
					"",
					Vector2.class,
					"",
					OpenEnumVerifier.INSTANCE,
					"",
					ModeVerifier.INSTANCE
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new IndexedRecordMessage();
			case 5:
				// The null casts only pick a constructor overload; neither argument carries a
				// value.
				return new ProtoMessageBuilderFour((app.text.TextArg) null, (android.support.v4.media.a_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				// Codes other than 1 and 3 to 6 return null and store nothing.
				return null;
		}
	}
}
