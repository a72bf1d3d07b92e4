/*
 * Hands out one fixed context. get and getContext both return the object given to the constructor,
 * so every injection receives that same context.
 */
package app.engine;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the application context.
 */
public final class ContextProvider implements Provider<Context> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public Context get() {
        return this.context;
    }
}
