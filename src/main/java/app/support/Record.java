package app.support;

/**
 * A value made by a builder; HeadlessUtils.apply finishes the builders handed to it.
 */
public interface Record {
    interface Builder {
        Object build();
    }
}
