/*
 * Message with flag, string and integer fields, with one default instance registered in the static
 * block. dynamicMethod serves the runtime: it reports a constant initialization flag, describes
 * the fields with enum verifiers attached, and returns new instances, a ResponseBuilder or the
 * shared default.
 */
package app.proto;

public final class ConfigMessage extends GeneratedMessageBase
		implements RecordOrBuilder {

	private int bitField0;
	private boolean verbose_ = true;
	private String name_ = "";
	private int offset_;
	private String label_ = "";
	private int retries_;
	private boolean enabled_;
	private int timeout_;
	private int mode_;
	private int limit_;
	private static final ConfigMessage DEFAULT_INSTANCE;
	static {
		ConfigMessage message = new ConfigMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, message);
	}

	public static ConfigMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, Object arg1) {
		switch (methodToInvoke) {
			case 1:
				// Returns a constant 1 on every call; no flag is stored, and the fallback branch
				// writes nothing either.
				return (byte) 1;
			case 3:
				// Besides its plain entries, the array carries OpenEnumVerifier twice and
				// LevelVerifier three times.
				Object[] objects = new Object[] {
					"",
					"",
					"",
					OpenEnumVerifier.INSTANCE,
					"",
					"",
					OpenEnumVerifier.INSTANCE,
					"",
					LevelVerifier.INSTANCE,
					"",
					LevelVerifier.INSTANCE,
					"",
					LevelVerifier.INSTANCE,
					"",
					""
				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 4:
				return new ConfigMessage();
			case 5:
				return new ResponseBuilder();
			case 6:
				return DEFAULT_INSTANCE;
			// Any other code, including 2, returns null with no side effect.
			default:
				return null;
		}
	}
}
