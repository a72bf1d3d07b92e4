/*
 * Concrete options holding a config label and a model directory, with value equality. equals
 * accepts any RecognizerOptions whose getters return equal strings, and hashCode mixes both
 * strings with the multiplier 1000003.
 */
package app.vision;

public final class TextRecognizerOptions extends RecognizerOptions {
  public final String configLabel;
  public final String modelDir;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Both fields must be non-null, or equals, hashCode and toString throw NullPointerException.
    if (obj instanceof RecognizerOptions) {
      RecognizerOptions that = (RecognizerOptions) obj;
      return this.configLabel.equals(that.getConfigLabel())
          && this.modelDir.equals(that.getModelDir());
    }
    return false;
  }

  public TextRecognizerOptions(String configLabel, String modelDir) {
    this.configLabel = configLabel;
    this.modelDir = modelDir;
  }

  @Override
  public String getConfigLabel() {
    return configLabel;
  }

  @Override
  public String getModelDir() {
    return modelDir;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.configLabel.hashCode();
    h$ *= 1000003;
    h$ ^= this.modelDir.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "VkpTextRecognizerOptions{"
        + "configLabel=" + configLabel + ", "
        + "modelDir=" + modelDir
        + "}";
  }
}
