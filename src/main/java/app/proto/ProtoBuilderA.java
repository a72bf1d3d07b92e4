/*
 * Builder whose constructor overload picks the message it starts from. Each overload hands a
 * different message type's default instance to ProtoMessageBuilder. The arguments are never read;
 * their types only tell the overloads apart. For example, a BuildOption argument starts from
 * ConfigMessage2's default, while a BuildVariant with a ThirdVariant starts from
 * ProtoMessageFifteen's.
 */
package app.proto;

public final class ProtoBuilderA extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderA(androidx.lifecycle.LifecycleVariant variant) {
      super(ExtraInfoMessage.getDefaultInstance());
   }

   public ProtoBuilderA(com.google.gson.internal.FirstGsonVariant variant) {
      super(ProtoMessageEleven.getDefaultInstance());
   }

   public ProtoBuilderA(com.google.gson.internal.SecondGsonVariant variant) {
      super(ProtoMessageTwelve.getDefaultInstance());
   }

   public ProtoBuilderA(common.BuildOption option) {
      super(ConfigMessage2.getDefaultInstance());
   }

   public ProtoBuilderA(common.BuildVariant variant, android.support.v4.media.FirstVariant tag) {
      super(ProtoMessageFourteen.getDefaultInstance());
   }

   public ProtoBuilderA(common.BuildVariant variant, android.support.v4.media.SecondVariant tag) {
      super(RecordMessage2.getDefaultInstance());
   }

   public ProtoBuilderA(common.BuildVariant variant, android.support.v4.media.ThirdVariant tag) {
      super(ProtoMessageFifteen.getDefaultInstance());
   }
}
