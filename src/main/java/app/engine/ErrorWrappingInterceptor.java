/*
 * OkHttp interceptor that passes each request on unchanged. Any Error or RuntimeException thrown
 * further down the chain is turned into an InterceptorException, while IOExceptions pass through
 * as they are.
 */
package app.engine;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ErrorWrappingInterceptor implements Interceptor {
    public static final ErrorWrappingInterceptor INSTANCE = new ErrorWrappingInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        int i = InterceptorException.marker;
        try {
            Request request = chain.request();
            return chain.proceed(request);
        } catch (Error | RuntimeException e) {
            throw new InterceptorException(e);
        }
    }
}
