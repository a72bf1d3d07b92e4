/*
 * Message with a count and start and end times held as longs. Its default instance is made and
 * registered at class load. dynamicMethod returns that instance, fresh TimeRange objects, a
 * ProviderFactory or schema info by request index.
 */
package app.proto;

public final class TimeRange extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TimeRange DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private long endTime_;
    private long startTime_;

    public static TimeRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TimeRange timeRange = new TimeRange();
        DEFAULT_INSTANCE = timeRange;
        GeneratedMessageBase.registerDefaultInstance(TimeRange.class, timeRange);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Initialization is a constant 1, independent of the time fields.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(
                DEFAULT_INSTANCE,
                "",
                new Object[]{"", "", "", ""}
            );
        }
        if (index != 3) {
            // Index 4 creates a ProviderFactory from two null arguments and index 5 returns the
            // default; index 1 and indices outside 0 to 5 return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new ProviderFactory((provider.ProviderArg) null, (android.support.v4.media.a_2) null);
        }
        return new TimeRange();
    }
}
