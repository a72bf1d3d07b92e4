/*
 * Builder subclass seeded with LargeRecord's default instance; it adds no behaviour of its own.
 */
package app.proto;

public final class SimpleMessageImpl extends ProtoMessageBuilderFive {
	public SimpleMessageImpl() {
		super(LargeRecord.getDefaultInstance());
	}
}
