/*
 * Accepts exactly the numbers 0 through 4; for example, 4 passes, while 5 and -1 fail.
 */
package app.proto;

public final class EnumValidator implements IntPredicate {

	public static final EnumValidator INSTANCE = new EnumValidator();

	@Override
	public final boolean isInRange(int number) {
		return number == 0 || number == 1 || number == 2
				|| number == 3 || number == 4;
	}
}
