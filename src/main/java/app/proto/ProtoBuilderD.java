package app.proto;

public final class ProtoBuilderD extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderD(Tag.L1 builderTag) {
      super(ProtoMessage9.defaultInstance());
   }
}
