package cardscan;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.listeners.CardUtils;
import app.listeners.OcrResultCallback;
import app.listeners.ScanAssetSaveCallback;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.melrofen.digicard.OcrService;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One queued card of OcrService: decodes the front (and, with two URIs, the back) template image,
 * recognises the text of each side (on the device, or in the cloud when is_cloud_ocr is set), lets
 * ContactCardExtractor parse both sides and stores the result (template 2) with its images as
 * assets; the listener hears when that is done.
 * All of it runs in the constructor, on the caller's (worker) thread.
 */
public final class ContactSaver {
    private static final String TAG = "ContactSaver";

    public final ArrayList<Uri> uris;
    public final int startId;
    public final Context context;
    public final ImageTaskListener listener;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;

    public ContactSaver(ArrayList<Uri> uris, int startId, Context context, ImageTaskListener listener) {
        this.uris = uris;
        this.startId = startId;
        this.context = context;
        this.listener = listener;

        frontBitmap = loadBitmap(uris.get(0));
        backBitmap = uris.size() > 1 ? loadBitmap(uris.get(1)) : null;

        // [0] is the front, [1] the back; a side without an image or text stays null.
        ArrayList<OcrDocument> documents = new ArrayList<OcrDocument>();
        documents.add(recognize(frontBitmap));
        documents.add(recognize(backBitmap));

        new ContactCardExtractor(documents, context, this);
    }

    /** Stores the parsed card; ScanAssetSaveCallback saves the images by row id and reports back. */
    public void save(Contacts contact) {
        ProconRepository repository = new ProconRepository((Application) context.getApplicationContext(), false);
        repository.insertContacts(contact, new ScanAssetSaveCallback((OcrService) listener, frontBitmap, backBitmap, uris, startId));
    }

    public final Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /** On-device text recognition of one side, turned into blocks, lines and words. */
    public final OcrDocument recognize(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (CardUtils.getPreferences(context).getBoolean(context.getString(R.string.is_cloud_ocr), false)) {
            return recognizeInCloud(bitmap);
        }
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Text text;
        try {
            text = Tasks.await(recognizer.process(InputImage.fromBitmap(bitmap, 0)));
        } catch (Exception e) {
            Log.e(TAG, "text recognition failed", e);
            return null;
        } finally {
            recognizer.close();
        }

        OcrDocument document = new OcrDocument(bitmap.getWidth(), bitmap.getHeight());
        for (Text.TextBlock textBlock : text.getTextBlocks()) {
            OcrBlock block = new OcrBlock();
            for (Text.Line textLine : textBlock.getLines()) {
                OcrLine line = new OcrLine();
                for (Text.Element element : textLine.getElements()) {
                    line.words.add(new OcrWord(element.getText(), corners(element.getCornerPoints())));
                }
                line.finish();
                block.addLine(line);
            }
            block.boundingBox = corners(textBlock.getCornerPoints());
            document.blocks.add(block);
            document.orderedBlocks.add(block);
        }
        document.finish(true);
        return document;
    }

    /**
     * Cloud text recognition of one side: the Vision request (the PNG in base64, document text
     * detection) goes to the Firebase callable annotateImage, and OcrResultCallback builds the
     * document from its JSON answer; no answer or one without text gives null.
     */
    public final OcrDocument recognizeInCloud(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject image = new JsonObject();
        image.addProperty("content", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "DOCUMENT_TEXT_DETECTION");
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject request = new JsonObject();
        request.add("image", image);
        request.add("features", features);

        final OcrDocument[] document = new OcrDocument[1];
        OcrRequest ocrRequest = new OcrRequest(bitmap.getWidth(), bitmap.getHeight(), false, new OcrRequest.Callback() {
            @Override
            public void onSuccess(OcrDocument result) {
                document[0] = result;
            }

            @Override
            public void onFailure(OcrDocument result) {
                document[0] = result;
            }
        });
        try {
            Tasks.await(FirebaseFunctions.getInstance().getHttpsCallable("annotateImage").call(request.toString())
                    .continueWith(Runnable::run, task -> JsonParser.parseString(new Gson().toJson(task.getResult().getData())))
                    .addOnSuccessListener(Runnable::run, new OcrResultCallback(ocrRequest)));
        } catch (Exception e) {
            Log.e(TAG, "cloud text recognition failed", e);
        }
        return document[0];
    }

    /** Four corners, missing ones at the origin (as the cloud path fills them). */
    private static Point[] corners(Point[] points) {
        Point[] box = {new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)};
        if (points != null) {
            for (int i = 0; i < Math.min(4, points.length); i++) {
                box[i] = new Point(points[i].x, points[i].y);
            }
        }
        return box;
    }
}
