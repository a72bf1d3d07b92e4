/*
 * Contract for describing a message: whether it has extensions, its field accessor, and its flags.
 */
package app.proto;

public interface MessageInfo {

    boolean hasExtensions();

    ProtoResultAccessor getFields();

    int getFlags();
}
