package app.proto;

public final class ImageOptions extends ProtoMessageBuilder implements RecordOrBuilder {
   public ImageOptions(Tag.L1 tag) {
      super(ScaleOptions.getDefaultInstance());
   }

   public ImageOptions(Tag.L2 token, Tag.B flagRecord) {
      super(FlagRecord.getDefaultInstance());
   }

   public ImageOptions(Tag.L2 token, Tag.C textBlockInfo) {
      super(TextBlockInfo.getDefaultInstance());
   }
}
