package app.parse;

import java.util.List;

/**
 * A named entry with its importance and its frames, as FrameBundleAdapter reads it.
 */
public final class FrameBundle {
    public final String name;
    public final int importance;
    public final List<Object> frames;

    public FrameBundle(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class Builder {
        public String name;
        public int importance;
        public List<Object> frames;

        public FrameBundle build() {
            return new FrameBundle(name, importance, frames);
        }
    }
}
