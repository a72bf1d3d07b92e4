/*
 * Large message mixing strings, eight list fields, nested messages and integers. The static block
 * creates and registers the default instance, and dynamicMethod serves the runtime's requests. It
 * memoizes an initialization result: case 1 reads memoizedIsInitialized and the fallback branch
 * writes it. Changing which codes reach the fallback therefore changes what case 1 can report.
 */
package app.proto;

public final class LargeConfigMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private String id_ = "";
	private String title_ = "";
	private ProtoList alpha_;
	private ProtoList beta_;
	private ProtoList gamma_;
	private ProtoList delta_;
	private ProtoList epsilon_;
	private ProtoList zeta_;
	private String eta_ = "";
	private ProtoList theta_;
	private ProtoList iota_;
	private NestedMessage section_;
	private int batchSize_;
	private NestedMessage routing_;
	private int priority_;
	private NestedMessage policy_;
	private NestedMessage filter_;
	/**
	 * Begins at 2, a value the fallback branch never stores, so case 1 returns 2 until a request
	 * reaches that branch.
	 */
	private byte memoizedIsInitialized = 2;
	private int retryCount_;
	private static final LargeConfigMessage DEFAULT_INSTANCE;
	static {
		LargeConfigMessage message = new LargeConfigMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(LargeConfigMessage.class, message);
	}

	public LargeConfigMessage() {
		// The eight list fields share one empty list, and the three string fields start as empty
		// strings. The four nested-message fields stay null until set.
		ProtoList emptyList = MutableArrayList.EMPTY;
		this.alpha_ = emptyList;
		this.beta_ = emptyList;
		this.gamma_ = emptyList;
		this.delta_ = emptyList;
		this.epsilon_ = emptyList;
		this.zeta_ = emptyList;
		this.theta_ = emptyList;
		this.iota_ = emptyList;
	}

	public static LargeConfigMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				return this.memoizedIsInitialized;
			case 3:
				// StringEnumMessage and NestedMessage are the only class references; every other
				// entry is a plain string.
				Object[] objects = new Object[] {
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					StringEnumMessage.class,
					"",
					"",
					"",
					"",
					"",
					NestedMessage.class,
					"",
					"",
					"",
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new LargeConfigMessage();
			case 5:
				// The null cast selects the ConverterFactory constructor that takes ArgHolder; no
				// holder is passed.
				return new ConverterFactory((args.ArgHolder) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				// Any other request stores the initialization state.
				this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
				return null;
		}
	}
}
