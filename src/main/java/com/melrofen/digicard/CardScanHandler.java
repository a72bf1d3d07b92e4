/*
 * Runs a card scanner on a handler thread: each message carries a KeyValuePair whose key picks a
 * task, such as outlining the card in a preview frame, cropping a captured or gallery image,
 * rotating a saved side or exporting templates. Detection works on a 640-row copy, finds edge
 * contours and takes the largest-area contour that simplifies to four corners lying near the frame
 * corners. Previews are drawn on the HUD view; crops are perspective-warped, saved as PNGs in the
 * scancard folder and announced through scanCallback with integer codes. pendingSide links the
 * front and back cases to the file names deliverResult uses.
 */
package com.melrofen.digicard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.shapes.PathShape;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import app.listeners.CardUtils;
import app.listeners.ImagePointsCallback;
import app.listeners.KeyValuePair;
import app.listeners.MatHolder;
import app.listeners.PriceSumComparator;
import app.listeners.RangeComparator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public final class CardScanHandler extends Handler {
    /**
     * Static, so every handler instance reports to the same listener. The first argument is a
     * code: 0 original front saved, 1 no corners found or front results saved, 2 corners found or
     * original back saved, 3 back results saved, 4 template URIs, 5 and 6 rotated front and back
     * saved. The list and point arguments tell the shared codes apart.
     */
    public static ImagePointsCallback scanCallback;
    public final Activity activity;
    /**
     * Which side the next delivered crop belongs to: 0 none, 1 front, 2 back. The front and back
     * cases set it before calling warpAndDeliver, and deliverResult reads it to choose file names
     * and then resets it to 0. imageFromGallery leaves it unchanged.
     */
    public int pendingSide;
    /**
     * Replaced on the UI thread each time imageFromGallery loads a bitmap; an earlier dialog that
     * is still showing is dismissed first.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Overwritten by every findHudView call and read later by the UI-thread runnable in
     * refreshHud.
     */
    public HUDCanvasView hudView;
    /**
     * Size of the last preview Mat after any turn to landscape, set by drawPreviewOutline.
     */
    public Size frameSize;

    /**
     * Messages are processed on the thread that owns the given looper, so the blocking Glide loads
     * and the OpenCV work in handleMessage run there.
     */
    public CardScanHandler(Looper looper, final Activity activity) {
        super(looper);
        this.activity = activity;
        pendingSide = 0;
    }

    /**
     * Deletes only the four original and processed PNGs in the scancard folder; the folder and the
     * takenPic files stay, and a failed delete is ignored. Runs after templates are exported and
     * on the clearFiles message.
     */
    public final void clearSavedFiles() {
        File folder = new File(activity.getApplicationContext().getFilesDir(), "scancard");
        if(folder.exists()) {
            File frontProcessed = new File(folder, "processed_front.png");
            File frontCaptured = new File(folder, "original_front.png");
            File backProcessed = new File(folder, "processed_back.png");
            File backCaptured = new File(folder, "original_back.png");

            if(frontProcessed.exists()) {
                frontProcessed.delete();
            }

            if(frontCaptured.exists()) {
                frontCaptured.delete();
            }

            if(backProcessed.exists()) {
                backProcessed.delete();
            }

            if(backCaptured.exists()) {
                backCaptured.delete();
            }

        }
    }

    /**
     * Finds the card in a BGR image and reports it through scanCallback: code 2 with four PointF
     * in top-left, top-right, bottom-right, bottom-left order, or code 1 with nulls when no
     * outline passes findCardQuad. The HUD is cleared first, so no preview outline stays drawn
     * while cropping.
     */
    public final void sendCardCorners(Mat img, boolean isRotated) {
        HUDCanvasView scanOverlay = findHudView();
        if(scanOverlay != null) {
            scanOverlay.clearItems();
            refreshHud();
        }

        // Only a Mat with both dimensions zero returns early, and that path sends no callback at
        // all.
        if (img.size().width == 0 && img.size().height == 0) {
            return;
        }

        ArrayList<MatOfPoint> contours = findCardContours(img);

        Quadrilateral selection = findCardQuad(contours, img.size());

        if (selection != null) {
            PointF topleft;
            PointF topright;
            PointF bottomleft;
            PointF bottomright;
            // Corners arrive in findCardQuad's index order and in the 640-row working coordinates
            // of findCardContours, not in the image's own pixels. The Point objects are shared
            // with selection, so the y flips below change them in place.
            Point[] corners = (Point[]) selection.points;
            Point tl = corners[0];
            Point tr = corners[1];
            Point br = corners[2];
            Point bl = corners[3];

            if(isRotated) {
                // For a portrait bitmap that auto_crop turned to landscape, height / width is
                // below one; a turned 1280x720 image gives 0.5625.
                double ratio = img.size().height / img.size().width;
                // Matches the working height findCardContours scales every image to, so 640 - y
                // mirrors a corner vertically inside that space; y = 40 becomes 600.
                double frameHeight = 640;
                double invertedTlY = frameHeight - tl.y;
                double invertedBlY = frameHeight - bl.y;
                double invertedBrY = frameHeight - br.y;
                double invertedTrY = frameHeight - tr.y;

                tl.y = invertedTlY;
                bl.y = invertedBlY;
                br.y = invertedBrY;
                tr.y = invertedTrY;

                // the corners are swapped back from the rotated frame, so each one moves to the next position
                topleft = new PointF((float)(bl.y * ratio), (float)(bl.x * ratio));
                // Worked example with ratio 0.5625: a corner at working (100, 40) has its y
                // flipped to 600 and then becomes (600 * 0.5625, 100 * 0.5625) = (337.5, 56.25).
                topright = new PointF((float)(tl.y * ratio), (float)(tl.x * ratio));
                bottomright = new PointF((float)(tr.y * ratio), (float)(tr.x * ratio));
                bottomleft = new PointF((float)(br.y * ratio), (float)(br.x * ratio));
            } else {
                // Unrotated images pass the working coordinates through unscaled, so a receiver
                // has to apply the height / 640 factor itself to reach image pixels.
                topleft = new PointF((float) tl.x, (float) tl.y);
                topright = new PointF((float) tr.x, (float) tr.y);
                bottomright = new PointF((float) br.x, (float) br.y);
                bottomleft = new PointF((float) bl.x, (float) bl.y);
            }
            PointF[] points = {topleft, topright, bottomright, bottomleft};
            // Without a registered listener the detection result is dropped.
            if (scanCallback != null) {
                scanCallback.onImagePoints(2, null, points);
            }
        } else {
            if (scanCallback != null) {
                scanCallback.onImagePoints(1, null, null);
            }
        }
    }

    /**
     * Scales the image to 640 rows keeping its aspect ratio, runs Canny edge detection and returns
     * one convex hull per contour, largest contour area first, each as an integer point Mat in
     * working coordinates. An empty list means no contour was found; the input Mat is not released
     * here.
     */
    public final ArrayList<MatOfPoint> findCardContours(Mat src) {
        // Dividing the height by height / 640 always yields 640 rows; a 1280x720 image gives
        // ratioToScreen 1.125 and a width of 1280 / 1.125 = 1137.78, truncated to 1137.
        double ratioToScreen = src.size().height / 640;
        int screenHeight = Double.valueOf(src.size().height / ratioToScreen).intValue();
        int screenWidth = Double.valueOf(src.size().width / ratioToScreen).intValue();

        Mat resizedImg = new Mat(new Size(screenWidth,screenHeight), CvType.CV_8UC3);
        Mat grayMat = new Mat(new Size(screenWidth,screenHeight), CvType.CV_8UC3);
        Mat cannedMat = new Mat(new Size(screenWidth,screenHeight), CvType.CV_8UC1);

        Imgproc.resize(src, resizedImg, new Size(screenWidth,screenHeight));

        // Callers convert bitmaps from RGBA to BGR before calling, matching this BGR conversion.
        Imgproc.cvtColor(resizedImg, grayMat, Imgproc.COLOR_BGR2GRAY);

        final MatOfDouble meanMat = new MatOfDouble();
        final MatOfDouble sdMat = new MatOfDouble();

        Core.meanStdDev(grayMat, meanMat, sdMat);

        // The gray image has one channel, so element (0, 0) holds the single brightness mean and
        // standard deviation.
        double mean = meanMat.get(0, 0)[0];
        double sd = sdMat.get(0, 0)[0];

        // edge thresholds derived from the mean and the standard deviation
        int lowerLimit = (int) Math.max(0, mean - sd);
        int upperLimit = (int) Math.max(0, mean + sd);

        // Blurring after the statistics means the thresholds come from the unblurred gray image.
        // With mean 120 and deviation 40 the Canny limits are 80 and 160, and a deviation above
        // the mean pins the lower limit at 0.
        Imgproc.GaussianBlur(grayMat, grayMat, new Size(5, 5), 0);


        Imgproc.Canny(grayMat, cannedMat, lowerLimit, upperLimit);

        List<MatOfPoint> contourList = new ArrayList<>();
        Mat h = new Mat();

        // RETR_TREE returns nested contours as well as outer ones; the hierarchy is not used, so
        // it is released at once. CHAIN_APPROX_SIMPLE keeps only the end points of straight runs.
        Imgproc.findContours(cannedMat, contourList, h, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        h.release();

        // Largest area first, so findCardQuad tests the biggest outline first and stops at the
        // first accepted one.
        Collections.sort(contourList, new ContourAreaComparator());

        if (!contourList.isEmpty()) {

            // One index Mat per contour keeps hull2Array aligned with contourList by position.
            ArrayList<MatOfInt> hull2Array = new ArrayList<>();

            for (int k = 0; k < contourList.size(); k++) {
                hull2Array.add(new MatOfInt());
            }
            for (int i = 0; i < contourList.size(); i++) {
                // With a MatOfInt output, convexHull yields indices into the contour rather than
                // points; the loop below looks each index up in the same contour.
                Imgproc.convexHull(contourList.get(i), hull2Array.get(i));
            }

            ArrayList<Point[]> hullList = new ArrayList<>();
            for (int i = 0; i < hull2Array.size(); i++) {
                Point[] hullPoints = new Point[hull2Array.get(i).rows()];
                for (int j = 0; j < hull2Array.get(i).rows(); j++) {
                    int index = (int) hull2Array.get(i).get(j, 0)[0];
                    double[] point = new double[]{
                            contourList.get(i).get(index, 0)[0], contourList.get(i).get(index, 0)[1]
                    };
                    hullPoints[j] = new Point(point[0], point[1]);
                }
                hullList.add(hullPoints);
            }

            ArrayList<MatOfPoint> cornerPoints = new ArrayList<>();

            for (int i = 0; i < hullList.size(); i++) {
                // An empty hull still adds an empty Mat, keeping cornerPoints in the same order as
                // the sorted contours.
                MatOfPoint matCornrPoints = new MatOfPoint();
                Point[] cornrPoints = hullList.get(i);

                if (cornrPoints == null || cornrPoints.length == 0) {
                } else {
                    final int count = cornrPoints.length;
                    if (count > 0) {
                        // The element type has to match the int array that findCardQuad reads back
                        // with contours.get.
                        matCornrPoints.create(count, 1, CvType.makeType(4, 2));
                    }

                    int[] matArrayData = new int[count * 2];
                    for (int j = 0; j < count; j++) {
                        Point p = cornrPoints[j];

                        // Coordinates are truncated to whole pixels.
                        matArrayData[j * 2 + 0] = (int) (p.x);
                        matArrayData[j * 2 + 1] = (int) (p.y);
                    }
                    matCornrPoints.put(0, 0, matArrayData);
                }
                cornerPoints.add(matCornrPoints);
            }
            // The three working Mats are released on both return paths; the returned Mats belong
            // to the caller.
            resizedImg.release();
            grayMat.release();
            cannedMat.release();
            return cornerPoints;
        }
        resizedImg.release();
        grayMat.release();
        cannedMat.release();
        return new ArrayList<>();
    }

    /**
     * Writes the Mat as scancard/original_back.png or processed_back.png, overwriting any earlier
     * file, and returns a content URI from the app's FileProvider authority. Any exception, such
     * as a folder that could not be made or a path the provider does not cover, is printed and
     * yields null.
     */
    public final Uri saveBackImage(Mat image, boolean isOriginalImage) {
        try {
            String newName = isOriginalImage ? "original_back" : "processed_back";
            File folder = new File(activity.getApplicationContext().getFilesDir(),"scancard");
            if(!folder.exists()) {
                folder.mkdir();
            }
            File imageFile = new File(folder, newName + ".png");

            if(!imageFile.exists()) {
                imageFile.createNewFile();
            }

            Imgcodecs.imwrite(imageFile.getAbsolutePath(), image);

            return androidx.core.content.FileProvider.getUriForFile(activity.getApplicationContext(), "com.melrofen.digicard.fileprovider", imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same steps as saveBackImage, with the front file names in the same scancard folder.
     */
    public final Uri saveFrontImage(Mat image, boolean isOriginalImage) {
        try {
            String newName = isOriginalImage ? "original_front" : "processed_front";
            File folder = new File(activity.getApplicationContext().getFilesDir(),"scancard");
            if(!folder.exists()) {
                folder.mkdir();
            }
            File imageFile = new File(folder, newName + ".png");

            if(!imageFile.exists()) {
                imageFile.createNewFile();
            }

            Imgcodecs.imwrite(imageFile.getAbsolutePath(), image);


            return androidx.core.content.FileProvider.getUriForFile(activity.getApplicationContext(), "com.melrofen.digicard.fileprovider", imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies a bitmap into templateFolder or templateFolderBack as template plus the given suffix,
     * encoded as lossless PNG, and returns its FileProvider URI or null after a printed exception.
     * A fresh suffix per call gives each export its own file.
     */
    public final Uri saveTemplateImage(Bitmap bitmap, boolean isFront, String magicWord) {
        try {
            String filename = "template" + magicWord;
            File folder;

            if(isFront) {
                folder = new File(activity.getApplicationContext().getFilesDir(),"templateFolder");
            } else {
                folder = new File(activity.getApplicationContext().getFilesDir(),"templateFolderBack");
            }

            if(!folder.exists()) {
                folder.mkdir();
            }

            File imageFile = new File(folder, filename + ".png");

            if(!imageFile.exists()) {
                imageFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(imageFile);

            bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
            out.flush();
            out.close();
            return androidx.core.content.FileProvider.getUriForFile(activity.getApplicationContext(), "com.melrofen.digicard.fileprovider", imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Walks the contours in the given order, approximates each as a polygon, and returns the first
     * four-vertex one whose corners fall in their own corner regions, or null. The size is the
     * full image size; the screen dimensions are recomputed as in findCardContours so the bounds
     * match the contour coordinates.
     */
    public final Quadrilateral findCardQuad(ArrayList<MatOfPoint> rawContourList, Size size) {
        double ratioToScreen = size.height / 640;
        int screenHeight = Double.valueOf(size.height / ratioToScreen).intValue();
        int screenWidth = Double.valueOf(size.width / ratioToScreen).intValue();

        nextStep:
        for(final MatOfPoint contours : rawContourList) {
            // The int array read relies on findCardContours storing two int values per point; an
            // empty contour leaves the points array empty.
            final int count = (int) contours.total();
            final Point[] points = new Point[count];

            if (count == 0) {

            } else {
                int[] cc = new int[count * 2];
                contours.get(0, 0, cc);
                for (int j = 0; j < count; j++) {
                    int p0 = cc[j * 2 + 0];
                    double p1 = cc[j * 2 + 1];
                    points[j] = new Point(p0, p1);
                }
            }
            final MatOfPoint2f mat2f = new MatOfPoint2f(points);
            final double perimeter = Imgproc.arcLength(mat2f, true);
            final MatOfPoint2f mat2f2 = new MatOfPoint2f();
            // Tolerance is 2 percent of the closed perimeter, so a 2000-pixel outline may deviate
            // by up to 40 pixels from its simplified polygon.
            Imgproc.approxPolyDP(mat2f, mat2f2, 0.02 * perimeter, true);

            // Only outlines that simplify to exactly four vertices are considered; all others fall
            // through to the next contour.
            if ((int) mat2f2.total() == 4) {
                final int count2 = (int) mat2f2.total();
                final Point[] points2 = new Point[count2];

                if (count2 != 0) {
                    float[] cc = new float[count2 * 2];
                    mat2f2.get(0, 0, cc);
                    for (int j = 0; j < count2; j++) {
                        double p0 = cc[j * 2 + 0];
                        double p1 = cc[j * 2 + 1];
                        points2[j] = new Point(p0, p1);
                    }
                }

                List<Point> source = Arrays.asList(points2);
                ArrayList<Point> pointList = new ArrayList<Point>(source);
                Point[] fourPointsOrg = new Point[4];
                PriceSumComparator priceSumComparator = new PriceSumComparator();
                RangeComparator rangeComparator = new RangeComparator();
                // Indices 0 and 2 take the extremes under PriceSumComparator and indices 1 and 3
                // the extremes under RangeComparator; the region test below and every caller treat
                // them as top-left, top-right, bottom-right and bottom-left.
                fourPointsOrg[0] = Collections.min(pointList, priceSumComparator);
                fourPointsOrg[2] = Collections.max(pointList, priceSumComparator);
                fourPointsOrg[1] = Collections.min(pointList, rangeComparator);
                fourPointsOrg[3] = Collections.max(pointList, rangeComparator);

                // heightPadding is a quarter of the 640 working height, 160, and also serves as
                // the horizontal margin from the centre. With width 1137 the centre is 568, so the
                // top-left corner needs x <= 408 and y <= 160, the right-hand corners x >= 728,
                // and the bottom corners y >= 480.
                int targetWidth = Double.valueOf(screenWidth).intValue(), targetHeight = Double.valueOf(screenHeight).intValue(), heightPadding = targetHeight / 4;

                // accept only a quad whose corners each lie in their own corner region of the frame
                boolean isInsideBulkBin =
                        fourPointsOrg[0].x <= targetWidth / 2 - heightPadding && fourPointsOrg[0].y <= heightPadding
                                && fourPointsOrg[1].x >= targetWidth / 2 + heightPadding && fourPointsOrg[1].y <= heightPadding
                                && fourPointsOrg[2].x >= targetWidth / 2 + heightPadding && fourPointsOrg[2].y >= targetHeight - heightPadding
                                && fourPointsOrg[3].x <= targetWidth / 2 - heightPadding && fourPointsOrg[3].y >= targetHeight - heightPadding;

                {
                    // A rejected quad moves on to the next, smaller contour; the first accepted
                    // one wins.
                    if (isInsideBulkBin) {
                        return new Quadrilateral(contours, fourPointsOrg);
                    } else {
                        continue nextStep;
                    }
                }

            }
        }
        // No contour passed, which includes the case of an empty list.
        return null;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Exact class comparison: objects of any other type, subclasses of KeyValuePair included,
        // are ignored.
        if(msg.obj.getClass() == KeyValuePair.class) {
            KeyValuePair keyValuePair = (KeyValuePair) msg.obj;

            switch (keyValuePair.getKey()) {
                // Reloads a saved front image bypassing Glide's memory and disk caches, so a file
                // rewritten under the same path is decoded fresh, bounded by 640x640;
                // submit().get() blocks this thread until decoding ends. A portrait result is
                // turned a quarter turn counterclockwise to landscape before CardUtils saves it as
                // the processed front and code 5 is sent.
                case "rotate_front":
                    Uri uri = (Uri) keyValuePair.getValue();
                    try {
                        RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        request.load(uri);
                        Bitmap rotateFront = request.apply(new RequestOptions().override(640, 640)).submit().get();
                        if(rotateFront != null) {
                            if(rotateFront.getWidth() < rotateFront.getHeight()) {
                                Matrix matrix = new Matrix();
                                float degrees = -90.0F;
                                matrix.postRotate(degrees);
                                rotateFront = Bitmap.createBitmap(rotateFront,0,0,rotateFront.getWidth(), rotateFront.getHeight(),matrix,true);
                            }
                            CardUtils.saveProcessedFront(rotateFront, activity.getApplicationContext().getFilesDir());
                            if(scanCallback != null) {
                                scanCallback.onImagePoints(5, null, null);
                            }
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        // A failed or interrupted load only prints the trace; no callback is sent.
                        e.printStackTrace();
                    }
                    break;
                // Same steps as rotate_front for the back side, ending with code 6.
                case "rotate_back":
                    Uri backUri = (Uri) keyValuePair.getValue();
                    try {
                        RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        request.load(backUri);
                        Bitmap rotateBack = request.apply(new RequestOptions().override(640, 640)).submit().get();

                        if(rotateBack != null) {
                            if(rotateBack.getWidth() < rotateBack.getHeight()) {
                                Matrix matrix = new Matrix();
                                float degrees = -90.0F;
                                matrix.postRotate(degrees);
                                rotateBack = Bitmap.createBitmap(rotateBack,0,0,rotateBack.getWidth(), rotateBack.getHeight(),matrix,true);
                            }

                            CardUtils.saveProcessedBack(rotateBack, activity.getApplicationContext().getFilesDir());

                            if(scanCallback != null) {
                                scanCallback.onImagePoints(6, null, null);
                            }
                        }

                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;

                case "auto_crop":
                    // Only reports corners; nothing is cropped or saved in this case.
                    boolean isRotated = false;
                    Bitmap bitmap = (Bitmap)keyValuePair.getValue();

                    if(bitmap == null) {
                        break;
                    }

                    // Portrait bitmaps are turned to landscape first, and isRotated tells
                    // sendCardCorners to map the corners back.
                    if(bitmap.getHeight() > bitmap.getWidth()) {
                        bitmap = rotateBitmap(bitmap);
                        isRotated = true;
                    }

                    Mat mat = new Mat();
                    // Utils.bitmapToMat accepts ARGB_8888 or RGB_565 bitmaps, hence the mutable
                    // ARGB copy; the resulting RGBA Mat is converted to BGR for findCardContours.
                    Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), mat);
                    Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2BGR);
                    sendCardCorners(mat, isRotated);
                    // sendCardCorners does not release its input, so the Mat is released here.
                    mat.release();
                    break;

                case "imageFromGalleryFront":
                    // Set before warpAndDeliver so deliverResult saves the crop under the front
                    // names.
                    pendingSide = 1;
                    Uri imageUri = (Uri) keyValuePair.getValue();
                    try {
                        RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        request.load(imageUri);
                        Bitmap galleryImageFront = request.apply(new RequestOptions().override(640, 640)).submit().get();
                        if(galleryImageFront != null) {
                            CardUtils.saveOriginalFront(galleryImageFront, activity.getApplicationContext().getFilesDir());
                            if(scanCallback != null) {
                                // Code 0 announces the saved original before cropping begins.
                                scanCallback.onImagePoints(0, null, null);
                            }
                            Mat frontMat = new Mat();
                            Utils.bitmapToMat(galleryImageFront.copy(Bitmap.Config.ARGB_8888, true), frontMat);
                            Imgproc.cvtColor(frontMat, frontMat, Imgproc.COLOR_RGBA2BGR);
                            // The unrotated Mat is released as soon as the rotated copy exists,
                            // and warpAndDeliver takes over the rotated one.
                            if(frontMat.size().height > frontMat.size().width) {
                                Mat unrotatedFront = frontMat;
                                frontMat = rotateMatrix(frontMat);
                                unrotatedFront.release();
                                warpAndDeliver(frontMat);
                            } else {
                                warpAndDeliver(frontMat);
                            }
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;

                case "imageFromGalleryBack":
                    // Marks the back side; the notice that the original back is saved uses code 2.
                    pendingSide = 2;
                    Uri backGalleryImage = (Uri) keyValuePair.getValue();
                    try {
                        RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        request.load(backGalleryImage);
                        Bitmap galleryImageBack = request.apply(new RequestOptions().override(640, 640)).submit().get();
                        if(galleryImageBack != null) {
                            CardUtils.saveOriginalBack(galleryImageBack, activity.getApplicationContext().getFilesDir());
                            if(scanCallback != null) {
                                scanCallback.onImagePoints(2, null, null);
                            }
                            Mat backMat = new Mat();
                            Utils.bitmapToMat(galleryImageBack.copy(Bitmap.Config.ARGB_8888, true), backMat);
                            Imgproc.cvtColor(backMat, backMat, Imgproc.COLOR_RGBA2BGR);
                            if(backMat.size().height > backMat.size().width) {
                                Mat unrotatedBack = backMat;
                                backMat = rotateMatrix(backMat);
                                unrotatedBack.release();
                                warpAndDeliver(backMat);
                            } else {
                                warpAndDeliver(backMat);
                            }
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;

                case "prepareFiles":
                    sendProcessedTemplates();
                    break;

                case "clearFiles":
                    clearSavedFiles();
                    break;

                case "previewFrame": {
                    // Frames are converted and turned like the capture paths, but are only
                    // outlined on the HUD and never saved.
                    Bitmap frameFeed = (Bitmap) keyValuePair.getValue();
                    Mat src = new Mat();
                    Bitmap bmp32 = frameFeed.copy(Bitmap.Config.ARGB_8888, true);
                    Utils.bitmapToMat(bmp32, src);
                    Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2BGR);

                    if(src.size().height > src.size().width) {
                        Mat unrotatedSrc = src;
                        src = rotateMatrix(src);
                        unrotatedSrc.release();
                        // drawPreviewOutline releases the Mat itself, so neither branch releases
                        // it here.
                        drawPreviewOutline(src);
                    } else {
                        drawPreviewOutline(src);
                    }

                    // Cleared after the frame is handled, whether or not a card was found.
                    ScanActivity.bitmapCaptured = false;
                    break;
                }

                case "imageFromGallery":
                    // Unlike the front and back cases this leaves pendingSide as it is, so
                    // deliverResult saves files only if a side was already pending.
                    Uri imageUriScan = (Uri) keyValuePair.getValue();
                    try {
                        RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        request.load(imageUriScan);
                        Bitmap imageBitmap = request.apply(new RequestOptions().override(640, 640)).submit().get();
                        if(imageBitmap != null) {
                            // A dialog has to be created and shown on the UI thread; the check
                            // skips it when the activity is finishing or destroyed.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        if(progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        progressDialog = new ProgressDialog(activity);
                                        progressDialog.setMessage(activity.getString(R.string.progressing));
                                        progressDialog.setTitle(activity.getString(R.string.app_name));
                                        progressDialog.setCancelable(false);
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.show();
                                    }
                                }
                            });

                            // Detection runs on this thread while the dialog shows, since the
                            // runnable is posted and not awaited.
                            Mat matOriginalImage = new Mat();
                            Bitmap bmp32 = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            Utils.bitmapToMat(bmp32, matOriginalImage);
                            Imgproc.cvtColor(matOriginalImage, matOriginalImage, Imgproc.COLOR_RGBA2BGR);
                            if(matOriginalImage.size().height > matOriginalImage.size().width) {
                                Mat unrotatedImage = matOriginalImage;
                                matOriginalImage = rotateMatrix(matOriginalImage);
                                unrotatedImage.release();
                                warpAndDeliver(matOriginalImage);
                            } else {
                                warpAndDeliver(matOriginalImage);
                            }
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;

                case "pictureTakenFront":
                    // Expects the camera capture at scancard/takenPicFront.png. If the folder
                    // cannot be created nothing happens, and a missing file is first created empty
                    // and then loaded.
                    pendingSide = 1;
                    File folder = new File(activity.getApplicationContext().getFilesDir(), "scancard");
                    boolean isFolderCreated = true;
                    if(!folder.exists()) {
                        isFolderCreated = folder.mkdir();
                    }

                    if(isFolderCreated) {
                        File imageFile = new File(folder, "takenPicFront.png");
                        boolean isTakenFile = true;
                        if (!imageFile.exists()) {
                            try {
                                isTakenFile = imageFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                isTakenFile = false;
                            }
                        }

                        if (isTakenFile) {
                            try {
                                RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                                request.load(imageFile);
                                Bitmap takenFile = request.apply(new RequestOptions().override(640, 640)).submit().get();

                                // Logs the decoded size under the testValue tag.
                                Log.v("testValue","scanCardProc" + takenFile.getWidth() + "x" + takenFile.getHeight());

                                CardUtils.saveOriginalFront(takenFile, activity.getApplicationContext().getFilesDir());
                                if(scanCallback != null) {
                                    scanCallback.onImagePoints(0, null, null);
                                }
                                Mat fromTaken = new Mat();
                                Utils.bitmapToMat(takenFile.copy(Bitmap.Config.ARGB_8888, true), fromTaken);
                                Imgproc.cvtColor(fromTaken, fromTaken, Imgproc.COLOR_RGBA2BGR);

                                // The capture file is deleted once its pixels are in the Mat, so
                                // it exists only between capture and this message.
                                File tempFolder = new File(activity.getApplicationContext().getFilesDir(), "scancard");

                                if(tempFolder.exists()) {
                                    File tempFile = new File(tempFolder, "takenPicFront.png");
                                    if(tempFile.exists()) {
                                        tempFile.delete();
                                    }
                                }

                                // Portrait captures are turned to landscape, as in the gallery
                                // cases.
                                if(fromTaken.size().height > fromTaken.size().width) {
                                    fromTaken = rotateMatrix(fromTaken);
                                    warpAndDeliver(fromTaken);
                                } else {
                                    warpAndDeliver(fromTaken);
                                }
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case "pictureTakenBack":
                    // Back counterpart of pictureTakenFront using takenPicBack.png; the notice
                    // that the original is saved uses code 2.
                    pendingSide = 2;
                    File fold = new File(activity.getApplicationContext().getFilesDir(), "scancard");
                    boolean fileExists = true;
                    if(!fold.exists()) {
                        fileExists = fold.mkdir();
                    }

                    if(fileExists) {
                        File imageFl = new File(fold, "takenPicBack.png");
                        boolean isTakenFl = true;
                        if (!imageFl.exists()) {
                            try {
                                isTakenFl = imageFl.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                isTakenFl = false;
                            }
                        }

                        if (isTakenFl) {
                            try {
                                RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                                request.load(imageFl);
                                Bitmap takenFile = request.apply(new RequestOptions().override(640, 640)).submit().get();
                                CardUtils.saveOriginalBack(takenFile, activity.getApplicationContext().getFilesDir());
                                if(scanCallback != null) {
                                    scanCallback.onImagePoints(2, null, null);
                                }
                                Mat fromTaken = new Mat();
                                Utils.bitmapToMat(takenFile.copy(Bitmap.Config.ARGB_8888, true), fromTaken);
                                Imgproc.cvtColor(fromTaken, fromTaken, Imgproc.COLOR_RGBA2BGR);

                                File taken = new File(activity.getApplicationContext().getFilesDir(), "scancard");
                                if(taken.exists()) {
                                    File tempFile = new File(taken, "takenPicBack.png");
                                    if(tempFile.exists()) {
                                        tempFile.delete();
                                    }
                                }

                                if(fromTaken.size().height > fromTaken.size().width) {
                                    fromTaken = rotateMatrix(fromTaken);
                                    warpAndDeliver(fromTaken);
                                } else {
                                    warpAndDeliver(fromTaken);
                                }
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * invalidate has to run on the UI thread, so the redraw is posted there; hudView is read when
     * the runnable runs, not when it is posted.
     */
    public final void refreshHud() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(hudView != null) {
                        hudView.invalidate();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the processed front and back PNGs into the template folders under one random UUID
     * suffix, so a pair shares a name, then deletes the scancard images and sends code 4 with zero
     * to two URIs, front before back. Nothing is sent when the scancard folder is missing.
     */
    public final void sendProcessedTemplates() {
        String magicWord = UUID.randomUUID().toString();
        File folder = new File(activity.getApplicationContext().getFilesDir(), "scancard");
        Bitmap frontTemplate, backTemplate;
        ArrayList<Uri> result = new ArrayList<>();
        Uri frontImage, backImage;
        if(folder.exists()) {
            File front = new File(folder, "processed_front.png");
            File back = new File(folder, "processed_back.png");

            if(front.exists()) {
                try {
                    RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    request.load(front);
                    // submit() without sizes requests the original size, so the template keeps the
                    // full saved resolution, unlike the 640-bounded loads elsewhere.
                    frontTemplate = request.submit().get();
                    frontImage = saveTemplateImage(frontTemplate, true, magicWord);

                    if(frontImage != null) {
                        result.add(frontImage);
                    }

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }

            }

            if(back.exists()) {
                try {
                    RequestBuilder<Bitmap> request = Glide.with(activity.getApplicationContext())
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    request.load(back);
                    backTemplate = request.submit().get();
                    backImage = saveTemplateImage(backTemplate, false, magicWord);
                    if(backImage != null) {
                        result.add(backImage);
                    }
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // Runs after both copies, whether or not they succeeded.
            clearSavedFiles();
            if(scanCallback != null) {
                scanCallback.onImagePoints(4, result, null);
            }
        }
    }

    /**
     * Crops the card out of a landscape BGR image: detection as in sendCardCorners, then a
     * perspective warp of the full-resolution image onto an upright rectangle, or an unchanged
     * copy when no card is found. deliverResult saves and reports the result; afterwards the
     * holder's Mats and the contour are released.
     */
    public final void warpAndDeliver(Mat image) {
        HUDCanvasView hudCanvasView = findHudView();
        if(hudCanvasView != null) {
            hudCanvasView.clearItems();
            refreshHud();
        }

        // A 0x0 image returns before deliverResult, so no files are saved and pendingSide stays
        // set.
        if (image.size().width == 0 && image.size().height == 0) {
            return;
        }

        ArrayList<MatOfPoint> contours = findCardContours(image);

        Log.v("testValue","detectDocumentOrg " + image.size().width + "x" + image.size().height );

        final MatHolder holder = new MatHolder(image);

        Quadrilateral selection = findCardQuad(contours, image.size());

        if(selection != null) {
            holder.result = selection;
            Point[] fourPointsOrg = (Point[]) selection.points;

            // Converts working coordinates back to image pixels; the 640 matches findCardContours.
            double ratioToScreen = image.size().height / 640;
            int screenHeight = Double.valueOf(image.size().height / ratioToScreen).intValue();
            int screenWidth = Double.valueOf(image.size().width / ratioToScreen).intValue();

            Point p0, p1, p2, p3;

            p0 = fourPointsOrg[0];
            p1 = fourPointsOrg[1];
            p2 = fourPointsOrg[2];
            p3 = fourPointsOrg[3];
            // Output width is the longer of the top and bottom edges, height the longer of the two
            // sides, both scaled to image pixels. With ratio 1.125 and corners (400,100),
            // (1000,110), (1010,500), (390,510), the edges measure about 600.1 and 620.1 across
            // and 390.1 and 410.1 down, giving a 697x461 result.
            double p2p3 = Math.sqrt(Math.pow((p2.x - p3.x), 2) + Math.pow((p2.y - p3.y), 2)) ;
            double p0p1 = Math.sqrt(Math.pow((p1.x - p0.x), 2) + Math.pow((p1.y - p0.y), 2)) ;
            double width = Math.max(p2p3, p0p1) * ratioToScreen;

            int resultWidth = Double.valueOf(width).intValue();

            double p1p2 = Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2));
            double p0p3 = Math.sqrt(Math.pow((p0.x - p3.x), 2) + Math.pow((p0.y - p3.y), 2));
            double height = Math.max(p1p2, p0p3) * ratioToScreen;

            int resultHeight = Double.valueOf(height).intValue();

            Mat doc = new Mat(resultHeight, resultWidth, CvType.CV_8UC3);

            // getPerspectiveTransform takes four two-channel float points per Mat; source corner i
            // maps to destination corner i, so index 0 lands at the output's top-left and index 2
            // at its bottom-right.
            Mat sourceMatFrom4Points = new Mat(4, 1, CvType.CV_32FC2);
            Mat destinationMatFrom4Points = new Mat(4, 1, CvType.CV_32FC2);

            double[] fourCornersSource = new double[] {
                    p0.x * ratioToScreen, p0.y * ratioToScreen,
                    p1.x * ratioToScreen, p1.y * ratioToScreen,
                    p2.x * ratioToScreen, p2.y * ratioToScreen,
                    p3.x * ratioToScreen, p3.y * ratioToScreen
            };

            double[] fourCornersDestination = new double[] {
                    0, 0,
                    width,0,
                    width,height,
                    0,height
            };

            sourceMatFrom4Points.put(0, 0, fourCornersSource);
            destinationMatFrom4Points.put(0, 0, fourCornersDestination);

            Imgproc.warpPerspective(image, doc, Imgproc.getPerspectiveTransform(sourceMatFrom4Points, destinationMatFrom4Points), doc.size());

            holder.processed = doc;
        } else {
            // Without a card the whole image is copied, so deliverResult still saves a processed
            // file.
            Mat empty = new Mat(image.size(), CvType.CV_8UC3);
            image.copyTo(empty);
            holder.processed = empty;
        }

        // Releases follow delivery because deliverResult reads both Mats while saving.
        deliverResult(holder);

        if (holder.processed != null) {
            holder.processed.release();
        }
        if (holder.original != null) {
            holder.original.release();
        }
        if (holder.result != null && holder.result.contour != null) {
            ((MatOfPoint) holder.result.contour).release();
        }
    }

    /**
     * Detects the card in a landscape preview Mat and replaces the HUD content with a filled,
     * outlined polygon, or clears the HUD when nothing is found. The Mat is released at the end,
     * so callers hand over ownership.
     */
    public final void drawPreviewOutline(Mat previewImage) {
        ArrayList<MatOfPoint> contours = findCardContours(previewImage);

        Quadrilateral selection = findCardQuad(contours, previewImage.size());

        frameSize = previewImage.size();

        if (selection != null) {
            Point[] quad = new Point[4];

            // Scales working coordinates to frame pixels; a 1280x720 frame gives 1.125, so (400,
            // 100) becomes (450, 112) after truncation.
            double ratio = previewImage.size().height / 640;

            for (int i = 0; i < 4; ++i) {
                int x = Double.valueOf(((Point[]) selection.points)[i].x * ratio).intValue();
                int y = Double.valueOf(((Point[]) selection.points)[i].y * ratio).intValue();
                quad[i] = new Point(x, y);
            }

            Size size = frameSize;

            Path path = new Path();
            HUDCanvasView hud = findHudView();

            if(hud != null) {
                // Drawing space is portrait, with width equal to the frame height and height equal
                // to the frame width. Each point maps to (height - y, x), undoing rotateMatrix's
                // counterclockwise turn; (450, 112) in a 1280x720 frame becomes (608, 450).
                float mw = (float) size.height, mh = (float) size.width;
                path.moveTo(mw - (float) quad[0].y, (float) quad[0].x);
                path.lineTo(mw - (float) quad[1].y, (float) quad[1].x);
                path.lineTo(mw - (float) quad[2].y, (float) quad[2].x);
                path.lineTo(mw - (float) quad[3].y, (float) quad[3].x);
                path.close();
                PathShape shape = new PathShape(path, mw, mh);

                Paint paint = new Paint();
                paint.setColor(activity.getResources().getColor(R.color.accent_transparent));
                Paint outline = new Paint();
                outline.setColor(activity.getResources().getColor(R.color.accent));
                outline.setStrokeWidth(5);

                // Only one shape is kept, so each frame replaces the previous outline.
                hud.clearItems();
                hud.items.add(new HUDCanvasView.ShapeItem(shape, paint, outline));

                refreshHud();
            }
        } else {
            HUDCanvasView hudView = findHudView();

            if(hudView != null) {
                hudView.clearItems();
                refreshHud();
            }
        }
        previewImage.release();
    }

    /**
     * Transpose followed by a flip around the horizontal axis turns the image a quarter turn
     * counterclockwise; a Mat 720 wide and 1280 high becomes 1280 wide and 720 high. The input is
     * left untouched, and the caller owns both Mats.
     */
    public final Mat rotateMatrix(Mat originalImage) {
        Mat rotatedMatrix = new Mat(originalImage.rows(), originalImage.cols(), 3);
        Core.transpose(originalImage,rotatedMatrix);
        Core.flip(rotatedMatrix,rotatedMatrix, 0);
        return rotatedMatrix;
    }

    /**
     * Rotates by 270 degrees on Android's y-down canvas, the same counterclockwise quarter turn as
     * rotateMatrix, returning a new bitmap.
     */
    public final Bitmap rotateBitmap(Bitmap originalBitmap) {
            Matrix matrix = new Matrix();
            matrix.postRotate(270);
            return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),originalBitmap.getHeight(),matrix, true);
    }

    /**
     * Turns the processed and original images back by a clockwise quarter turn, saves them under
     * the names of the pending side and reports code 1 for the front or 3 for the back, processed
     * URI first, then clears pendingSide. With no side pending nothing is saved.
     */
    public final void deliverResult(MatHolder holder) {
        Mat result = holder.processed != null ? holder.processed : holder.original;
        Mat original = holder.original;

        Intent intent = this.activity.getIntent();

        String action = intent.getAction();

        if(action != null) {
            // Preallocated with rows and columns swapped, the shape a transposed image has;
            // transpose plus a flip around the vertical axis is a clockwise quarter turn, so a
            // 1280x720 result becomes 720x1280. The turn is applied whatever orientation the
            // source had.
            final Mat fresult = new Mat(Double.valueOf(original.size().width).intValue(), Double.valueOf(original.size().height).intValue(), CvType.CV_8UC3);
            final Mat fcolor = new Mat(Double.valueOf(result.size().width).intValue(), Double.valueOf(result.size().height).intValue(), CvType.CV_8UC3);

            Mat originalT = original.t();
            Mat resultT = result.t();
            Core.flip(originalT, fresult, 1);
            Core.flip(resultT, fcolor, 1);
            originalT.release();
            resultT.release();

            ArrayList<Uri> arrayList = new ArrayList<>();

            if(pendingSide == 1 || pendingSide == 2) {
                if(scanCallback != null) {
                    if(pendingSide == 1) {
                        Uri processedFrontImage = saveFrontImage(fcolor, false);
                        Uri originalFrontImage = saveFrontImage(fresult, true);
                        // Entries can be null when a save failed.
                        arrayList.add(processedFrontImage);
                        arrayList.add(originalFrontImage);
                        scanCallback.onImagePoints(1, arrayList, null);
                    } else {
                        Uri processedBackImage = saveBackImage(fcolor,false);
                        Uri originalBackImage = saveBackImage(fresult, true);
                        arrayList.add(processedBackImage);
                        arrayList.add(originalBackImage);
                        scanCallback.onImagePoints(3, arrayList, null);
                    }
                }
                // Reset even without a listener, so the next image needs its side set again.
                pendingSide = 0;
            }
            fcolor.release();
            fresult.release();
        } else {
            // without an action the intent gets one and the result is delivered again
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The second call sees the new action, so the recursion goes only one level deep.
            this.deliverResult(holder);
        }
    }

    /**
     * Looks the HUD view up on every call and caches it in hudView; returns null when the current
     * layout has no view with that id.
     */
    public final HUDCanvasView findHudView() {
        hudView = activity.findViewById(R.id.hud);
        return hudView;
    }
}
