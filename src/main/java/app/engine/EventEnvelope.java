/*
 * A protobuf-lite message that holds at most one of five payload types in a oneof. value_ stores
 * the payload object and valueCase_ records which one is set, with 0 meaning none. The static
 * setters write both fields together, so a getter returns the stored payload only when the case
 * matches and otherwise returns that payload type's default instance. dynamicMethod is the
 * runtime's dispatch hook: it supplies schema info, new instances, builders, the default instance
 * and a lazily created parser.
 */
package app.engine;

public final class EventEnvelope extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final EventEnvelope DEFAULT_INSTANCE = new EventEnvelope();
    private static volatile Parser PARSER;
    private int bitField0_;
    private Object value_;
    private int valueCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(EventEnvelope.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Method codes are shifted down by one before dispatch. For example, code 1 becomes 0 and
        // returns the byte 1, and code 4 becomes 3 and returns a new empty message. Codes with no
        // branch return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // The trailing classes tell the runtime which message type belongs to each oneof
            // member.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", AuditPayload.class, HeartbeatPayload.class, MetricsPayload.class, SnapshotPayload.class, DiagnosticPayload.class});
        }
        if (i2 == 3) {
            return new EventEnvelope();
        }
        if (i2 == 4) {
            return new EventEnvelopeBuilder();
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i2 != 6) {
            return null;
        }
        // Double-checked locking. PARSER is volatile, so a thread that reads it as non-null sees a
        // fully built parser, and the lock lets only one thread create it when several race here.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (EventEnvelope.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    /**
     * Translates the stored case for callers: stored values 1 to 5 pass through unchanged, a
     * stored 0 (nothing set) becomes 6, and anything else becomes 0.
     */
    public final int getValueCase() {
        switch (this.valueCase_) {
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public final boolean hasAuditPayload() {
        return this.valueCase_ == 1;
    }

    public static void setAuditPayload(EventEnvelope eventEnvelope, AuditPayload auditPayload) {
        // getClass() acts as a null check. A null payload throws NullPointerException before
        // either field is written, so value_ and valueCase_ never disagree. The other setters
        // follow the same pattern.
        auditPayload.getClass();
        eventEnvelope.value_ = auditPayload;
        eventEnvelope.valueCase_ = 1;
    }

    /**
     * A mismatched case never throws or returns null. For example, with valueCase_ 4 this returns
     * HeartbeatPayload's default instance.
     */
    public final HeartbeatPayload getHeartbeatPayload() {
        if (this.valueCase_ == 2) {
            return (HeartbeatPayload) this.value_;
        }
        return HeartbeatPayload.getDefaultInstance();
    }

    public static void setHeartbeatPayload(EventEnvelope eventEnvelope, HeartbeatPayload heartbeatPayload) {
        heartbeatPayload.getClass();
        eventEnvelope.value_ = heartbeatPayload;
        eventEnvelope.valueCase_ = 2;
    }

    public final MetricsPayload getMetricsPayload() {
        if (this.valueCase_ == 3) {
            return (MetricsPayload) this.value_;
        }
        return MetricsPayload.getDefaultInstance();
    }

    public static void setMetricsPayload(EventEnvelope eventEnvelope, MetricsPayload metricsPayload) {
        metricsPayload.getClass();
        eventEnvelope.value_ = metricsPayload;
        eventEnvelope.valueCase_ = 3;
    }

    public final boolean hasSnapshotPayload() {
        return this.valueCase_ == 4;
    }

    public final SnapshotPayload getSnapshotPayload() {
        if (this.valueCase_ == 4) {
            return (SnapshotPayload) this.value_;
        }
        return SnapshotPayload.getDefaultInstance();
    }

    public final DiagnosticPayload getDiagnosticPayload() {
        if (this.valueCase_ == 5) {
            return (DiagnosticPayload) this.value_;
        }
        return DiagnosticPayload.getDefaultInstance();
    }

    public static EventEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builders start from the shared default instance, so each new builder begins with no payload
     * set.
     */
    public static EventEnvelopeBuilder newBuilder() {
        return (EventEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
