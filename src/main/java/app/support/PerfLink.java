package app.support;

/**
 * Links one traced task to another; the fallback implementation shares a single instance.
 */
public final class PerfLink {
}
