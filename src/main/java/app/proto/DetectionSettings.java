/*
 * Defines a settings message with a face limit, a minimum scale and a threshold, and dispatches
 * its generic operations through dynamicMethod.
 */
package app.proto;

public final class DetectionSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DetectionSettings DEFAULT_INSTANCE;
    private int bitField0;
    private float minScale;
    private int maxFaces;
    /**
     * Field initializers run before the constructor body, so a new instance holds threshold 0.7,
     * maxFaces 2 and minScale 0.2.
     */
    private float threshold = 0.7f;

    static {
        DetectionSettings detectionSettings = new DetectionSettings();
        DEFAULT_INSTANCE = detectionSettings;
        registerDefaultInstance(DetectionSettings.class, detectionSettings);
    }

    public DetectionSettings() {
        this.maxFaces = 2;
        this.minScale = 0.2f;
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance
    @Override
    public final Object dynamicMethod(int fieldNumber, Object firstArg) {
        // Code 1 maps to operation 0 and always reports 1, because there is no flag field to
        // track; code 4 becomes operation 3 and creates a fresh instance.
        int operation = (fieldNumber - 1);
        switch (operation) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                RawMessageInfo detectionSettings = new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                    new Object[] {"", "", "", ""}
                );
                return detectionSettings;
            }
            case 3: {
                return new DetectionSettings();
            }
            case 4: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DetectionSettings.DEFAULT_INSTANCE;
            }
            default: {
                // Unmatched codes, such as 2, return null and change no state.
                return null;
            }
        }
    }

    public static DetectionSettings getDefaultInstance() {
        return DetectionSettings.DEFAULT_INSTANCE;
    }
}
