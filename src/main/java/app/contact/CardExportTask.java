/*
 * Builds a shareable card export file from a contact and hands the outcome to a dispatcher. run()
 * calls exportCardData on the current thread and passes its Result and the stored callback to
 * TaskRunner.postResult. Inside the export, the Gson form of the contact goes through
 * CardUtils.encryptString. Card images from the assetFolder directory are loaded through Glide and
 * turned into strings with CardUtils.encodeBitmap. Everything is written as a two-object JSON
 * array to files/nearbyFolder/digicard.xdgc. The Glide loads block the calling thread, so run()
 * should be executed off the main thread.
 */
package app.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.JsonWriter;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.GsonBuilder;
import com.melrofen.digicard.data.Contacts;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.FutureTarget;

import app.listeners.CardUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Single-use Runnable whose four public final fields are set once by the constructor and read only
 * by run().
 */
public final class CardExportTask implements Runnable {
    public final Context context;
    public final TaskRunner dispatcher;
    public final Contacts contact;
    public final ExportCallback callback;

    /**
     * Stores the four references as given, without null checks.
     */
    public CardExportTask(
            TaskRunner dispatcher,
            final Context context,
            final Contacts contact,
            final ExportCallback callback) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The export finishes before postResult is called, so the callback is handed a result that
        // is already complete.
        dispatcher.postResult(exportCardData(context, contact), callback);
    }

    /**
     * Always returns Success. The uri is set only when the file was fully written; an uncreatable
     * folder or file, or any IOException or unchecked error, yields a DbResult with no uri.
     */
    private Result<DbResult> exportCardData(Context context, Contacts contact) {
        try {
            File nearbyFolder = new File(context.getFilesDir(), "nearbyFolder");
            // mkdir creates just this one directory under the app files directory; if it fails, no
            // file is written and the empty result further down is returned.
            if (nearbyFolder.exists() || nearbyFolder.mkdir()) {
                File nearbyFile = new File(nearbyFolder, "digicard.xdgc");
                // An existing file is reused, and FileWriter then truncates it, so each export
                // replaces the previous one.
                if (nearbyFile.exists() || nearbyFile.createNewFile()) {
                    FileWriter fileWriter = new FileWriter(nearbyFile);
                    JsonWriter writer = new JsonWriter(fileWriter);
                    try {
                        writer.setIndent("  ");
                        // The layout is an array whose first object is {"cardNumber": 1} and whose
                        // second object holds the card fields written below.
                        writer.beginArray();
                        writer.beginObject();
                        writer.name("cardNumber").value(1);
                        writer.endObject();
                        writer.beginObject();

                        // Gson serializes the contact object reflectively, and the resulting JSON
                        // string is stored only in the form returned by CardUtils.encryptString.
                        String json = new GsonBuilder().create().toJson(contact);
                        String encrypted = CardUtils.encryptString(json);
                        writer.name("contact").value(encrypted);

                        // Asset names are keyed by contact id; an id of 7 gives front_7.png,
                        // frontl_7.png, back_7.png and photo_7.png.
                        String frontName = "front_" + contact.getId();
                        String frontLName = "frontl_" + contact.getId();
                        String backName = "back_" + contact.getId();
                        String photoName = "photo_" + contact.getId();

                        File assetFolder = new File(context.getFilesDir(), "assetFolder");
                        // Defaults: logo and photo are empty strings, and the two scan bitmaps
                        // stay null unless their files exist and the card type is 5.
                        String logoString = "", photoString = "";
                        Bitmap backCardBitmap = null, logoBitmap = null;
                        FutureTarget imageTargetLogo = null, imageTargetCard = null;
                        if (assetFolder.exists()) {
                            // Front
                            File frontFile = new File(assetFolder, frontName + ".png");
                            // With no rendered front image, the contact's own logo value is
                            // exported instead.
                            if (!frontFile.exists()) {
                                logoString = contact.getLogo();
                            } else {
                                // Each request decodes the file straight to a Bitmap, caches all
                                // variants on disk and skips animation.
                                RequestBuilder glideFront = Glide.with(context)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .dontAnimate();
                                glideFront = glideFront.load(frontFile);
                                FutureTarget imageTargetFront = glideFront.submit();
                                try {
                                    // get() blocks until Glide finishes decoding; if it fails,
                                    // logoString stays empty rather than falling back to the
                                    // contact logo.
                                    Bitmap frontBitmap = (Bitmap) imageTargetFront.get();
                                    logoString = CardUtils.encodeBitmap(frontBitmap);
                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The target is released only after the bitmap has been
                                    // encoded, because the bitmap may be reused once Glide takes
                                    // it back.
                                    Glide.with(context).clear(imageTargetFront);
                                }
                            }

                            // Photo
                            File photoFile = new File(assetFolder, photoName + ".png");
                            if (photoFile.exists()) {
                                RequestBuilder glidePhoto = Glide.with(context)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .dontAnimate();
                                glidePhoto = glidePhoto.load(photoFile);
                                FutureTarget imageTargetPhoto = glidePhoto.submit();
                                try {
                                    Bitmap photoBitmap = (Bitmap) imageTargetPhoto.get();
                                    photoString = CardUtils.encodeBitmap(photoBitmap);
                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    Glide.with(context).clear(imageTargetPhoto);
                                }
                            }

                            // Card type 5 also carries scanned front and back images
                            if (contact.getCardType().intValue() == 5) {
                                // Scan Front
                                File logoFile = new File(assetFolder, frontLName + ".png");
                                if (logoFile.exists()) {
                                    RequestBuilder glideLogo = Glide.with(context)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate();
                                    glideLogo = glideLogo.load(logoFile);
                                    // Unlike the front and photo targets, the scan targets are
                                    // kept open so their bitmaps stay valid until they are encoded
                                    // and written further down.
                                    imageTargetLogo = glideLogo.submit();
                                    try {
                                        logoBitmap = (Bitmap) imageTargetLogo.get();
                                    } catch (ExecutionException | InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Scan Back
                                File backCardFile = new File(assetFolder, backName + ".png");
                                if (backCardFile.exists()) {
                                    RequestBuilder glideCard = Glide.with(context)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate();
                                    glideCard = glideCard.load(backCardFile);
                                    imageTargetCard = glideCard.submit();
                                    try {
                                        backCardBitmap = (Bitmap) imageTargetCard.get();
                                    } catch (ExecutionException | InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Without an asset folder there are no images, so only the contact's
                            // logo is exported and photo stays empty.
                            logoString = contact.getLogo();
                        }

                        // All four image keys are always written, so a reader of the file can
                        // expect them even when no image was found.
                        writer.name("logo").value(logoString);
                        writer.name("photo").value(photoString);
                        writer.name("logo_scan").value(CardUtils.encodeBitmap(logoBitmap));
                        writer.name("back_card_scanned").value(CardUtils.encodeBitmap(backCardBitmap));
                        // The scan targets are released only now, after their bitmaps have been
                        // encoded into the JSON.
                        Glide.with(context).clear(imageTargetLogo);
                        Glide.with(context).clear(imageTargetCard);
                        writer.endObject();
                        writer.endArray();
                        writer.close();
                    } finally {
                        // Runs even when writing threw, so the file is released before the
                        // exception propagates.
                        fileWriter.close();
                    }
                    // The authority must match a FileProvider declared for the app; a mismatch
                    // throws IllegalArgumentException, which the outer catch turns into an empty
                    // result.
                    Uri fileUri = FileProvider.getUriForFile(context, "com.melrofen.digicard.fileprovider", nearbyFile);
                    DbResult dbResult = new DbResult();
                    dbResult.uri = fileUri;
                    return new Result.Success<>(dbResult);
                }
            }
            // Reached only when the folder or the file could not be created.
            return new Result.Success<>(new DbResult());
        } catch (IOException | RuntimeException ex) {
            // Any failure becomes the same empty Success, so callers must check the uri rather
            // than the result type.
            return new Result.Success<>(new DbResult());
        }
    }
}
