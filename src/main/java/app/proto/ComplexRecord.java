/*
 * Message with scalar, string, nested-message and list fields. The static block creates one
 * default instance and registers it with GeneratedMessageBase. dynamicMethod answers runtime
 * requests by code and keeps an initialization flag that its fallback branch writes and case 1
 * reads.
 */
package app.proto;

public final class ComplexRecord extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private int version_;
	private String name_ = "";
	private float ratio_;
	private NestedMessage header_;
	private NestedMessage status_;
	private NestedMessage footer_;
	private ConsentState meta_;
	private NestedMessage begin_;
	private NestedMessage end_;
	private ProtoList items_;
	private ProtoList mode_ = MutableArrayList.EMPTY;
	private boolean strict_ = true;
	/**
	 * Starts at 2, a value the fallback branch never writes, so case 1 reports 2 until that branch
	 * has run once.
	 */
	private byte memoizedIsInitialized = 2;
	private static final ComplexRecord DEFAULT_INSTANCE;
	static {
		ComplexRecord message = new ComplexRecord();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(ComplexRecord.class, message);
	}

	public ComplexRecord() {
		// items_ starts on the same shared empty list as mode_, so neither list field is null
		// after construction.
		this.items_ = MutableArrayList.EMPTY;
	}

	public static ComplexRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				return this.memoizedIsInitialized;
			case 3:
				Object[] objects = new Object[] {
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					NestedMessage.class,
					""
				};

				// A fresh RawMessageInfo is built on each call from the default instance and the
				// entry array, whose only class reference is NestedMessage.
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ComplexRecord();
			case 5:
				// Casting null only selects which builder constructor overload runs; no value is
				// passed.
				return new ConfigMessageBuilderB((androidx.biometric.j0_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				// Any other request stores the initialization state.
				this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
				return null;
		}
	}
}
