/*
 * Int list that adds one convenience method, which forwards to the inherited add.
 */
package app.proto;

public interface ProtoIntList extends ProtoList {
    default void addInt(int value) {
        add(value);
    }
}
