/*
 * Defines a message with a count and a nested region, reached through dynamicMethod; unlike its
 * siblings, it has no flag byte and its builder case returns a ProtoBuilder6.
 */
package app.proto;

public final class RegionConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private int count;
    private NestedMessage region;
    private static final RegionConfig DEFAULT_INSTANCE;
    private int bitField0;

    static {
        RegionConfig regionConfig = new RegionConfig();
        DEFAULT_INSTANCE = regionConfig;
        registerDefaultInstance(RegionConfig.class, regionConfig);
    }

    public RegionConfig() {
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int operation = (method - 1);
        switch (operation) {
            case 0: {
                // Fixed at 1, because no field records initialization.
                return (byte) 1;
            }
            case 2: {
                RawMessageInfo regionConfig = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
                return regionConfig;
            }
            case 3: {
                return new RegionConfig();
            }
            case 4: {
                // The casts on the two nulls choose which ProtoBuilder6 constructor runs.
                return new ProtoBuilder6((core.VariantTag) null, (android.support.v4.media.c_2) null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // Codes 2, 7 and any other unmatched value fall out of the switch and reach this line.
        return null;
    }

    public static RegionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
