// Stand-in for ML Kit's TextRecognition (com.google.mlkit:text-recognition), not served here.
// Recognition is real: the bitmap is written to a PNG and handed to Debian's tesseract-ocr
// (`tesseract <png> - tsv`, English data); its word boxes are grouped into ML Kit's
// blocks / lines / elements by tesseract's block, paragraph and line numbers.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class TextRecognition {
    private static final String TAG = "TextRecognition";

    /**
     * The options argument is ignored, so every script gets the same tesseract recogniser with
     * English data.
     */
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractTextRecognizer();
    }

    static final class TesseractTextRecognizer implements TextRecognizer {
        @Override
        public Task<Text> process(InputImage image) {
            try {
                // OCR runs on the caller's thread, and the Task is already complete or failed when
                // it is returned. ML Kit's process returns at once and completes the Task later
                // from a background worker.
                return Tasks.forResult(recognize(rotate(image.getBitmapInternal(), image.getRotationDegrees())));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public void close() {
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    static Text recognize(Bitmap bitmap) throws Exception {
        File png = File.createTempFile("ocr", ".png");
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, w, h, pixels, 0, w);
            ImageIO.write(img, "png", png);
            return parseTsv(runTesseract(png));
        } finally {
            png.delete();
        }
    }

    public static String runTesseract(File png) throws Exception {
        String bin = System.getenv("TESSERACT_BIN");
        ProcessBuilder pb = new ProcessBuilder(bin != null ? bin : "tesseract", png.getAbsolutePath(), "-", "tsv");
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        // One thread per run: OpenMP's spinning threads crawl when several runs share a loaded machine.
        pb.environment().putIfAbsent("OMP_THREAD_LIMIT", "1");
        Process p = pb.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new IllegalStateException("tesseract timed out");
        }
        if (p.exitValue() != 0) {
            throw new IllegalStateException("tesseract exited with " + p.exitValue());
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** TSV columns: level page block par line word left top width height conf text (level 5 = word). */
    static Text parseTsv(String tsv) throws Exception {
        Map<String, List<String[]>> lines = new LinkedHashMap<>();
        Map<String, List<String>> blockLines = new LinkedHashMap<>();
        BufferedReader reader = new BufferedReader(new java.io.StringReader(tsv));
        String row;
        boolean header = true;
        while ((row = reader.readLine()) != null) {
            if (header) { header = false; continue; }
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !"5".equals(c[0])) continue;
            if (c[11].trim().isEmpty()) continue;
            // Paragraph numbers only go into the line key, so all paragraphs of one tesseract
            // block end up in a single TextBlock.
            String blockKey = c[1] + "/" + c[2];
            String lineKey = blockKey + "/" + c[3] + "/" + c[4];
            if (!lines.containsKey(lineKey)) {
                lines.put(lineKey, new ArrayList<>());
                blockLines.computeIfAbsent(blockKey, k -> new ArrayList<>()).add(lineKey);
            }
            lines.get(lineKey).add(c);
        }
        List<Text.TextBlock> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (List<String> lineKeys : blockLines.values()) {
            List<Text.Line> blockLineList = new ArrayList<>();
            StringBuilder blockText = new StringBuilder();
            Rect blockBox = null;
            for (String key : lineKeys) {
                List<Text.Element> elements = new ArrayList<>();
                StringBuilder lineText = new StringBuilder();
                Rect lineBox = null;
                for (String[] c : lines.get(key)) {
                    int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
                    Rect r = new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9]));
                    elements.add(new Text.Element(c[11], r));
                    if (lineText.length() > 0) lineText.append(' ');
                    lineText.append(c[11]);
                    lineBox = union(lineBox, r);
                }
                blockLineList.add(new Text.Line(lineText.toString(), lineBox, elements));
                if (blockText.length() > 0) blockText.append('\n');
                blockText.append(lineText);
                blockBox = union(blockBox, lineBox);
            }
            blocks.add(new Text.TextBlock(blockText.toString(), blockBox, blockLineList));
            if (all.length() > 0) all.append('\n');
            all.append(blockText);
        }
        Log.v(TAG, "recognised " + blocks.size() + " blocks");
        return new Text(all.toString(), blocks);
    }

    private static Rect union(Rect a, Rect b) {
        if (a == null) return new Rect(b);
        return new Rect(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }
}
