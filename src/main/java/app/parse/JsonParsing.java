package app.parse;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reading side of the JSON report format, and the encoder for the writing side.
 */
public final class JsonParsing {
    public static final DataEncoder encoder = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    /** Reads one value from the reader's current position. */
    public interface Callback {
        Object read(JsonReader jsonReader) throws IOException;
    }

    /** Reads a JSON array with callback for each element; the list can't be changed. */
    public static List<Object> parseArray(JsonReader jsonReader, Callback callback) throws IOException {
        ArrayList<Object> list = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(callback.read(jsonReader));
        }
        jsonReader.endArray();
        return Collections.unmodifiableList(list);
    }
}
