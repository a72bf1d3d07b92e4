package app.proto;

public class NoneCharMatcher extends app.text.FastMatcher {

	@Override
	public final String toString() {
		return "CharMatcher.none()";
	}
}
