/*
 * Decodes an Aztec symbol from a binarized image with ZXing's Aztec Detector and Decoder. It first
 * detects the image as given, and if detection or decoding fails, it tries again with
 * detect(true). It then builds an app-level Result with the text, raw bytes, converted corner
 * points and metadata. If both attempts fail, the exception from the first attempt is thrown in
 * preference to the retry's. The reader holds no state between calls.
 */
package aztec;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;

import app.barcode.Reader;
import app.barcode.Result;
import app.barcode.ResultMetadataType;
import app.barcode.ResultPoint;
import app.barcode.ZXingReader;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.detector.Detector;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return a {@link Result} representing the content encoded by the Aztec code
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // With null hints, no result point callback is notified.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, FormatException {
    // Binarization happens outside the try blocks, so a NotFoundException from getBlackMatrix is
    // thrown at once, without a retry.
    BitMatrix matrix = image.getBlackMatrix();
    Detector detector = new Detector(matrix);
    AztecDetectorResult detectorResult = null;
    ResultPoint[] points = null;
    NotFoundException notFoundException;
    FormatException formatException;
    DecoderResult decoderResult = null;
    try {
      detectorResult = detector.detect(false);
      // Points are converted right after detection, so a successful retry replaces them with the
      // mirrored attempt's corners.
      points = ZXingReader.points(detectorResult.getPoints());
      notFoundException = null;
      formatException = null;
      // If detection or decoding throws, decoderResult stays null, and that null is what triggers
      // the retry.
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
      formatException = null;
    } catch (FormatException e) {
      formatException = e;
      notFoundException = null;
    }
    // retry with the mirrored image if the normal orientation failed
    if (decoderResult == null) {
      try {
        detectorResult = detector.detect(true);
        points = ZXingReader.points(detectorResult.getPoints());
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // The first failure takes priority; for example, a NotFoundException first followed by a
        // FormatException on retry rethrows the NotFoundException.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        // The retry's own exception is thrown only when the first attempt recorded neither
        // exception.
        throw e;
      }
    }
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // Points are non-null here because they were assigned before a decode succeeded; each one
        // is passed on as a new ZXing ResultPoint with the same x and y.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(new com.google.zxing.ResultPoint(point.x, point.y));
        }
      }
    }
    String resultString = decoderResult.getText();
    byte[] resultBytes = decoderResult.getRawBytes();
    // Text, bytes and points all come from whichever attempt succeeded.
    Result result = new Result(resultString, resultBytes, points);
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The identifier is "]z" followed by the decoder's modifier; for example, a modifier of 0
    // gives "]z0".
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());
    return result;
  }

  /**
   * Nothing to reset, because each decode call creates its own Detector and Decoder.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
