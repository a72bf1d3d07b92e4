/*
 * Defines a message of four floats, two offsets and two scales, which start at Java's default of
 * 0.0; dynamicMethod serves its metadata, instances, builder and default instance.
 */
package app.proto;

public final class ScaleParams extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleParams DEFAULT_INSTANCE;
    private float offsetX;
    private int bitField0;
    private float offsetY;
    private float scaleY;
    private float scaleX;

    static {
        ScaleParams scaleParams = new ScaleParams();
        DEFAULT_INSTANCE = scaleParams;
        registerDefaultInstance(ScaleParams.class, scaleParams);
    }

    public ScaleParams() {
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
    @Override
    public final Object dynamicMethod(int mode, Object firstArg) {
        int operation = (mode - 1);
        // With no default label, unmatched operations skip the switch and reach the final null
        // return; code 2 (operation 1) is one of them.
        switch (operation) {
            case 0: {
                // Always 1, because nothing here tracks initialization.
                return (byte) 1;
            }
            case 2: {
                RawMessageInfo scaleParams = new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                    new Object[] {"", "", "", "", ""}
                );
                return scaleParams;
            }
            case 3: {
                return new ScaleParams();
            }
            case 4: {
                // The builder is seeded with the shared default instance, not with this instance.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return ScaleParams.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static ScaleParams getDefaultInstance() {
        return ScaleParams.DEFAULT_INSTANCE;
    }
}
