package app.engine;

public final class ProtoMessageC extends ExtendableMessage {
    private static volatile MessageParser PARSER;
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
    private int bitField0;
    private int bitField1;
    private int bitField2;
    private EventConfig config;
    private int mode;
    private boolean enabled;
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
    private byte memoizedIsInitialized = 2;
    private RepeatedField repeatedItems = ArrayRepeatedField.EMPTY;
    private RepeatedField repeatedRecords = repeatedItems;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageC.class, DEFAULT_INSTANCE);
    }

    // Runtime hook of the message: dispatches on the requested operation.
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", "", "", "", ModeVerifier.INSTANCE, "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "zzz", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", RepeatedItem.class, "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", StatusVerifier.INSTANCE, "",
                        "", "", "", "", "", "", "", RepeatedRecord.class};
                ProtoMessageC protoMessageC = DEFAULT_INSTANCE;
                return new MessageInfo(protoMessageC, "", objArr);
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoMessageCBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageC.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ProtoMessageCBuilder newBuilder() {
        return (ProtoMessageCBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessageC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessageC defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(ProtoMessageC protoMessageC, EventConfig config) {
        protoMessageC.config = config;
        protoMessageC.bitField0 |= 1;
    }

    // The mode arrives one-based and is stored as its zero-based number.
    public static void setMode(ProtoMessageC protoMessageC, int i) {
        protoMessageC.mode = i - 1;
        protoMessageC.bitField0 |= 2;
    }

    public static void setVersion(ProtoMessageC protoMessageC) {
        protoMessageC.version = 2;
        protoMessageC.bitField0 |= 8;
    }

    public final EventConfig getConfig() {
        EventConfig config = this.config;
        return config == null ? EventConfig.getDefaultInstance() : config;
    }
}
