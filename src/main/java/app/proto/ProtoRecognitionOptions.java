/*
 * Defines a message type whose dynamicMethod returns schema info, new instances, a
 * ConverterFactory builder or the registered default. It also caches an initialization byte. Code
 * 1 reads that byte, and any code not listed in the switch overwrites it based on whether the
 * second argument is null.
 */
package app.proto;

public final class ProtoRecognitionOptions extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoRecognitionOptions DEFAULT_INSTANCE = new ProtoRecognitionOptions();
    private int bitField0;
    private ProtoList labels;
    private LiteralByteString extra;
    private LiteralByteString payload;
    private long timestamp;
    private int typeCode;
    private ProtoList items;
    private int versionCode;
    private NestedMessage header;
    private ProtoList tokens;
    private NestedMessage details;
    /**
     * Starts at 2 and is replaced only by 0 or 1 in the default branch, so code 1 returns 2 until
     * some unlisted code has run.
     */
    private byte memoizedIsInitialized = 2;
    private String title = "";
    private String author = "";
    private String summary = "";
    private String url = "";
    private String comment = "";

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoRecognitionOptions.class, DEFAULT_INSTANCE);
    }

    /**
     * One EMPTY list instance backs items, tokens and labels, and one EMPTY byte string backs
     * payload and extra, so construction allocates neither.
     */
    public ProtoRecognitionOptions() {
        ProtoList byteString = MutableArrayList.EMPTY;
        this.items = byteString;
        this.tokens = byteString;
        this.labels = byteString;
        LiteralByteString literalByteString = LiteralByteString.EMPTY;
        this.payload = literalByteString;
        this.extra = literalByteString;
    }

    public static ProtoRecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int method, Object unused) {
        switch (method) {
            case 1:
                return memoizedIsInitialized;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                        NestedMessage.class,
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
                        "",
                        NestedMessage.class,
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoRecognitionOptions();
            case 5:
                // The cast on null picks the ContextHolder constructor overload.
                return new ConverterFactory((holder.ContextHolder) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // For example, a call with code 7 and a non-null argument stores 1; the same call
                // with null stores 0.
                memoizedIsInitialized = (unused == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
