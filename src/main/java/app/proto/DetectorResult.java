package app.proto;

public final class DetectorResult extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final DetectorResult DEFAULT_INSTANCE;
   private float angle_;
   private boolean auxFlag;
   private boolean auxToggle;
   private int bitField;
   private int counter;
   private ProtobufList entryList;
   private float faceX;
   private float faceY;
   private float faceZ;
   private int heightInt;
   private NestedMessage highImage;
   private ProtobufList itemList;
   private ByteString labelBytes_;
   private NestedMessage lowImage;
   private ProtobufList matrixList;
   private byte memoizedState;
   private ByteString midImage;
   private int modeInt_;
   private ProtobufList objectList;
   private DetailMessage resultHolder;
   private int rotationInt;
   private float scale_;
   private NumberList slotIndices;
   private String typeStr_;
   private int typeValue;
   private String valueStr_;
   private ValueList vectorValues;
   private int widthInt;
   private ProtobufList wrapperList;

   public DetectorResult() {
      this.memoizedState = 2;
      this.labelBytes_ = ByteString.EMPTY;
      this.midImage = this.labelBytes_;
      this.objectList = ProtobufArrayList.EMPTY_LIST;
      this.itemList = this.objectList;
      this.valueStr_ = "";
      this.typeStr_ = "";
      this.entryList = this.itemList;
      this.wrapperList = this.entryList;
      this.modeInt_ = 1;
      this.matrixList = this.wrapperList;
      this.slotIndices = NumberArrayList.EMPTY_LIST;
      this.vectorValues = ValueArrayList.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return this.memoizedState;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ElementMessage.class, "", "", "", TextBlockInfo.class, "", "", NestedMessage.class, "", EntryMessage.class, "", "", ValueConverter.INSTANCE, "", "", "", "", "", NestedMessage.class, "", "", "", "", "", "", ""});
         case 3:
            return new DetectorResult();
         case 4:
            return new LiteMessageBuilder((androidx.biometric.j0_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedState = arg == null ? (byte)0 : (byte)1;
            return null;
      }
   }

   public static DetectorResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new DetectorResult();
      GeneratedMessageLite.registerDefaultInstance(DetectorResult.class, DEFAULT_INSTANCE);
   }
}
