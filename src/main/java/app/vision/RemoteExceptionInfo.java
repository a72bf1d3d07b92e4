package app.vision;

/**
 * Details of an exception raised on the remote side of a pipeline call.
 */
public final class RemoteExceptionInfo {
}
