/*
 * Lets the user pick four corners on a downsampled, rotated image, then warps that quadrilateral
 * to a flat rectangle and returns it as a PNG. ImageLoadTask decodes the intent's URI off the UI
 * thread and shows a 640px-high copy in a QuadrilateralSelectionImageView, which holds the corner
 * points in that display space. When glassify is set, the full image goes to a CardScanHandler on
 * a HandlerThread, detected corners come back through onImagePoints, and updateGlassViews shows
 * magnifier crops. onResume creates the thread and points the static scanCallback at this
 * activity, and onDestroy stops the thread and clears it. Cancel, back and up all go through the
 * same discard dialog.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.listeners.ActionCallback;
import app.listeners.CardUtils;
import app.listeners.ImagePointsCallback;
import app.listeners.KeyValuePair;
import app.listeners.PriceSumComparator;
import app.listeners.RangeComparator;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class CropFullscreenActivity extends AppCompatActivity implements ActionCallback, ImagePointsCallback {
    /**
     * Rotated, sampled full image set in onPostExecute; it stays null while loading, and crop and
     * magnifier coordinates are scaled against its height.
     */
    public Bitmap image = null;
    /**
     * Boxed value read from the intent in onCreate, before the load task can finish and read it.
     */
    public Boolean glassify;
    /**
     * Number of quarter turns, turned into degrees by multiplying by 90 in onPostExecute.
     */
    public int rotation;
    public LoaderCallback loaderCallback = new LoaderCallback(this);
    /**
     * Created in onResume only when missing, so it survives pause and resume, and is stopped in
     * onDestroy.
     */
    public HandlerThread imageThread;
    public CardScanHandler imageHandler;
    public static final int DEFAULT_CODE = 0;
    static {
        // Loads the native OpenCV library when the class initializes, before any Mat is built;
        // onResume checks again.
        OpenCVLoader.initDebug();
    }

    /**
     * Decodes in two passes: bounds only to pick a sample size, then pixels at that size; returns
     * null when the resolver gives no descriptor.
     */
    public static Bitmap loadBitmap(CropFullscreenActivity activity, Uri uri) throws IOException {
        int REQUIRED_SIZE = 640;

        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor =
                activity.getContentResolver().openFileDescriptor(uri, "r");
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
        // allocates no pixels.
        o.inJustDecodeBounds = true;
        if (parcelFileDescriptor != null) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outHeight;
            int height_tmp = o.outWidth;
            int scale = 1;
            // Both sides are tested the same way, so the swapped variable names do not change
            // scale; images with neither side over 640 decode at scale 1.
            if ((height_tmp) > REQUIRED_SIZE || width_tmp > REQUIRED_SIZE) {

                final int halfHeight = height_tmp / 2;
                final int halfWidth = width_tmp / 2;
                // Doubles scale while both halves still divide to at least 640, so each decoded
                // side stays around 640 or more; 3000x4000 gives halves 1500 and 2000, scale goes
                // 1→2→4 and stops at 375, decoding 750x1000.
                while ((halfHeight / scale) >= REQUIRED_SIZE && (halfWidth / scale) >= REQUIRED_SIZE) {
                    scale *= 2;
                }
            }
            // Decode with inSampleSize
            o.inSampleSize = scale;
            o.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            parcelFileDescriptor.close();
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; finish runs only from the dialog's discard button.
        showUnsavedChangesDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Intent intent = getIntent();
        boolean circular = intent.getBooleanExtra("circular", false);
        boolean locked = intent.getBooleanExtra("locked", false);
        glassify = intent.getBooleanExtra("glassify", false);
        rotation = intent.getIntExtra("rotateValue",0);
        Uri uri = intent.getData();
        // finish() does not return from onCreate, so the views and listeners below are still set
        // up when there is no URI.
        if (uri != null) {
            new ImageLoadTask().execute(uri);
        } else {
            finish();
        }

        ((FrameLayout) findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnsavedChangesDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });

        final FrameLayout cropButton = findViewById(R.id.crop_button);
        QuadrilateralSelectionImageView cropView = findViewById(R.id.crop_image);

        cropView.setCircleFrame(circular);

        // setTouchInterFace is called on the class, so it applies to every crop view; null is set
        // explicitly so an earlier registration does not carry over.
        if (glassify) {
            QuadrilateralSelectionImageView.setTouchInterFace(this);
        } else {
            QuadrilateralSelectionImageView.setTouchInterFace(null);
        }

        cropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If the image has not loaded yet, the click only finishes with no result set.
                if(image != null) {
                    Mat whole = new Mat();
                    // Utils.bitmapToMat yields a four-channel RGBA Mat, which the color conversion
                    // below expects.
                    Utils.bitmapToMat(image, whole);
                    // The four points are in the 640px-high display space, not full image pixels.
                    List<PointF> points = cropView.getPoints();
                    Point[] old = new Point[] {
                            new Point(points.get(0).x, points.get(0).y),
                            new Point(points.get(1).x, points.get(1).y),
                            new Point(points.get(2).x, points.get(2).y),
                            new Point(points.get(3).x, points.get(3).y)};
                    List<Point> pts = new ArrayList<>(Arrays.asList(old));
                    // Slot order must match the destination points in post: corners[0] maps to
                    // (0,0), [1] to (dw,0), [2] to (dw,dh) and [3] to (0,dh).
                    Point[] corners = new Point[] {null, null, null, null};

                    // Points are relative to the 640px display image, so scale them back to the full-size image.
                    double aspectRatio = whole.size().height / 640;
                    int lencol = Double.valueOf(whole.size().height / aspectRatio).intValue();
                    int lenrow = Double.valueOf(whole.size().width / aspectRatio).intValue();

                    PriceSumComparator sumComparator = new PriceSumComparator();
                    RangeComparator differenceComparator = new RangeComparator();
                    corners[0] = Collections.min(pts, sumComparator);
                    corners[2] = Collections.max(pts, sumComparator);
                    corners[1] = Collections.min(pts, differenceComparator);
                    corners[3] = Collections.max(pts, differenceComparator);

                    // Edge lengths are measured in display space and the longer of each opposite
                    // pair is scaled up; with a 1000-row image the ratio is 1000/640 = 1.5625, so
                    // edges of 400 and 380 give dw = 400 × 1.5625 = 625.
                    double widthA = Math.sqrt(Math.pow(corners[2].x - corners[3].x, 2) + Math.pow(corners[2].y - corners[3].y, 2));
                    double widthB = Math.sqrt(Math.pow(corners[1].x - corners[0].x, 2) + Math.pow(corners[1].y - corners[0].y, 2));
                    double dw = Math.max(widthA, widthB) * aspectRatio;
                    int maxWidth = Double.valueOf(dw).intValue();

                    // Height uses the two side edges, corners[1]–corners[2] and
                    // corners[0]–corners[3], scaled the same way.
                    double heightA = Math.sqrt(Math.pow(corners[1].x - corners[2].x, 2) + Math.pow(corners[1].y - corners[2].y, 2));
                    double heightB = Math.sqrt(Math.pow(corners[0].x - corners[3].x, 2) + Math.pow(corners[0].y - corners[3].y, 2));
                    double dh = Math.max(heightA, heightB) * aspectRatio;
                    int maxHeight = Double.valueOf(dh).intValue();

                    // Rows come from height and columns from width; warpPerspective takes this
                    // Mat's size as the output size.
                    Mat wholeTransformed = new Mat(maxHeight, maxWidth, CvType.CV_8UC3);

                    // getPerspectiveTransform takes four source and four destination points,
                    // stored as 4x1 two-channel float Mats.
                    Mat pre = new Mat(4, 1, CvType.CV_32FC2);
                    Mat post = new Mat(4, 1, CvType.CV_32FC2);

                    // Source corners are scaled back to full image pixels, so the warp reads from
                    // the full-resolution Mat.
                    pre.put(0, 0, 
                            corners[0].x*aspectRatio, corners[0].y*aspectRatio,
                            corners[1].x*aspectRatio, corners[1].y*aspectRatio,
                            corners[2].x*aspectRatio, corners[2].y*aspectRatio,
                            corners[3].x*aspectRatio, corners[3].y*aspectRatio);

                    // The destination is the axis-aligned rectangle with the unrounded sizes,
                    // while the output Mat uses the truncated ints.
                    post.put(0, 0, 0.0, 0.0, dw, 0.0, dw, dh, 0.0, dh);
                    // Use the Homography Matrix to warp the images
                    Mat H = Imgproc.getPerspectiveTransform(pre, post);

                    Imgproc.warpPerspective(whole, wholeTransformed, H, wholeTransformed.size());

                    // Allocated with rows and columns swapped to match the transposed size.
                    Mat rgb = new Mat(Double.valueOf(wholeTransformed.size().width).intValue(), Double.valueOf(wholeTransformed.size().height).intValue(), CvType.CV_8UC3);
                    // Transposing and then flipping around the vertical axis turns the image 90°
                    // clockwise; the rotate call below turns it back counterclockwise, so the
                    // saved image keeps the warped orientation.
                    Core.flip(wholeTransformed.t(), rgb, 1);
                    // Drops alpha and reorders channels to BGR, the order imwrite expects, so the
                    // PNG keeps the bitmap's colors.
                    Imgproc.cvtColor(rgb, rgb, Imgproc.COLOR_RGBA2BGR);
                    Core.rotate(rgb, rgb, Core.ROTATE_90_COUNTERCLOCKWISE);

                    Uri contentUri = null;
                    Context context = CropFullscreenActivity.this;
                    try {
                        Context appContext = context.getApplicationContext();
                        // The folder lives in app-private storage and is created on first use.
                        File directory = new File(appContext.getFilesDir(), "scancard");
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        // A fixed file name means each crop overwrites the previous output;
                        // imwrite picks the PNG format from the extension.
                        File bestImage = new File(directory, "processed.png");
                        if(!bestImage.exists()) bestImage.createNewFile();
                        Imgcodecs.imwrite(bestImage.getAbsolutePath(), rgb);
                        // getUriForFile throws when the authority or path is not configured for
                        // the provider; the catch below then leaves contentUri null.
                        contentUri = FileProvider.getUriForFile(
                                appContext, "com.melrofen.digicard.fileprovider",
                                bestImage);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Reuses the launching intent, so the caller gets its own extras back with the
                    // data replaced by the output URI.
                    Intent intent = CropFullscreenActivity.this.getIntent();
                    intent.setData(contentUri);
                    CropFullscreenActivity.this.setResult(RESULT_OK, intent);

                    // Mats hold native memory that the Java garbage collector does not track, so
                    // these two are released explicitly.
                    whole.release();
                    wholeTransformed.release();
                }
                // Finishes whether or not a crop was produced.
                CropFullscreenActivity.this.finish();
            }
        });

        final ImageView lockButton = findViewById(R.id.crop_lock_button);

        // The toggle is offered only for non-circular crops the caller did not lock; otherwise
        // aspect is forced on at the else branch.
        if(!circular && !locked) {
            lockButton.setVisibility(View.VISIBLE);

            SharedPreferences preferences = CardUtils.getPreferences(this);

            // The saved lock state carries across launches of this screen.
            if (preferences.getBoolean(getString(R.string.pref_key_crop_lock), false)) {
                // locked icon
                lockButton.setImageResource(2131230917);
                lockButton.setColorFilter(ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_IN);
                cropView.keepAspect = true;
                cropView.setAccentColor(R.color.accent);
            } else {
                lockButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                // unlocked icon
                lockButton.setImageResource(2131230918);
                cropView.keepAspect = false;
                cropView.setAccentColor(R.color.white);
            }

            // One editor is reused for every toggle; apply writes asynchronously.
            final SharedPreferences.Editor editor = preferences.edit();

            lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the view's current keepAspect, then saves the new value.
                    if (cropView.keepAspect) {
                        lockButton.setColorFilter(ContextCompat.getColor(CropFullscreenActivity.this, R.color.white), PorterDuff.Mode.SRC_IN);
                        cropView.keepAspect = false;
                        editor.putBoolean(getString(R.string.pref_key_crop_lock), false);
                        editor.apply();
                        lockButton.setImageResource(2131230918);
                        Toast.makeText(CropFullscreenActivity.this, getString(R.string.crop_unlocked), Toast.LENGTH_SHORT).show();
                        cropView.setAccentColor(R.color.white);
                    } else {
                        lockButton.setColorFilter(ContextCompat.getColor(CropFullscreenActivity.this, R.color.accent), PorterDuff.Mode.SRC_IN);
                        cropView.keepAspect = true;
                        editor.putBoolean(getString(R.string.pref_key_crop_lock), true);
                        editor.apply();
                        lockButton.setImageResource(2131230917);
                        Toast.makeText(CropFullscreenActivity.this, getString(R.string.crop_locked), Toast.LENGTH_SHORT).show();
                        cropView.setAccentColor(R.color.accent);
                    }
                }
            });
        } else {
            cropView.keepAspect = true;
            lockButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The fullscreen flag set in onCreate is cleared as the window goes away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();

        if (imageThread != null) {
            // quitSafely lets messages already due finish, and join waits for the thread to end
            // before the references are dropped.
            imageThread.quitSafely();
            try {
                imageThread.join();
                imageThread = null;
                // scanCallback is static, so clearing it stops the class from holding the
                // destroyed activity; if join is interrupted these fields stay set.
                CardScanHandler.scanCallback = null;
                imageHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Check against the up button's id
        if (id == android.R.id.home) {
            showUnsavedChangesDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // scanCallback is static, so it is pointed at this instance on every resume, even when the
        // thread already exists.
        if(imageThread == null || imageHandler == null) {
            imageThread = new HandlerThread("ImageThread");
            imageThread.start();
            imageHandler = new CardScanHandler(imageThread.getLooper(), this);
            CardScanHandler.scanCallback = this;
        } else {
            CardScanHandler.scanCallback = this;
        }
        // When the bundled library loads, the loader callback is called directly with 0 (success),
        // which LoaderCallback ignores; otherwise loading falls back to the async manager.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION, this, loaderCallback);
        } else {
            loaderCallback.onManagerConnected(0);
        }
    }

    /**
     * Hides both magnifier panels.
     */
    public void hideGlassViews() {
        FrameLayout leftGlassLayout = findViewById(R.id.left_glass_layout);
        FrameLayout rightGlassLayout = findViewById(R.id.right_glass_layout);
        leftGlassLayout.setVisibility(View.INVISIBLE);
        rightGlassLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * p is in display space; id 0 fills the left magnifier, 1 the right, and any other id hides
     * both.
     */
    public void updateGlassViews(PointF p, int id) {
        FrameLayout leftGlassLayout = findViewById(R.id.left_glass_layout);
        ImageView leftGlassImage = findViewById(R.id.left_glass_image);
        FrameLayout rtGlassLayout = findViewById(R.id.right_glass_layout);
        ImageView rtGlassImage = findViewById(R.id.right_glass_image);

        // Needs image to be loaded; the ratio maps display coordinates to full image pixels.
        double aspectRatio = image.getHeight() / 640.0;
        // p.x becomes the x offset and p.y the y offset for createBitmap; with ratio 1.5625, p =
        // (100.7, 200.2) gives 156 and 312.
        int displayRow = Integer.valueOf((int) (Math.floor(p.x) * aspectRatio));
        int displayColumn = Integer.valueOf((int) (Math.floor(p.y) * aspectRatio));

        // A touch outside the image hides both magnifiers.
        if(displayRow < 0 || displayColumn < 0 || displayRow > image.getWidth() || displayColumn > image.getHeight()) {
            leftGlassLayout.setVisibility(View.INVISIBLE);
            rtGlassLayout.setVisibility(View.INVISIBLE);
            return;
        }

        int DP_DIM = 24;
        // First tries a square of twice 24dp converted to pixels, centered on the touch.
        int rect_dimension = Integer.valueOf((int) CardUtils.dpToPixels(DP_DIM, getResources()));
        int initMin = Integer.valueOf(displayRow - rect_dimension);
        int heightMin = Integer.valueOf(displayColumn - rect_dimension);
        int initMax = Integer.valueOf(displayRow + rect_dimension);
        int heightMax = Integer.valueOf(displayColumn + rect_dimension);

        // If that square leaves the bitmap, retries with 24 pixels and then 10; at 3x density 24dp
        // is 72px, so a point 50px from an edge fails 72 but passes 24.
        if(initMin < 0 || heightMin < 0 || initMax > image.getWidth() || heightMax > image.getHeight()) {
            DP_DIM = 24;
            rect_dimension = DP_DIM;
            initMin = Integer.valueOf(displayRow - rect_dimension);
            heightMin = Integer.valueOf(displayColumn - rect_dimension);
            initMax = Integer.valueOf(displayRow + rect_dimension);
            heightMax = Integer.valueOf(displayColumn + rect_dimension);
        }

        if(initMin < 0 || heightMin < 0 || initMax > image.getWidth() || heightMax > image.getHeight()) {
            DP_DIM = 10;
            rect_dimension = DP_DIM;
            initMin = Integer.valueOf(displayRow - rect_dimension);
            heightMin = Integer.valueOf(displayColumn - rect_dimension);
            initMax = Integer.valueOf(displayRow + rect_dimension);
            heightMax = Integer.valueOf(displayColumn + rect_dimension);
        }

        // If even the smallest square leaves the bitmap, both magnifiers are hidden.
        if(initMin < 0 || heightMin < 0 || initMax > image.getWidth() || heightMax > image.getHeight()) {
            leftGlassLayout.setVisibility(View.INVISIBLE);
            rtGlassLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // The checks above keep the square inside the bitmap, which createBitmap requires, or it
        // throws.
        Bitmap glassImage = Bitmap.createBitmap(image, initMin, heightMin,
                rect_dimension * 2, rect_dimension * 2);
        if (id == 0) {
            leftGlassLayout.setVisibility(View.VISIBLE);
            leftGlassImage.setImageBitmap(glassImage);
        } else if (id == 1) {
            rtGlassLayout.setVisibility(View.VISIBLE);
            rtGlassImage.setImageBitmap(glassImage);
        } else {
            hideGlassViews();
        }
    }

    /**
     * Decodes off the UI thread and applies the result on it; a failed or null decode finishes the
     * activity.
     */
    public final class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Uri... uris) {
            Bitmap bitmap = null;
            Uri uri = uris[0];
            try {
                bitmap = loadBitmap(CropFullscreenActivity.this, uri);
            } catch (IOException e) {
                // The exception is printed and null is returned, which onPostExecute treats as a
                // failed load.
                System.out.println(e.getMessage());
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                finish();
                return;
            }
            Matrix matrix = new Matrix();
            // Rotates by the requested quarter turns, with filtering on, into a new bitmap.
            matrix.postRotate(rotation * 90);
            image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);


            QuadrilateralSelectionImageView crop = findViewById(R.id.crop_image);

            // The display copy is 640 pixels high with proportional width, so 750x1000 gives ratio
            // 1.5625 and a 480x640 copy; all touch and corner coordinates live in this space.
            double aspectRatio = image.getHeight() / 640.0;
            Bitmap displayImage = Bitmap.createScaledBitmap(image,
                    (int) (image.getWidth() / aspectRatio),
                    (int) (640),
                    false);

            crop.setImageBitmap(displayImage);
            // Automatic corner detection runs only with glassify and a live handler; the full
            // image goes under the "auto_crop" key, and the result returns through onImagePoints.
            if (glassify)
                if (imageHandler != null) {
                    Message message = imageHandler.obtainMessage();
                    message.obj = new KeyValuePair("auto_crop", image);
                    imageHandler.sendMessage(message);
                }
        }
    }

    /**
     * Discard runs the caller's listener; keep editing only dismisses the dialog.
     */
    public void showUnsavedChangesDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.unsaved_changes_dialog_msg);
        builder.setPositiveButton(R.string.discard, onClickListener);
        builder.setNegativeButton(R.string.keep_editing, new DismissListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onImagePoints(final int type, final ArrayList<Uri> uris, final PointF[] points) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuadrilateralSelectionImageView crop = findViewById(R.id.crop_image);
                if (type==1) {
                    crop.setPoints(null);
                } else if(type==2) {
                    ArrayList<PointF> found_points = new ArrayList<>(Arrays.asList(points));
                    crop.setPoints(found_points);
                }
            }
        });
    }
}
