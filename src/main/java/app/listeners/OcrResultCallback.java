/*
 * Turns a cloud OCR JSON response into an OcrDocument made of blocks, lines and words with corner
 * points. Each piece is logged through the request, and the finished document goes to the
 * request's callback. Pages, blocks, paragraphs, words and symbols are walked in response order.
 * Symbol texts are joined into a word, a line closes after a word whose symbols report a
 * line-ending break, and each block gets its own bounding box. Blocks go into both the blocks and
 * orderedBlocks lists, and finish(true) runs once at the end. The same class also toasts a
 * discovery failure and serves as a continuation that returns its wrapped object.
 */
package app.listeners;

import android.graphics.Point;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrofen.digicard.R;
import com.melrofen.digicard.WarningSheet;

import java.util.Iterator;

import cardscan.OcrBlock;
import cardscan.OcrDocument;
import cardscan.OcrLine;
import cardscan.OcrRequest;
import cardscan.OcrWord;

/**
 * Each interface method casts wrapped to its own type: OcrRequest in onSuccess (the cloud OCR
 * response), NearbyDevicesDialog in onFailure, and ScannerActivity as the warning sheet's callback
 * (ConnectionDialogClickListener). An instance only works for the callback its wrapped object
 * matches; any other call throws ClassCastException. then() hands back the wrapped object as a
 * completed task. (execute() is left out: see the README.)
 */
public final class OcrResultCallback implements OnFailureListener, WarningSheet.WarningCallback, SuccessContinuation, OnSuccessListener<Object>
{
    public final Object wrapped;

