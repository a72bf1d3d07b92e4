/*
 * Settings message with many float tuning values, two window sizes, a timeout, a sample limit and
 * a nested extras message. Defaults come from field initializers and the constructor together. The
 * static block builds the registered default instance through that same constructor, so it carries
 * all of them. dynamicMethod follows the shared code dispatch and always reports the message
 * initialized.
 */
package app.proto;

public final class TrackingSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TrackingSettings DEFAULT_INSTANCE;
    private float alpha;
    private int bitField0;
    private float beta;
    private float delta;
    private NestedMessage extras;
    private float gamma;
    private float lowerBound;
    private float upperBound;
    private int minCount;
    private float scaleFactor;
    private float threshold;
    private float tolerance;
    /**
     * Field initializers run before the constructor body, so both these defaults and the ones set
     * there apply to every new instance.
     */
    private int windowA = 5;
    private int windowB = 5;
    /**
     * 1000000000 fits in an int, so the int literal is widened to long without overflow.
     */
    private long timeoutNanos = 1000000000;
    private int sampleLimit = 1000000;
    private float multiplier = 1.5f;
    private float smoothing = 0.15f;
    private float midpoint = 0.5f;
    private float maxSpread = 3.0f;
    private float minSpread = 3.0f;
    private float weight = 0.5f;

    public TrackingSettings() {
        // Locals let fields that share a default reuse one literal: beta and gamma both get 0.6f,
        // and lowerBound and upperBound both get -0.5f.
        float f = 0.2f;
        this.alpha = f;
        float f2 = 0.6f;
        this.beta = f2;
        this.gamma = f2;
        float f3 = 0.5f;
        this.delta = f3;
        this.minCount = 3;
        float f4 = -0.5f;
        this.lowerBound = f4;
        this.upperBound = f4;
        this.scaleFactor = 10.0f;
        this.threshold = 0.8f;
        this.tolerance = 0.3f;
    }

    public static TrackingSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new TrackingSettings();
            case 4:
                return new ProviderBackedMessage((com.google.gson.internal.j) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TrackingSettings defaultInstance = new TrackingSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TrackingSettings.class, defaultInstance);
    }
}
