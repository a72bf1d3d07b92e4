/*
 * Checks that RtbAdapterMap.encode returns a non-empty BitMatrix for DATA_MATRIX and rejects AZTEC
 * with an IllegalArgumentException.
 */
package app.rtb.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

/** The writer encodes DATA_MATRIX and names any other format it is asked for. */
public class RtbAdapterMapTest {
    @Test
    public void dataMatrixIsEncodedAndAnotherFormatNamed() throws Exception {
        BitMatrix matrix = new RtbAdapterMap().encode("Anna Berg", BarcodeFormat.DATA_MATRIX);
        assertTrue(matrix.getWidth() > 0);
        try {
            new RtbAdapterMap().encode("Anna Berg", BarcodeFormat.AZTEC);
            // This is reached only if encode returned for AZTEC instead of throwing.
            fail();
        } catch (IllegalArgumentException e) {
            // The message names both the one accepted format and the requested one.
            assertEquals("Can only encode DATA_MATRIX, but got AZTEC", e.getMessage());
        }
    }
}
