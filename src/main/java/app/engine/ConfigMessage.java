/*
 * A lite protobuf-style message with three string fields, two ints, a boolean and a long
 * timestamp. dynamicMethod answers runtime requests for the initialized flag, message info, new
 * instances, builders, the default instance and the parser. Each static setter writes one field
 * and sets that field's presence bit in bitField.
 */
package app.engine;

import java.util.Objects;

public final class ConfigMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits written by the setters: name 1, count 2, label 4, limit 8, timestamp 32, tag
     * 64. After setName and setLimit the value is 1 | 8 = 9.
     */
    private int bitField;
    private int count;
    private boolean enabled;
    private int limit;
    private long timestamp;
    /**
     * The strings start empty rather than null, and the string setters reject null, so none of
     * these setters stores null.
     */
    private String name = "";
    private String label = "";
    private String tag = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    // Runtime hook of the message: dispatches on the requested operation.
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Returning 1 reports the message as initialized without any stored state to check.
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", ""};
            ConfigMessage configMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo(configMessage, "", objArr);
        }
        if (i2 == 3) {
            return new ConfigMessage();
        }
        if (i2 == 4) {
            return new ConfigMessageBuilder();
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        // Any request number not handled above, including 2, gets null.
        if (i2 != 6) {
            return null;
        }
        // The volatile PARSER is read once without the lock and again under the class lock, so two
        // threads cannot both create and publish a parser.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (ConfigMessage.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ConfigMessage configMessage, String str) {
        // The null check runs before the bit is set, so a null name throws NullPointerException
        // and leaves the message unchanged.
        Objects.requireNonNull(str);
        configMessage.bitField |= 1;
        configMessage.name = str;
    }

    public static void setCount(ConfigMessage configMessage, int i) {
        configMessage.bitField |= 2;
        configMessage.count = i;
    }

    public static void setLabel(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.bitField |= 4;
        configMessage.label = str;
    }

    public static void setLimit(ConfigMessage configMessage, int i) {
        configMessage.bitField |= 8;
        configMessage.limit = i;
    }

    public static void setTimestamp(ConfigMessage configMessage, long j) {
        configMessage.bitField |= 32;
        configMessage.timestamp = j;
    }

    public static void setTag(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.bitField |= 64;
        configMessage.tag = str;
    }
}
