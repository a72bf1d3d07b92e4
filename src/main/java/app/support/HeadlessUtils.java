/*
 * Collects stateless helpers and single-method adapters: FIAM.Headless log wrappers, a lenient %s
 * formatter, geometry for point bounds and rotated boxes, a reflective clone, and whitespace-aware
 * text readers over a CharArrayBuffer driven by a ParserCursor. The readers share only the cursor:
 * each consumes characters through updatePos, so readToken, readPlainText and skipWhitespace can
 * be chained on one cursor, each continuing where the previous call stopped. The callback
 * implementations (task continuations, component factory, executor supplier, consumer) hold no
 * fields, so the four shared instances are interchangeable.
 */
package app.support;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.engine.EngineResult;

import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

import app.mlkit.internal.InternalFactory;
import app.mlkit.internal.RotatedBox;

public final class HeadlessUtils implements FutureCallback, ComponentFactory, SuccessContinuation, Continuation, Function, Consumer, InternalFactory {
    public static final HeadlessUtils firstInstance = new HeadlessUtils();
    public static final HeadlessUtils secondInstance = new HeadlessUtils();
    public static final HeadlessUtils thirdInstance = new HeadlessUtils();
    public static final HeadlessUtils fourthInstance = new HeadlessUtils();

    @Override
    public final Task then(Object obj) {
        // Ignores its input and yields an already-completed task whose result is Boolean.TRUE, so
        // a chained task always continues with true.
        return Tasks.forResult(Boolean.TRUE);
    }
    
    /**
     * Builds a set with one bit per given index, e.g. toBitSet(';', ',') sets bits 59 and 44,
     * which suits the stopChars argument of the readers below; repeated indices are harmless and a
     * negative index makes BitSet.set throw.
     */
    public static BitSet toBitSet(int... bits) {
        BitSet bitSet = new BitSet();
        for (int index : bits) {
            bitSet.set(index);
        }
        return bitSet;
    }

    /**
     * Copies an object through its public no-argument clone method found by reflection: null gives
     * null, and an object that is not Cloneable fails at once with CloneNotSupportedException.
     */
    public static Object cloneObject(Object obj) throws CloneNotSupportedException {
    	if (obj == null)
    	    return null;
    	if (!(obj instanceof Cloneable))
    	    throw new CloneNotSupportedException();
    	
    	Method method;
    	Class<?> objCls = obj.getClass();
    	try {
    	    method = objCls.getMethod("clone", (Class<?> [])null);
    	} catch (NoSuchMethodException e) {
    	    // getMethod sees only public methods, so a Cloneable class that keeps the protected
    	    // clone inherited from Object ends here as NoSuchMethodError.
    	    throw new NoSuchMethodError(e.getMessage());
    	}
    	try {
    	    return method.invoke(obj);
    	} catch (InvocationTargetException e) {
    	    Throwable cause = e.getCause();
    	    // A CloneNotSupportedException raised inside clone is rethrown unwrapped; every other
    	    // exception from clone is wrapped in an Error.
    	    if (cause instanceof CloneNotSupportedException)
    	        throw (CloneNotSupportedException)cause;
    	    throw new Error("Unexpected exception", cause);
    	} catch (IllegalAccessException e) {
    	    // Raised when the public clone cannot be reached by reflection, e.g. when it is
    	    // declared on a class that is not public.
    	    throw new IllegalAccessError(e.getMessage());
    	}
    }

