/*
 * Message with many nested message fields, an active flag and an age, alongside two bit-field
 * words. One default instance is built and registered at class load. dynamicMethod answers
 * requests by index with that instance, a new UserProfile, a DefaultPresenter or schema info whose
 * descriptor array carries one OpenEnumVerifier entry among its strings.
 */
package app.proto;

public final class UserProfile extends GeneratedMessageBase implements RecordOrBuilder {
    private static final UserProfile DEFAULT_INSTANCE;
    /**
     * Age starts at -1 rather than 0 for every new instance, the default one included.
     */
    private int age_ = -1;
    private int bitField0_;
    private int bitField1_;
    private boolean active_;
    private NestedMessage profile_;
    private ConfigMessage config_;
    private NestedMessage category_;
    private NestedMessage preferences_;
    private NestedMessage history_;
    private NestedMessage details_;
    private LimitRecord limit_;
    private SettingsRecord settings_;
    private LimitRecord minLimit_;
    private LimitRecord maxLimit_;
    private NestedMessage schedule_;
    private NestedMessage extra_;

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        UserProfile userProfile = new UserProfile();
        DEFAULT_INSTANCE = userProfile;
        GeneratedMessageBase.registerDefaultInstance(UserProfile.class, userProfile);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Reports 1 without inspecting any of the nested messages.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(
                DEFAULT_INSTANCE,
                "",
                new Object[]{"", "", OpenEnumVerifier.INSTANCE, "", "", "", "", "", "", "", "", "", "",
                        "", "", "", ""}
            );
        }
        if (index != 3) {
            // Index 4 returns a new DefaultPresenter and index 5 the shared default; index 1 and
            // other unmatched indices return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new DefaultPresenter();
        }
        return new UserProfile();
    }
}
