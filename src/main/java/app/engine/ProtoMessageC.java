/*
 * A lite protobuf-style message holding many optional event sub-messages, a ProtoMessageB, an
 * EventConfig, mode, enabled and version fields, and two repeated lists. dynamicMethod serves the
 * runtime's requests for the memoized initialized state, message info, new instances, builders,
 * the default instance and the parser. The static setters write a field on the given message and
 * mark it in bitField0. getConfig reads the config back, with the default instance standing in for
 * an unset value.
 */
package app.engine;

import java.util.Collections;
import java.util.List;

public final class ProtoMessageC extends ExtendableMessage {
    /**
     * Volatile, so a parser built under the class lock in dynamicMethod is seen fully by other
     * threads.
     */
    private static volatile Parser PARSER;
    /**
     * Set in this initializer before the static block runs, so the registration there receives a
     * non-null instance. Moving the static block above this line would register null.
     */
    private static final ProtoMessageC DEFAULT_INSTANCE = new ProtoMessageC();
    private AcquisitionEvent acquisitionEvent;
    private AllocationEvent allocationEvent;
    private AnalysisEvent analysisEvent;
    private AnnotationEvent annotationEvent;
    private BatchEvent batchEvent;
    private BenchmarkEvent benchmarkEvent;
    private BufferEvent bufferEvent;
    private CacheEvent cacheEvent;
    private CalibrationEvent calibrationEvent;
    private CaptureEvent captureEvent;
    private CheckpointEvent checkpointEvent;
    private ClassificationEvent classificationEvent;
    private CleanupEvent cleanupEvent;
    private CompilationEvent compilationEvent;
    private CompressionEvent compressionEvent;
    private ConversionEvent conversionEvent;
    private DecodingEvent decodingEvent;
    private DelegateEvent delegateEvent;
    private DeploymentEvent deploymentEvent;
    private DetectionEvent detectionEvent;
    private DownloadEvent downloadEvent;
    private EncodingEvent encodingEvent;
    private EvaluationEvent evaluationEvent;
    private ExecutionEvent executionEvent;
    private ExtractionEvent extractionEvent;
    private FilteringEvent filteringEvent;
    private FormattingEvent formattingEvent;
    private GenerationEvent generationEvent;
    private ImportEvent importEvent;
    private IndexingEvent indexingEvent;
    private ProtoMessageB protoMessageB;
    private InferenceEvent inferenceEvent;
    private InitializationEvent initializationEvent;
    private InstallationEvent installationEvent;
    private LabelingEvent labelingEvent;
    private LoadingEvent loadingEvent;
    private MatchingEvent matchingEvent;
    private MeasurementEvent measurementEvent;
    private MergeEvent mergeEvent;
    private MigrationEvent migrationEvent;
    private OptimizationEvent optimizationEvent;
    private ParsingEvent parsingEvent;
    private PipelineEvent pipelineEvent;
    private PredictionEvent predictionEvent;
    private PreprocessingEvent preprocessingEvent;
    private ProcessingEvent processingEvent;
    private QueryEvent queryEvent;
    private RankingEvent rankingEvent;
    private RecognitionEvent recognitionEvent;
    /**
     * Presence bits for the setters below: config 1, mode 2, version 8. After setConfig and
     * setVersion the value is 1 | 8 = 9.
     */
    private int bitField0;
    private int bitField1;
    private int bitField2;
    private EventConfig config;
    private int mode;
    private boolean enabled;
    /**
     * Written only by setVersion, which always stores 2.
     */
    private int version;
    private RegistrationEvent registrationEvent;
    private RenderingEvent renderingEvent;
    private RequestEvent requestEvent;
    private ResizingEvent resizingEvent;
    private RetrievalEvent retrievalEvent;
    private ScanEvent scanEvent;
    private SegmentationEvent segmentationEvent;
    private SelectionEvent selectionEvent;
    private SessionEvent sessionEvent;
    private SyncEvent syncEvent;
    private TrackingEvent trackingEvent;
    private TrainingEvent zzz;
    /**
     * Starts at 2, which differs from both values dynamicMethod can store (0 and 1), so a
     * never-written state stays distinguishable.
     */
    private byte memoizedIsInitialized = 2;
    /**
     * Both lists start as the same immutable Collections.emptyList(), so adding an element means
     * replacing the list rather than changing it in place.
     */
    private List repeatedItems = Collections.emptyList();
    private List repeatedRecords = repeatedItems;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageC.class, DEFAULT_INSTANCE);
    }

    // Runtime hook of the message: dispatches on the requested operation.
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                // Returns the stored byte unchanged: 2 until a write happens, then 0 or 1.
                return memoizedIsInitialized;
            case 2:
                // Besides the field entries, the array carries FlagPredicate.INSTANCE,
                // ValueInRangeChecker.INSTANCE (which accepts 0, 1 and 2) and the RepeatedItem and
                // RepeatedRecord classes. Its one named entry, "zzz", matches the name of the
                // TrainingEvent field zzz.
                Object[] objArr = {"", "", "", "", "", FlagPredicate.INSTANCE, "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "zzz", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", RepeatedItem.class, "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", ValueInRangeChecker.INSTANCE, "",
                        "", "", "", "", "", "", "", RepeatedRecord.class};
                ProtoMessageC protoMessageC = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageC, "", objArr);
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoMessageCBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is read without the lock and read again under the class
                // lock, so only one parser is ever assigned.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageC.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Request 2 (i - 1 == 1) and every number not listed land here: a non-null obj stores
            // 1, a null obj stores 0, and null is returned. Unlike in ConfigMessage, unknown
            // request numbers therefore also overwrite the flag.
            default:
                memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * Asks the default instance for a builder and casts it to ProtoMessageCBuilder, the type that
     * case 4 creates.
     */
    public static ProtoMessageCBuilder newBuilder() {
        return (ProtoMessageCBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessageC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ProtoMessageC defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stores the config without a null check. A null config still sets bit 1, while getConfig then
     * returns the default instance.
     */
    public static void setConfig(ProtoMessageC protoMessageC, EventConfig config) {
        protoMessageC.config = config;
        protoMessageC.bitField0 |= 1;
    }

    // The mode arrives one-based and is stored as its zero-based number.
    public static void setMode(ProtoMessageC protoMessageC, int i) {
        // setMode(m, 3) stores 2, and setMode(m, 0) stores -1, because no range is checked here.
        protoMessageC.mode = i - 1;
        protoMessageC.bitField0 |= 2;
    }

    /**
     * Takes no value: every call stores 2 and sets bit 8.
     */
    public static void setVersion(ProtoMessageC protoMessageC) {
        protoMessageC.version = 2;
        protoMessageC.bitField0 |= 8;
    }

    public final EventConfig getConfig() {
        EventConfig config = this.config;
        // An unset or null config yields EventConfig.getDefaultInstance() instead of null.
        return config == null ? EventConfig.getDefaultInstance() : config;
    }

    // Message types of the event fields above and of the repeated fields; ProtoMessageC only declares
    // them, so nothing more is needed here.
    static final class AcquisitionEvent {}
    static final class AllocationEvent {}
    static final class AnalysisEvent {}
    static final class AnnotationEvent {}
    static final class BatchEvent {}
    static final class BenchmarkEvent {}
    static final class BufferEvent {}
    static final class CacheEvent {}
    static final class CalibrationEvent {}
    static final class CaptureEvent {}
    static final class CheckpointEvent {}
    static final class ClassificationEvent {}
    static final class CleanupEvent {}
    static final class CompilationEvent {}
    static final class CompressionEvent {}
    static final class ConversionEvent {}
    static final class DecodingEvent {}
    static final class DelegateEvent {}
    static final class DeploymentEvent {}
    static final class DetectionEvent {}
    static final class DownloadEvent {}
    static final class EncodingEvent {}
    static final class EvaluationEvent {}
    static final class ExecutionEvent {}
    static final class ExtractionEvent {}
    static final class FilteringEvent {}
    static final class FormattingEvent {}
    static final class GenerationEvent {}
    static final class ImportEvent {}
    static final class IndexingEvent {}
    static final class InferenceEvent {}
    static final class InitializationEvent {}
    static final class InstallationEvent {}
    static final class LabelingEvent {}
    static final class LoadingEvent {}
    static final class MeasurementEvent {}
    static final class MergeEvent {}
    static final class MigrationEvent {}
    static final class OptimizationEvent {}
    static final class ParsingEvent {}
    static final class PipelineEvent {}
    static final class PredictionEvent {}
    static final class PreprocessingEvent {}
    static final class ProcessingEvent {}
    static final class RankingEvent {}
    static final class RecognitionEvent {}
    static final class RegistrationEvent {}
    static final class RenderingEvent {}
    static final class RequestEvent {}
    static final class ResizingEvent {}
    static final class RetrievalEvent {}
    static final class ScanEvent {}
    static final class SegmentationEvent {}
    static final class SelectionEvent {}
    static final class SessionEvent {}
    static final class SyncEvent {}
    static final class TrackingEvent {}
    /**
     * Type of the field zzz.
     */
    static final class TrainingEvent {}
    static final class RepeatedItem {}
    static final class RepeatedRecord {}
}
