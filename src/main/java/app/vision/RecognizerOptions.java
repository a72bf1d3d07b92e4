/*
 * Abstract options exposing a config label and a model directory.
 */
package app.vision;

public abstract class RecognizerOptions {

  public abstract String getConfigLabel();

  public abstract String getModelDir();
}
