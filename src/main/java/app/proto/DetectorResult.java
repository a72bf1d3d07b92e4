/*
 * Declares a large message type with scalars, strings, byte strings, nested messages and lists,
 * answered through an integer-coded dispatch method. Unlike the simpler messages, it keeps its
 * initialization answer in a memoized byte instead of a constant. A default instance is built and
 * registered when the class loads.
 */
package app.proto;

public final class DetectorResult extends GeneratedMessageBase implements RecordOrBuilder {
   private static final DetectorResult DEFAULT_INSTANCE;
   private float angle_;
   private boolean auxFlag;
   private boolean auxToggle;
   private int bitField;
   private int counter;
   private ProtoList entryList;
   private float faceX;
   private float faceY;
   private float faceZ;
   private int heightInt;
   private NestedMessage highImage;
   private ProtoList itemList;
   private LiteralByteString labelBytes_;
   private NestedMessage lowImage;
   private ProtoList matrixList;
   /**
    * Starts at 2. The dispatch default branch sets it to 1 or 0 depending on whether its argument
    * is null, and code 1 returns it unchanged.
    */
   private byte memoizedState;
   private LiteralByteString midImage;
   private int modeInt_;
   private ProtoList objectList;
   private NestedMessage resultHolder;
   private int rotationInt;
   private float scale_;
   private ProtoList slotIndices;
   private String typeStr_;
   private int typeValue;
   private String valueStr_;
   private ProtoList vectorValues;
   private int widthInt;
   private ProtoList wrapperList;

   public DetectorResult() {
      this.memoizedState = 2;
      this.labelBytes_ = LiteralByteString.EMPTY;
      // Both byte-string fields, and every list field below, share the same empty constants
      // instead of each getting its own object.
      this.midImage = this.labelBytes_;
      this.objectList = MutableArrayList.EMPTY;
      this.itemList = this.objectList;
      this.valueStr_ = "";
      this.typeStr_ = "";
      this.entryList = this.itemList;
      this.wrapperList = this.entryList;
      // The mode field defaults to 1, not 0.
      this.modeInt_ = 1;
      this.matrixList = this.wrapperList;
      this.slotIndices = MutableArrayList.EMPTY;
      this.vectorValues = MutableArrayList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return this.memoizedState;
         case 2:
            // The object array mixes empty strings with nested-message classes, the text-block
            // class and an open-enum verifier, and the description reads them in this order.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", NestedMessage.class, "", "", "", TextBlockInfo.class, "", "", NestedMessage.class, "", NestedMessage.class, "", "", OpenEnumVerifier.INSTANCE, "", "", "", "", "", NestedMessage.class, "", "", "", "", "", "", ""});
         case 3:
            return new DetectorResult();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Any other code, including 2, stores whether arg was non-null and returns null. For
            // example, code 2 with a non-null argument sets the memoized state to 1, and a later
            // code-1 call returns 1.
            this.memoizedState = arg == null ? (byte)0 : (byte)1;
            return null;
      }
   }

   public static DetectorResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new DetectorResult();
      GeneratedMessageBase.registerDefaultInstance(DetectorResult.class, DEFAULT_INSTANCE);
   }
}
