/*
 * Detector output for an Aztec symbol. It holds the sampled bit grid and corner points kept by
 * DetectorResult. It adds whether the symbol is compact, its number of data blocks and its layer
 * count, all fixed at construction.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.DetectorResult;

/**
 * <p>Extends {@link DetectorResult} for Aztec codes.</p>
 *
 */
public final class AztecDetectorResult extends DetectorResult {

  public final boolean compact;
  public final int dataBlocks;
  public final int layers;

  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] points,
                             boolean compact,
                             int dataBlocks,
                             int layers) {
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }

}
