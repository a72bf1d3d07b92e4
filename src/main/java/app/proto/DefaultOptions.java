package app.proto;

public final class DefaultOptions extends ExtensibleMessageBuilder {
  public DefaultOptions() {
    super(DefaultOptionsProto.getDefaultInstance());
  }
}
