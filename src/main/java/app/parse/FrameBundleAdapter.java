/*
 * Turns one JSON object into a FrameBundle. read walks the object's keys and fills a
 * FrameBundle.Builder with the name, the importance and a frame list that FrameAdapter parses one
 * element at a time, then builds the result after the closing brace is consumed. INSTANCE lets the
 * adapter be passed as a JsonParsing.Callback, the same way FrameAdapter.INSTANCE is passed for
 * the frames. The class also carries static helpers: one appends two strings to a caller's
 * builder, and two translate integer source codes, one to a second numbering and one to a name.
 */
package app.parse;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads an entry with a name, an importance and its frames from JSON.
 */
public final class FrameBundleAdapter implements JsonParsing.Callback {

  /**
   * One shared adapter is enough, because read keeps all its state in a local builder that is
   * created for each call.
   */
  public static final FrameBundleAdapter INSTANCE = new FrameBundleAdapter();

  /**
   * Appends to the caller's builder and returns its whole contents, so earlier text comes first.
   * With the builder holding "a", appendAndBuild(builder, "b", "c") returns "abc" and leaves "abc"
   * in the builder.
   */
  public static String appendAndBuild(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  /**
   * Keys may come in any order. If a key repeats, the later value overwrites the earlier one in
   * the builder. A key that never appears leaves its builder field untouched, and build() decides
   * what that means.
   */
  @Override
  public Object read(JsonReader jsonReader) throws IOException {
    FrameBundle.Builder builder = new FrameBundle.Builder();
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      switch (name) {
        case "name": {
          String value = jsonReader.nextString();
          // A null value is rejected with a NullPointerException carrying the message "Null name"
          // before it reaches the builder.
          Objects.requireNonNull(value, "Null name");
          builder.name = value;
          break;
        }
        case "frames":
          // Consumes the whole array, reading each element with FrameAdapter.INSTANCE, so the
          // reader is left positioned on the next key.
          builder.frames = JsonParsing.parseArray(jsonReader, FrameAdapter.INSTANCE);
          break;
        case "importance":
          // Read with nextInt, so a value that cannot be parsed as an int fails with
          // NumberFormatException instead of being rounded.
          builder.importance = jsonReader.nextInt();
          break;
        default:
          // The value of an unknown key is consumed whole, including any nested object or array,
          // which keeps the reader aligned on the next key.
          jsonReader.skipValue();
      }
    }
    // Consumes the closing brace, so the caller's reader ends just past this object and is ready
    // for the next array element or key.
    jsonReader.endObject();
    return builder.build();
  }

