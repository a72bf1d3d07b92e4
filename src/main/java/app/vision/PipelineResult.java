package app.vision;

/**
 * Status of a pipeline run: the exception type and the remote exception behind it.
 */
public abstract class PipelineResult {
    public abstract int getExceptionType();

    public abstract RemoteExceptionInfo getRemoteException();
}
