/*
 * Defines a message with lighting and camera sub-messages, a name, an enabled switch and a flag
 * byte, exposed to generic code through dynamicMethod.
 */
package app.proto;

public final class ProfileOptions extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProfileOptions DEFAULT_INSTANCE;
    private int bitField0;
    private PositionMessage2 lighting;
    private NestedMessage camera;
    private String name;
    private boolean enabled;
    /**
     * Begins at 2; operation 0 returns it, and the fallback branch overwrites it with 0 or 1.
     */
    private byte flags;

    static {
        ProfileOptions profileOptions = new ProfileOptions();
        DEFAULT_INSTANCE = profileOptions;
        registerDefaultInstance(ProfileOptions.class, profileOptions);
    }

    public ProfileOptions() {
        this.flags = 2;
        // Only name gets a non-null starting value; lighting and camera stay null and enabled
        // stays false.
        this.name = "";
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance, others: set initialized flag
    @Override
    public final Object dynamicMethod(int fieldNumber, Object firstArg) {
        // Subtracting one turns code 3 into operation 2, which builds a new RawMessageInfo on
        // every call instead of caching one.
        int operation = (fieldNumber - 1);
        switch (operation) {
            case 0: {
                return (byte)this.flags;
            }
            case 2: {
                RawMessageInfo profileOptions = new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                    new Object[] {"", "", "", "", ""}
                );
                return profileOptions;
            }
            case 3: {
                return new ProfileOptions();
            }
            case 4: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return ProfileOptions.DEFAULT_INSTANCE;
            }
            default: {
                this.flags = (firstArg == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    /**
     * Returns the object created during class initialization, the same one registered there.
     */
    public static ProfileOptions getDefaultInstance() {
        return ProfileOptions.DEFAULT_INSTANCE;
    }
}