  /**
   * Maps source codes 1 to 165 onto a second numbering whose order does not follow the input. For
   * example, 1 gives 0, 6 gives 11, 60 gives 354 but 61 gives 31, and 23 and 24 give 164 and 163.
   * Any other input reaches throw null, which raises a NullPointerException, so callers must stay
   * within 1..165.
   */
  public static int toCode(int sourceCode) {
    switch (sourceCode) {
      case 1:
        return 0;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 11;
      case 7:
        return 12;
      case 8:
        return 13;
      case 9:
        return 21;
      case 10:
        return 22;
      case 11:
        return 23;
      case 12:
        return 24;
      case 13:
        return 141;
      case 14:
        return 142;
      case 15:
        return 143;
      case 16:
        return 144;
      case 17:
        return 151;
      case 18:
        return 152;
      case 19:
        return 153;
      case 20:
        return 154;
      case 21:
        return 161;
      case 22:
        return 162;
      case 23:
        return 164;
      case 24:
        return 163;
      case 25:
        return 171;
      case 26:
        return 172;
      case 27:
        return 173;
      case 28:
        return 174;
      case 29:
        return 175;
      case 30:
        return 241;
      case 31:
        return 242;
      case 32:
        return 243;
      case 33:
        return 244;
      case 34:
        return 245;
      case 35:
        return 191;
      case 36:
        return 192;
      case 37:
        return 193;
      case 38:
        return 194;
      case 39:
        return 311;
      case 40:
        return 312;
      case 41:
        return 313;
      case 42:
        return 314;
      case 43:
        return 315;
      case 44:
        return 321;
      case 45:
        return 322;
      case 46:
        return 323;
      case 47:
        return 324;
      case 48:
        return 325;
      case 49:
        return 331;
      case 50:
        return 332;
      case 51:
        return 333;
      case 52:
        return 334;
      case 53:
        return 341;
      case 54:
        return 342;
      case 55:
        return 343;
      case 56:
        return 344;
      case 57:
        return 351;
      case 58:
        return 352;
      case 59:
        return 353;
      case 60:
        return 354;
      case 61:
        return 31;
      case 62:
        return 32;
      case 63:
        return 33;
      case 64:
        return 41;
      case 65:
        return 42;
      case 66:
        return 43;
      case 67:
        return 51;
      case 68:
        return 52;
      case 69:
        return 53;
      case 70:
        return 61;
      case 71:
        return 62;
      case 72:
        return 63;
      case 73:
        return 71;
      case 74:
        return 72;
      case 75:
        return 73;
      case 76:
        return 81;
      case 77:
        return 82;
      case 78:
        return 83;
      case 79:
        return 91;
      case 80:
        return 92;
      case 81:
        return 93;
      case 82:
        return 111;
      case 83:
        return 112;
      case 84:
        return 113;
      case 85:
        return 121;
      case 86:
        return 122;
      case 87:
        return 123;
      case 88:
        return 131;
      case 89:
        return 132;
      case 90:
        return 133;
      case 91:
        return 102;
      case 92:
        return 103;
      case 93:
        return 104;
      case 94:
        return 105;
      case 95:
        return 181;
      case 96:
        return 182;
      case 97:
        return 183;
      case 98:
        return 184;
      case 99:
        return 100;
      case 100:
        return 101;
      case 101:
        return 251;
      case 102:
        return 252;
      case 103:
        return 260;
      case 104:
        return 261;
      case 105:
        return 200;
      case 106:
        return 201;
      case 107:
        return 202;
      case 108:
        return 203;
      case 109:
        return 204;
      case 110:
        return 205;
      case 111:
        return 206;
      case 112:
        return 207;
      case 113:
        return 208;
      case 114:
        return 209;
      case 115:
        return 210;
      case 116:
        return 271;
      case 117:
        return 272;
      case 118:
        return 273;
      case 119:
        return 281;
      case 120:
        return 291;
      case 121:
        return 292;
      case 122:
        return 293;
      case 123:
        return 301;
      case 124:
        return 302;
      case 125:
        return 361;
      case 126:
        return 371;
      case 127:
        return 381;
      case 128:
        return 391;
      case 129:
        return 401;
      case 130:
        return 402;
      case 131:
        return 403;
      case 132:
        return 404;
      case 133:
        return 405;
      case 134:
        return 411;
      case 135:
        return 412;
      case 136:
        return 413;
      case 137:
        return 414;
      case 138:
        return 415;
      case 139:
        return 421;
      case 140:
        return 422;
      case 141:
        return 423;
      case 142:
        return 424;
      case 143:
        return 441;
      case 144:
        return 461;
      case 145:
        return 462;
      case 146:
        return 463;
      case 147:
        return 464;
      case 148:
        return 431;
      case 149:
        return 432;
      case 150:
        return 442;
      case 151:
        return 443;
      case 152:
        return 471;
      case 153:
        return 472;
      case 154:
        return 473;
      case 155:
        return 474;
      case 156:
        return 451;
      case 157:
        return 452;
      case 158:
        return 453;
      case 159:
        return 454;
      case 160:
        return 481;
      case 161:
        return 482;
      case 162:
        return 483;
      case 163:
        return 484;
      case 164:
        return 491;
      case 165:
        return 492;
      default:
        throw null;
    }
  }

  /**
   * Names codes 1 to 5 only. Every other code, including 0 and negative values, yields the
   * four-character string "null" rather than a null reference, so callers can concatenate or
   * compare the result without a null check.
   */
  public static String sourceName(int sourceCode) {
    switch (sourceCode) {
      case 1:
        return "FROM_NUMBER_WITH_PLUS_SIGN";
      case 2:
        return "FROM_NUMBER_WITH_IDD";
      case 3:
        return "FROM_NUMBER_WITHOUT_PLUS_SIGN";
      case 4:
        return "FROM_DEFAULT_COUNTRY";
      case 5:
        return "UNSPECIFIED";
      default:
        return "null";
    }
  }
}
