package app.engine;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds a message in instance. After build() (isBuilt) the instance is shared, so the next change
 * first replaces it with a copy (copyOnWrite).
 */
public class MessageBuilder {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;
    public boolean isBuilt;

    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (GeneratedMessageLite) defaultInstance.dynamicMethod(4, null);
    }

    public final void copyOnWrite() {
        copyOnWriteInternal();
    }

    /** Replaces instance with a new instance holding the same field values. */
    public void copyOnWriteInternal() {
        GeneratedMessageLite copy = (GeneratedMessageLite) this.defaultInstance.dynamicMethod(4, null);
        try {
            for (Class<?> type = this.instance.getClass(); type != GeneratedMessageLite.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(this.instance));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        this.instance = copy;
    }

    /** Makes instance writable again if it was handed out by build(). */
    public final void ensureWritable() {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
    }

    public GeneratedMessageLite build() {
        this.isBuilt = true;
        return this.instance;
    }
}
