/*
 * Callback with a single method that receives a typed Result.
 */
package app.contact;

public interface ExportCallback<T> {
    void onResult(Result<T> result);
}
