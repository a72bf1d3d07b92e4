package app.proto;

public final class SevenFieldMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private LayoutInfo first_;
	private TextInfo second_;
	private ShapeInfo third_;
	private BorderInfo fourth_;
	private ColorInfo fifth_;
	private SizeInfo sixth_;
	private PositionInfo seventh_;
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
				return new SevenFieldMessageBuilder((app.base.Callback) null, (android.support.v4.media.a_2) null);
			case 6:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
