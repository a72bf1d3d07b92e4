/*
 * CharMatcher that rejects every character; its toString reports the text CharMatcher.none().
 */
package app.proto;

public class NoneCharMatcher extends com.google.common.base.CharMatcher {

	@Override
	public final boolean matches(char c) {
		return false;
	}

	@Override
	public final String toString() {
		return "CharMatcher.none()";
	}
}
