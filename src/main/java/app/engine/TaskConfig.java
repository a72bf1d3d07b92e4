package app.engine;

/**
 * Settings of a task.
 */
public final class TaskConfig {
}
