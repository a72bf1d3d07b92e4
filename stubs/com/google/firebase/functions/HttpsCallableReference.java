// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (com.google.firebase:firebase-functions), which no
// registry serves here. call() runs the function in-process on a background thread. "annotateImage" does what the deployed
// Cloud Vision proxy does, with real recognition: the request's base64 image goes to Debian's tesseract-ocr (word boxes in
// TSV, through the ML Kit stand-in's runner) and the answer is Vision's images:annotate response list, one entry whose
// fullTextAnnotation holds pages / blocks / paragraphs / words / symbols with bounding-box vertices and detected breaks
// (SPACE after a word, EOL_SURE_SPACE at a line's end, LINE_BREAK at a paragraph's end); an image without text gives an
// entry without fullTextAnnotation, as Vision answers. Other function names fail as not found.
package com.google.firebase.functions;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.mlkit.vision.text.TextRecognition;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpsCallableReference {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "functions-standin");
        t.setDaemon(true);
        return t;
    });

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(NETWORK, () -> {
            // An unknown name fails with an IllegalArgumentException whose message starts with
            // NOT_FOUND. The library instead fails with a FirebaseFunctionsException carrying the
            // NOT_FOUND code.
            if (!"annotateImage".equals(name)) {
                throw new IllegalArgumentException("NOT_FOUND: no function " + name);
            }
            // The data must print as a JSON object, since it goes through String.valueOf and is
            // then parsed. The library serializes maps, lists and JSON objects itself.
            JsonObject request = JsonParser.parseString(String.valueOf(data)).getAsJsonObject();
            byte[] image = Base64.decode(request.getAsJsonObject("image").get("content").getAsString(), Base64.DEFAULT);
            File file = File.createTempFile("annotate", ".img");
            try {
                Files.write(file.toPath(), image);
                List<Object> responses = new ArrayList<>();
                responses.add(annotate(TextRecognition.runTesseract(file)));
                return new HttpsCallableResult(responses);
            } finally {
                file.delete();
            }
        });
    }

    /** TSV columns: level page block par line word left top width height conf text (level 1 = page, 5 = word). */
    private static Map<String, Object> annotate(String tsv) {
        Map<String, Object> page = new LinkedHashMap<>();
        List<Object> blocks = new ArrayList<>();
        Map<String, Map<String, Object>> blockByKey = new LinkedHashMap<>();
        Map<String, List<Object>> wordsByParagraph = new LinkedHashMap<>();
        List<String[]> words = new ArrayList<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12) continue;
            if ("1".equals(c[0])) {
                page.put("width", Integer.parseInt(c[8]));
                page.put("height", Integer.parseInt(c[9]));
            }
            if ("5".equals(c[0]) && !c[11].trim().isEmpty()) words.add(c);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            String[] c = words.get(i);
            String[] next = i + 1 < words.size() ? words.get(i + 1) : null;
            String blockKey = c[1] + "/" + c[2];
            String paragraphKey = blockKey + "/" + c[3];
            boolean paragraphEnds = next == null || !paragraphKey.equals(next[1] + "/" + next[2] + "/" + next[3]);
            boolean lineEnds = paragraphEnds || !c[4].equals(next[4]);
            int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
            int right = left + Integer.parseInt(c[8]), bottom = top + Integer.parseInt(c[9]);

            Map<String, Object> block = blockByKey.get(blockKey);
            if (block == null) {
                block = new LinkedHashMap<>();
                block.put("boundingBox", box(left, top, right, bottom));
                block.put("paragraphs", new ArrayList<>());
                block.put("blockType", "TEXT");
                blockByKey.put(blockKey, block);
                blocks.add(block);
            }
            grow(block, left, top, right, bottom);
            List<Object> paragraphWords = wordsByParagraph.get(paragraphKey);
            if (paragraphWords == null) {
                paragraphWords = new ArrayList<>();
                Map<String, Object> paragraph = new LinkedHashMap<>();
                paragraph.put("words", paragraphWords);
                ((List<Object>) block.get("paragraphs")).add(paragraph);
                wordsByParagraph.put(paragraphKey, paragraphWords);
            }

            // Symbols get their text and, on a word's last one, a detected break, but no
            // boundingBox or confidence. Paragraphs get no boundingBox either. Vision's
            // images:annotate answer fills in those fields.
            List<Object> symbols = new ArrayList<>();
            String wordText = c[11];
            for (int k = 0; k < wordText.length(); k = wordText.offsetByCodePoints(k, 1)) {
                Map<String, Object> symbol = new LinkedHashMap<>();
                symbol.put("text", new String(Character.toChars(wordText.codePointAt(k))));
                if (wordText.offsetByCodePoints(k, 1) == wordText.length()) {
                    Map<String, Object> detectedBreak = new LinkedHashMap<>();
                    detectedBreak.put("type", paragraphEnds ? "LINE_BREAK" : lineEnds ? "EOL_SURE_SPACE" : "SPACE");
                    Map<String, Object> property = new LinkedHashMap<>();
                    property.put("detectedBreak", detectedBreak);
                    symbol.put("property", property);
                }
                symbols.add(symbol);
            }
            Map<String, Object> word = new LinkedHashMap<>();
            word.put("boundingBox", box(left, top, right, bottom));
            word.put("symbols", symbols);
            paragraphWords.add(word);
            text.append(wordText).append(lineEnds ? "\n" : " ");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        if (!words.isEmpty()) {
            page.put("blocks", blocks);
            List<Object> pages = new ArrayList<>();
            pages.add(page);
            Map<String, Object> annotation = new LinkedHashMap<>();
            annotation.put("pages", pages);
            annotation.put("text", text.toString());
            response.put("fullTextAnnotation", annotation);
        }
        return response;
    }

    /** Vision's four vertices: top-left, top-right, bottom-right, bottom-left. */
    private static Map<String, Object> box(int left, int top, int right, int bottom) {
        List<Object> vertices = new ArrayList<>();
        int[][] corners = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        for (int[] corner : corners) {
            Map<String, Object> vertex = new LinkedHashMap<>();
            vertex.put("x", corner[0]);
            vertex.put("y", corner[1]);
            vertices.add(vertex);
        }
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("vertices", vertices);
        return box;
    }

    /** Widens a block's box to take in a word. */
    private static void grow(Map<String, Object> block, int left, int top, int right, int bottom) {
        List<Map<String, Object>> v = (List<Map<String, Object>>) ((Map<String, Object>) block.get("boundingBox")).get("vertices");
        int l = Math.min(left, (Integer) v.get(0).get("x")), t = Math.min(top, (Integer) v.get(0).get("y"));
        int r = Math.max(right, (Integer) v.get(2).get("x")), b = Math.max(bottom, (Integer) v.get(2).get("y"));
        block.put("boundingBox", box(l, t, r, b));
    }
}
