/*
 * Builder preset to start from DefaultOptionsProto's shared default instance.
 */
package app.proto;

public final class DefaultOptions extends ProtoMessageBuilderFive {
  public DefaultOptions() {
    super(DefaultOptionsProto.getDefaultInstance());
  }
}
