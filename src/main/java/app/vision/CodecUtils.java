/*
 * Gathers static helpers with one stateless class that fills several callback roles. The static
 * side covers bounds checks that throw IndexOutOfBoundsException with formatted messages built
 * through outOfBoundsMessage or HeadlessUtils, AVC and HEVC codec strings, grid attribute arrays,
 * distance and rounding arithmetic, a compare-and-set retry loop, and predicates over small
 * integer states. The instance side builds a RecognizerFactory for Firebase components, supplies
 * maps to Gson, and completes a Play services task with true. The class has no instance fields, so
 * INSTANCE, FACTORY, DEFAULT and SHARED behave identically.
 */
package app.vision;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.melrofen.digicard.R;

import app.engine.TaskExecutor;
import app.push.FlagProvider;
import app.support.HeadlessUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CodecUtils implements FieldSelector, ObjectConstructor, RemoteCall, ValueSupplier, ComponentFactory {

    public static final CodecUtils INSTANCE = new CodecUtils();

    /**
     * Returns index when 0 <= index < length. Failures are checked in order: a negative index is
     * reported even if length is also negative, then a negative length throws
     * IllegalArgumentException, and otherwise index >= length, so checkIndex(5, 5) throws.
     */
    public static int checkIndex(int index, int length) {
        String msg;
        if (index >= 0 && index < length) {
            return index;
        }
        String format = "%s (%s) must not be negative";
        if (index < 0) {
            msg = HeadlessUtils.formatMessage(format, "index", index);
        } else if (length < 0) {
            StringBuilder sb = new StringBuilder(26);
            sb.append("negative size: ");
            sb.append(length);
            throw new IllegalArgumentException(sb.toString());
        } else {
            format = "%s (%s) must be less than size (%s)";
            msg = HeadlessUtils.formatMessage(format, "index", index, length);
        }
        throw new IndexOutOfBoundsException(msg);
    }

    /**
     * Attribute ids for the grid container. LAYOUT_ATTRS lists the platform layout attributes
     * first, then the per-child cell attributes.
     */
    public static final int[] GRID_ATTRS = { R.attr.alignmentMode, R.attr.columnCount, R.attr.columnOrderPreserved,
            R.attr.orientation, R.attr.rowCount, R.attr.rowOrderPreserved, R.attr.useDefaultMargins };
    public static final int[] LAYOUT_ATTRS = { android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom, R.attr.layout_column,
            R.attr.layout_columnSpan, R.attr.layout_columnWeight, R.attr.layout_gravity, R.attr.layout_row,
            R.attr.layout_rowSpan, R.attr.layout_rowWeight };
    public static final GridLayoutSpec ALIGNMENT_HELPER = new GridLayoutSpec();

    public static final CodecUtils FACTORY = new CodecUtils();

    public static final byte[] NAL_START_CODE = { 0, 0, 0, 1 };
    /**
     * Indexed by profileSpace in hevcCodecString. Index 0 adds nothing, 1 to 3 add A to C, and any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STEREO_LABELS = { "", "A", "B", "C" };

    public static final CodecUtils DEFAULT = new CodecUtils();
    public static final CodecUtils SHARED = new CodecUtils();

    /**
     * Prints each value as at least two uppercase hex digits, so (100, 0, 40) gives "avc1.640028".
     */
    public static String avcCodecString(int profileIdc, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", profileIdc, constraints, level);
    }

    /**
     * Example: profileSpace 0, profileHigh false, profileIdc 1, profileCompat 6, level 93 and
     * constraints {0x90, 0, 0, 0, 0, 0} give "hvc1.1.6.L93.90". profileCompat is printed in hex
     * and level in decimal.
     */
    public static String hevcCodecString(int profileSpace, boolean profileHigh,
                                         int profileIdc, int profileCompat, int[] constraintSet, int level) {
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d",
                STEREO_LABELS[profileSpace], profileIdc, profileCompat,
                profileHigh ? 'H' : 'L', level));
        // Ends as the count of leading constraint bytes to print. The scan starts at index 5, so
        // constraintSet needs at least six entries, and an all-zero set prints no suffix.
        int constraint;
        // Drop trailing zero constraint bytes.
        for (constraint = 6;
             constraint > 0 && constraintSet[constraint - 1] == 0; constraint--) {
        }
        for (int i = 0; i < constraint; i++) {
            sb.append(String.format(".%02X", constraintSet[i]));
        }
        return sb.toString();
    }

    /**
     * Passes when 0 <= start <= end <= length. A start outside 0..length is reported first, then
     * an end outside 0..length, then an end before the start. For example, (2, 1, 5) reports end
     * index 1 as less than start index 2.
     */
    public static void checkRange(int start, int end, int length) {
        String msg;
        if (start < 0 || end < start || end > length) {
            if (start >= 0 && start <= length) {
                if (end < 0 || end > length) {
                    msg = outOfBoundsMessage(end, length, "end index");
                } else {
                    msg = HeadlessUtils.formatMessage(
                            "end index (%s) must not be less than start index (%s)",
                            end, start);
                }
            } else {
                msg = outOfBoundsMessage(start, length, "start index");
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    /**
     * Builds the message but does not throw it, and uses the negative wording first. It throws,
     * with IllegalArgumentException, only when length is negative and index is not.
     */
    public static String outOfBoundsMessage(int index, int length, String name) {
        if (index < 0) {
            return HeadlessUtils.formatMessage("%s (%s) must not be negative", name, index);
        }
        if (length < 0) {
            StringBuilder sb = new StringBuilder(26);
            sb.append("negative size: ");
            sb.append(length);
            throw new IllegalArgumentException(sb.toString());
        }
        return HeadlessUtils.formatMessage("%s (%s) must not be greater than size (%s)",
                name, index, length);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Each call resolves RecognizerSource and TaskExecutor from the container and returns a
        // new RecognizerFactory; nothing is cached here.
        return new RecognizerFactory(container.get(RecognizerSource.class), container.get(TaskExecutor.class));
    }

    @Override
    public Object getSharedInstance() {
        // Reads the provider's current value on every call.
        return FlagProvider.provider.get().value();
    }

    /**
     * Differences are taken in double and the root is narrowed to float, so (0, 0, 3, 4) gives
     * 5.0.
     */
    public static float distance(float x0, float y0, float x1, float y1) {
        double dx = x0 - x1;
        double dy = y0 - y1;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Same as distance, except the differences are computed in int arithmetic before widening.
     */
    public static float distanceInt(int x0, int y0, int x1, int y1) {
        double dx = x0 - x1;
        double dy = y0 - y1;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * The cast truncates toward zero, so shifting by 0.5 away from zero first rounds halves
     * outward: 2.5 gives 3, -2.5 gives -3, and 2.4 gives 2.
     */
    public static int roundHalfAway(float value) {
        return (int) (value < 0.0f ? value - 0.5f : value + 0.5f);
    }

    /**
     * Returns 0 for an empty array. The total wraps on int overflow.
     */
    public static int sum(int[] a) {
        int sum = 0;
        for (int i : a) {
            sum += i;
        }
        return sum;
    }

    /**
     * Retries while the field still holds expected (compared by identity). It returns true once the
     * swap succeeds and false as soon as another value is found.
     */
    public static boolean compareAndSetRetry(
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
            Object holder, Object expected, Object update) {
        while (true) {
            boolean cas = atomicReferenceFieldUpdater.compareAndSet(holder, expected, update);
            if (cas) {
                return true;
            }
            if (atomicReferenceFieldUpdater.get(holder) != expected) {
                return false;
            }
        }
    }

    /**
     * Unlike checkIndex, index == length passes, so (5, 5) returns 5 while (6, 5) throws.
     */
    public static int checkElementIndex(int index, int length) {
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index, length, "index"));
        }
        return index;
    }

    /**
     * True only for states 2, 3 and 7. isThirdGroup covers 4, 5 and 6.
     */
    public static boolean isFirstGroup(final int state) {
        return (state == 2 || state == 7
                || state == 3);
    }

    /**
     * Traced per state: 5 conflicts with every protocol except 5; 6 with every protocol except 5
     * and 6; 4 with every protocol except 4; 3 with protocols 1, 2, 7 and 8; 2 with protocols 1
     * and 8; any other state with none. So (6, 5) is false and (3, 7) is true.
     */
    public static boolean isConflicting(final int state, final int protocol) {
        int effectiveState = state;
        if (state == 5) {
            if (protocol != 5)
                return true;
            effectiveState = 5;
        }
        if (effectiveState == 6) {
            if (protocol != 6 && protocol != 5)
                return true;
            effectiveState = 6;
        }
        if (effectiveState == 4 && protocol != 4) {
            return true;
        }
        if (effectiveState == 3) {
            if (protocol == 2 || protocol == 7
                    || protocol == 1
                    || protocol == 8)
                return true;
        }
        if (effectiveState == 2) {
            if (protocol == 1
                    || protocol == 8)
                return true;
        }
        return false;
    }

    public static boolean isThirdGroup(final int state) {
        return (state == 5
                || state == 6
                || state == 4);
    }

    /**
     * Completes the given TaskCompletionSource with Boolean.TRUE. obj is only cast, so anything
     * other than an Api.Client throws ClassCastException.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        Api.Client client =
                (Api.Client) obj;
        ((TaskCompletionSource) obj2).setResult(Boolean.TRUE);
    }

    @Override
    public Object extractField(Object obj) {
        return ((ResultHolder) obj).value;
    }

    /**
     * Returns a fresh empty LinkedTreeMap on each call, so no two callers share a map.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }

}
