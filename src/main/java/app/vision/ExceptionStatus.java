/*
 * Value holder pairing an exception type code with a RemoteExceptionInfo, from which equality,
 * hashing and text are all derived.
 */
package app.vision;

public final class ExceptionStatus extends PipelineResult {
  public final int exceptionType;
  public final RemoteExceptionInfo remoteException;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Compares against any PipelineResult through its getters, so another subclass holding equal
    // values counts as equal. remoteException must be non-null, or equals, hashCode and toString
    // throw NullPointerException.
    if (obj instanceof PipelineResult) {
      PipelineResult that = (PipelineResult) obj;
      return this.exceptionType == that.getExceptionType()
          && this.remoteException.equals(that.getRemoteException());
    }
    return false;
  }

  public ExceptionStatus(int exceptionType, RemoteExceptionInfo remoteException) {
    this.exceptionType = exceptionType;
    this.remoteException = remoteException;
  }

  @Override
  public int getExceptionType() {
    return exceptionType;
  }

  @Override
  public RemoteExceptionInfo getRemoteException() {
    return remoteException;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field, using the same two values as equals so the two
    // stay consistent.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.exceptionType;
    h$ *= 1000003;
    h$ ^= this.remoteException.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "VkpStatus{"
        + "exceptionType=" + exceptionType + ", "
        + "remoteException=" + remoteException.toString()
        + "}";
  }

}
