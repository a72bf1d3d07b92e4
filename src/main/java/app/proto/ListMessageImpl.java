package app.proto;

public final class ListMessageImpl extends ProtoMessageBuilder
		implements RecordOrBuilder {
	public ListMessageImpl(Tag.L1 options, Tag.B marker) {
		super(StringEnumMessage.getDefaultInstance());
	}
}
