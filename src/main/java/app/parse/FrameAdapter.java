/*
 * Turns one JSON stack-frame object into a map whose keys keep the order they were read in. It
 * holds no state, so the shared INSTANCE can be passed as the callback to JsonParsing.parseArray.
 */
package app.parse;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads one stack frame object (pc, symbol, file, offset, importance) into a map by field name;
 * other keys are skipped.
 */
public final class FrameAdapter implements JsonParsing.Callback {
    public static final FrameAdapter INSTANCE = new FrameAdapter();

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // A pc, offset or importance value that can't be read as a number makes the read
            // throw. A repeated key overwrites the earlier entry.
            switch (name) {
                case "pc":
                case "offset":
                    frame.put(name, jsonReader.nextLong());
                    break;
                case "importance":
                    frame.put(name, jsonReader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(name, jsonReader.nextString());
                    break;
                default:
                    // skipValue consumes the whole value, nested objects included, so the loop
                    // stays on the next name.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return frame;
    }
}
