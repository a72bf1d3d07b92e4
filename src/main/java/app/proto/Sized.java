/*
 * Contract for anything that reports an element count through size().
 */
package app.proto;

public interface Sized {

	int size();
}
