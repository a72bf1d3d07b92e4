/*
 * Implements MessageInfo's three queries, for extensions, the field accessor and flags, each
 * declared final.
 */
package app.proto;

public final class StubMessageInfo implements MessageInfo {

	@Override
	public final boolean hasExtensions() {
		throw null;
	}

	@Override
	public final ProtoResultAccessor getFields() {
		throw null;
	}

	@Override
	public final int getFlags() {
		throw null;
	}

}
