package app.proto;

public abstract class AbstractMessageBase extends LiteralByteString {

}