    /**
     * Debug and info messages are emitted only when the FIAM.Headless tag is loggable at that
     * level; errors and warnings are always sent.
     */
    public static void logDebug(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG))
        	Log.d("FIAM.Headless", message);
    }
    
    public static void logError(String message) {
        Log.e("FIAM.Headless", message);
    }
    
    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO))
            Log.i("FIAM.Headless", message);
    }

    public static void logWarning(String message) {
        Log.w("FIAM.Headless", message);
    }

    /**
     * Returns the smallest Rect containing every point, e.g. points (1,5) and (4,2) give left 1,
     * top 2, right 4, bottom 5; an empty list leaves the extremes untouched and gives an inverted
     * Rect running from Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    public static Rect boundingRect(List<Point> points) {
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        for (Point point : points) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }
    
    /**
     * Substitutes args into each %s in order without failing on a bad argument. E.g. ("x=%s", 1,
     * 2, 3): the first %s takes 1, no %s follows position 4, so the surplus is appended in
     * brackets, giving "x=1 [2, 3]"; ("%s and %s", 1) leaves the second placeholder as literal
     * text. The first loop replaces every element of args with its string form, so the caller's
     * array is changed.
     */
    public static String formatMessage(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String result;
            if (arg == null) {
              result = "null";
            } else {
              try {
                result = arg.toString();
              } catch (Exception e) {
                String objectToString =
                    arg.getClass().getName()
                        + '@'
                        + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for ".concat(objectToString),
                        e);
                result = "<" + objectToString + " threw " + e.getClass().getName() + ">";
              }
            }
            args[i] = result;
        }
        // Initial capacity guesses 16 characters per argument; the builder grows if that is too
        // small.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            // Once the template has no more placeholders, the remaining arguments are left for the
            // bracketed tail below.
            if (placeholderStart == -1) {
              break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of %s so the next search starts after it.
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static boolean isUtf8LeadByte(byte b) {
        // Signed bytes above -65 are everything except the UTF-8 continuation bytes 0x80 to 0xBF
        // (-128 to -65), e.g. 0x41 and 0xC3 return true and 0x80 returns false.
        return b > -65;
    }

    /**
     * Returns the four corners of a box turned about its top-left corner by angle degrees: corner
     * 1 lies width along the rotated x axis, corner 2 lies height further along the perpendicular,
     * and corner 3 completes the parallelogram as corner 0 plus corner 2 minus corner 1. With
     * angle 0, left 10, top 20, width 30, height 40 the corners are (10,20), (40,20), (40,60),
     * (10,60). Each coordinate is truncated to int separately.
     */
    public static List rotatedCorners(RotatedBox box) {
        Point[] points = new Point[4];
        double sin = Math.sin(Math.toRadians(box.angle));
        double cos = Math.cos(Math.toRadians(box.angle));
        points[0] = new Point(box.left, box.top);
        points[1] = new Point((int) (box.left + box.width * cos), (int) (box.top + box.width * sin));
        points[2] = new Point((int) (points[1].x - box.height * sin), (int) (points[1].y + box.height * cos));
        points[3] = new Point(points[0].x + points[2].x - points[1].x, points[0].y + points[2].y - points[1].y);
        return Arrays.asList(points);
    }
    
    public static boolean isWhitespace(char ch) {
        // Only space, tab, CR and LF count; form feed and other Unicode spaces are treated as text
        // by the readers.
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }

    /**
     * Throws ClassCastException unless the argument is a Target.
     */
    @Override
    public void accept(Object projection) {
        ((Target) projection).invoke();
    }
    
    @Override
    public Object supply() {
        // Each call creates a new single-thread executor and registers it with ExecutorRegistry
        // before returning it.
        ExecutorService executor = Executors.newSingleThreadExecutor(ThreadFactories.defaultFactory);
        ExecutorRegistry.register(executor);
        return executor;
    }
    
    @Override
    public void onFailure(Throwable e) {
    }
    
    @Override
    public void onSuccess(Object obj) {
        EngineResult settings = (EngineResult)obj;
    }
    
    @Override
    public Object apply(Object obj) {
        return ((Record.Builder)obj).build();
    }
    
    @Override
    public Object then(Task task) {
        // A failed settings task is only logged; the continuation returns null whether or not the
        // task succeeded.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public Object create(ComponentContainer c) {
        return new ServiceComponent((ServiceDependency)c.get(ServiceDependency.class),0);
    }
    
     /**
      * Reads words until a stop character or the cursor's upper bound, joining words separated by
      * any whitespace run with a single space and dropping leading and trailing whitespace; the
      * stop character is left unconsumed. E.g. "  foo \t bar;x" with ';' in stopChars returns "foo
      * bar" with the cursor on ';'. A null stopChars reads to the bound.
      */
     public String readPlainText(CharArrayBuffer inputText, ParserCursor inputTextScanner, BitSet stopChars) {
        StringBuilder textBuilder = new StringBuilder();
        boolean pendingSpan = false;
        while (!inputTextScanner.atEnd()) {
            int index = inputTextScanner.getPos();
            char ch = inputText.charAt(index);
            if ((stopChars != null) && (stopChars.get(ch))) {
                break;
            }
            if (isWhitespace(ch)) {
                skipWhitespace(inputText, inputTextScanner);
                pendingSpan = true;
            } else {
                // The space is added only once text exists, which drops leading whitespace;
                // trailing whitespace sets pendingSpan, but the loop ends before it is used.
                if (pendingSpan && (textBuilder.length() > 0)) {
                    textBuilder.append(' ');
                }
                index = inputTextScanner.getPos();
                int max = inputTextScanner.getUpperBound();
                int advance = index;
                while (index < max) {
                    ch = inputText.charAt(index);
                    if ((stopChars != null) && (stopChars.get(ch))) {
                        break;
                    }
                    if (isWhitespace(ch)) {
                        break;
                    }
                    advance++;
                    textBuilder.append(ch);
                    ++index;
                }
                // advance has moved in step with index, so the cursor lands on the first
                // whitespace or stop character after the word.
                inputTextScanner.updatePos(advance);
                pendingSpan = false;
            }
        }
        return textBuilder.toString();
    }

    /**
     * Works like readPlainText but also reads double-quoted sections: quotes are removed, \" and
     * \\ become " and \, any other escaped character keeps its backslash, and bare CR or LF inside
     * quotes is dropped. E.g. a "b\"c" d returns a b"c d. Quoted and unquoted pieces with no
     * whitespace between them are joined directly, so ab"cd" gives abcd.
     */
    public String readToken(CharArrayBuffer inputText, ParserCursor inputTextScanner, BitSet stopChars) {
        StringBuilder textBuilder = new StringBuilder();
        boolean pendingSpan = false;
        while (true) {
            if (inputTextScanner.atEnd()) {
                break;
            }

            int index = inputTextScanner.getPos();
            char ch = inputText.charAt(index);
            if ((stopChars != null) && (stopChars.get(ch))) {
                break;
            }
            if (isWhitespace(ch)) {
                skipWhitespace(inputText, inputTextScanner);
                pendingSpan = true;
                continue;
            }
            if (ch == '"') {
                if (pendingSpan && (textBuilder.length() > 0)) {
                    textBuilder.append(' ');
                }
                boolean escaped = false;
                if (inputTextScanner.atEnd()) {
                    break;
                }

                index = inputTextScanner.getPos();
                int max = inputTextScanner.getUpperBound();
                if (inputText.charAt(index) != '"') {
                    break;
                }

                int advance;
                // Starts after the opening quote; advance counts every character consumed so the
                // cursor can be moved once at the end.
                advance = ++index;
                while (index < max) {
                    ch = inputText.charAt(index);
                    if (escaped) {
                        if ((ch != '"') && (ch != '\\')) {
                            textBuilder.append('\\');
                        }
                        textBuilder.append(ch);
                        escaped = false;
                    } else if (ch == '"') {
                        // The closing quote is counted so the cursor moves past it; an
                        // unterminated quote reads up to the upper bound.
                        ++advance;
                        break;
                    } else if (ch == '\\') {
                        escaped = true;
                    } else if ((ch != '\r') && (ch != '\n')) {
                        textBuilder.append(ch);
                    }
                    ++index;
                    ++advance;
                }
                inputTextScanner.updatePos(advance);
                pendingSpan = false;
                continue;
            }

            if (pendingSpan && (textBuilder.length() > 0)) {
                textBuilder.append(' ');
            }

            int index2;
            index2 = inputTextScanner.getPos();
            int max2 = inputTextScanner.getUpperBound();
            int advance2 = index2;

            while (index2 < max2) {
                char ch2 = inputText.charAt(index2);
                if ((stopChars != null) && (stopChars.get(ch2))) {
                    break;
                }
                if (isWhitespace(ch2)) {
                    break;
                }
                // A quote ends the unquoted run so the next pass handles it in the quoted branch.
                if (ch2 == '"') {
                    break;
                }
                advance2++;
                textBuilder.append(ch2);
                ++index2;
            }
            inputTextScanner.updatePos(advance2);
            pendingSpan = false;
        }

        return textBuilder.toString();
    }

    /**
     * Moves the cursor to the first non-whitespace character or to the upper bound, whichever
     * comes first; stop characters are not consulted here.
     */
    public void skipWhitespace(CharArrayBuffer inputText, ParserCursor inputTextScanner) {
        int index = inputTextScanner.getPos();
        int max = inputTextScanner.getUpperBound();
        int advance;
        for (advance = index; (index < max); ++index) {
            char ch = inputText.charAt(index);
            if (!isWhitespace(ch)) break;
            advance++;
        }
        inputTextScanner.updatePos(advance);
    }

}
