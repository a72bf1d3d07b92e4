package cardscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

/**
 * The recognised text of one side of a card: its blocks in recognition order (blocks) and in
 * reading order (orderedBlocks, sorted by finish(true)), the image size, and the country codes
 * that ContactCardExtractor finds by geocoding its lines.
 */
public final class OcrDocument {
    public final int width;
    public final int height;
    public ArrayList<OcrBlock> blocks = new ArrayList<OcrBlock>();
    public ArrayList<OcrBlock> orderedBlocks = new ArrayList<OcrBlock>();
    public LinkedHashSet<String> countryCodes = new LinkedHashSet<String>();

    public OcrDocument(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Called once all blocks are added; sort orders orderedBlocks top to bottom, then left to right. */
    public void finish(boolean sort) {
        if (sort) {
            Collections.sort(orderedBlocks, new Comparator<OcrBlock>() {
                @Override
                public int compare(OcrBlock a, OcrBlock b) {
                    int byTop = Integer.compare(a.boundingBox[0].y, b.boundingBox[0].y);
                    return byTop != 0 ? byTop : Integer.compare(a.boundingBox[0].x, b.boundingBox[0].x);
                }
            });
        }
    }

    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (OcrBlock block : blocks) {
            sb.append(block.getText()).append('\n');
        }
        return sb.toString().trim();
    }
}