    // Builds blocks, lines and words from the text annotation of the first response entry
    @Override
    public void onSuccess(final Object o) {
        final OcrRequest ocrRequest = (OcrRequest)this.wrapped;
        final JsonElement response = (JsonElement)o;
        // The response must be a JSON array with at least one entry; only entry 0 is read and any
        // others are ignored.
        final JsonObject firstResult = response.getAsJsonArray().get(0).getAsJsonObject();
        // Without a fullTextAnnotation the method returns without calling ocrRequest.callback, so
        // the caller gets no result from this path.
        if (firstResult.get("fullTextAnnotation") != null) {
            final JsonObject annotation = response.getAsJsonArray().get(0).getAsJsonObject().get("fullTextAnnotation").getAsJsonObject();
            final OcrDocument ocrDocument = new OcrDocument(ocrRequest.width, ocrRequest.height);
            // All pages feed one document, and blocks are appended in page order.
            final Iterator<JsonElement> pages = annotation.get("pages").getAsJsonArray().iterator();
            while (pages.hasNext()) {
                for (final JsonElement blockJson : pages.next().getAsJsonObject().get("blocks").getAsJsonArray()) {
                    final OcrBlock block = new OcrBlock();
                    final Iterator<JsonElement> paragraphs = blockJson.getAsJsonObject().get("paragraphs").getAsJsonArray().iterator();
                    while (paragraphs.hasNext()) {
                        final Iterator<JsonElement> words = paragraphs.next().getAsJsonObject().get("words").getAsJsonArray().iterator();
                        // A new line starts with each paragraph, so lines never span paragraphs.
                        OcrLine ocrLine = new OcrLine();
                        int lineBreak = 0;
                        while (words.hasNext()) {
                            final JsonElement wordJson = words.next();
                            final StringBuilder sb = new StringBuilder();
                            // Reset for every word, so only the current word's symbols decide
                            // whether it ends a line. After the loop, it tells whether the last
                            // word already closed its line.
                            lineBreak = 0;
                            for (final JsonElement symbol : wordJson.getAsJsonObject().get("symbols").getAsJsonArray()) {
                                sb.append(symbol.getAsJsonObject().get("text").getAsString());
                                // Each continue below skips only the break check for this symbol;
                                // its text has already been appended.
                                final JsonElement property = symbol.getAsJsonObject().get("property");
                                if (property != null) {
                                    final JsonElement detectedBreak = property.getAsJsonObject().get("detectedBreak");
                                    if (detectedBreak == null) {
                                        continue;
                                    }
                                    final JsonElement breakType = detectedBreak.getAsJsonObject().get("type");
                                    if (breakType == null) {
                                        continue;
                                    }
                                    final String type = breakType.getAsString();
                                    // Other break types, such as SPACE, keep the next word on the
                                    // same line.
                                    if (type.equals("LINE_BREAK") || type.equals("EOL_SURE_SPACE")) {
                                        lineBreak = 1;
                                    }
                                }
                            }
                            // The four corners default to (0,0), and a vertex without x or y keeps
                            // 0 for that coordinate. The array has four slots, so a fifth vertex
                            // would throw ArrayIndexOutOfBoundsException.
                            final Point[] array = { new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0) };
                            int vertexIndex = 0;
                            for (final JsonElement vertex : wordJson.getAsJsonObject().get("boundingBox").getAsJsonObject().get("vertices").getAsJsonArray()) {
                                array[vertexIndex].x = vertex.getAsJsonObject().has("x") ? vertex.getAsJsonObject().get("x").getAsInt() : 0;
                                array[vertexIndex].y = vertex.getAsJsonObject().has("y") ? vertex.getAsJsonObject().get("y").getAsInt() : 0;
                                ++vertexIndex;
                            }
                            final OcrWord word = new OcrWord(sb.toString(), array);
                            ocrLine.words.add(word);
                            ocrRequest.log("words ", word.toString());
                            // Example: for the words Sales, Lead (EOL_SURE_SPACE) and Team (no
                            // break), the line "Sales Lead" closes at Lead and a new line begins.
                            // Team stays in the open line until the check after the loop.
                            if (lineBreak == 0) {
                                continue;
                            }
                            ocrLine.finish();
                            ocrRequest.log("lines ", ocrLine.toString());
                            block.addLine(ocrLine);
                            ocrLine = new OcrLine();
                        }
                        // If the last word had no break, the open line is finished and added here.
                        // If it did have a break, its line was already added, and the fresh empty
                        // line is dropped. A paragraph with no words leaves lineBreak at 0, so an
                        // empty line is added.
                        if (lineBreak == 0) {
                            ocrLine.finish();
                            ocrRequest.log("lines ", ocrLine.toString());
                            block.addLine(ocrLine);
                        }
                    }
                    final Point[] boundingBox = { new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0) };
                    int blockVertexIndex = 0;
                    // Block corners follow the same rule as word corners: four slots, each
                    // defaulting to zero.
                    for (final JsonElement vertex : blockJson.getAsJsonObject().get("boundingBox").getAsJsonObject().get("vertices").getAsJsonArray()) {
                        boundingBox[blockVertexIndex].x = vertex.getAsJsonObject().has("x") ? vertex.getAsJsonObject().get("x").getAsInt() : 0;
                        boundingBox[blockVertexIndex].y = vertex.getAsJsonObject().has("y") ? vertex.getAsJsonObject().get("y").getAsInt() : 0;
                        ++blockVertexIndex;
                    }
                    block.boundingBox = boundingBox;
                    ocrRequest.log("blocks ", block.toString());
                    ocrDocument.blocks.add(block);
                    ocrDocument.orderedBlocks.add(block);
                }
            }
            ocrDocument.finish(true);
            // The built document is a success, with or without ocrRequest.debug.
            ocrRequest.callback.onSuccess(ocrDocument);
        }
    }

    public OcrResultCallback(final Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Task then(final Object o) {
        // The input is ignored and an already completed task carrying wrapped is returned, so the
        // next step in the chain receives the wrapped object.
        return Tasks.forResult(this.wrapped);
    }

    @Override
    public void onFailure(final Exception ex) {
        final NearbyDevicesDialog nearbyDevicesDialog = (NearbyDevicesDialog)this.wrapped;
        // The exception is not inspected; the failure toast shows only while the dialog is
        // attached to an activity.
        if (nearbyDevicesDialog.getActivity() != null) {
            Toast.makeText(nearbyDevicesDialog.getActivity().getApplicationContext(), nearbyDevicesDialog.getString(R.string.discovery_failed), 0).show();
        }
    }
}
