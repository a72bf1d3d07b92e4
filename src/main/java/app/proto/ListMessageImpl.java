/*
 * Builder whose constructor overload alone decides which default message seeds it. With no
 * arguments it uses ListRecord; by parameter types it uses ListRecordDetails, ListRecordSummary or
 * StringEnumMessage. None of the arguments is ever read.
 */
package app.proto;

public final class ListMessageImpl extends ProtoMessageBuilder
		implements RecordOrBuilder {

	public ListMessageImpl(app.common.Options options) {
		super(ListRecordDetails.getDefaultInstance());
	}

	public ListMessageImpl() {
		super(ListRecord.getDefaultInstance());
	}

	public ListMessageImpl(app.common.Options options, android.support.v4.media.a_2 marker) {
		super(ListRecordSummary.getDefaultInstance());
	}

	public ListMessageImpl(app.common.Options options, android.support.v4.media.b_2 marker) {
		super(StringEnumMessage.getDefaultInstance());
	}
}
