package app.proto;

import app.proto.cm;
import app.proto.f0_2;
import app.proto.h;
import app.proto.o0_2;
import app.proto.p0_2;
import app.proto.ym;

public final class ProtoRecognitionOptions extends ym implements f0_2 {
    private static final ProtoRecognitionOptions DEFAULT_INSTANCE = new ProtoRecognitionOptions();
    private int bitField0;
    private h labels;
    private cm extra;
    private cm payload;
    private long timestamp;
    private int typeCode;
    private h items;
    private int versionCode;
    private ProtoHeader header;
    private h tokens;
    private ProtoDetails details;
    private byte memoizedIsInitialized = 2;
    private String title = "";
    private String author = "";
    private String summary = "";
    private String url = "";
    private String comment = "";

    static {
        ym.r(ProtoRecognitionOptions.class, DEFAULT_INSTANCE);
    }

    public ProtoRecognitionOptions() {
        h byteString = o0_2.g;
        this.items = byteString;
        this.tokens = byteString;
        this.labels = byteString;
        cm literalByteString = cm.d;
        this.payload = literalByteString;
        this.extra = literalByteString;
    }

    public static ProtoRecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object m(int method, Object unused) {
        switch (method) {
            case 1:
                return memoizedIsInitialized;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                        ProtoItem.class,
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
                        ProtoTag.class,
                };
                return new p0_2(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoRecognitionOptions();
            case 5:
                return new ConverterFactory((tag.ConstructorTag) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = (unused == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
