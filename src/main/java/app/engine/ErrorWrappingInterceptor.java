package app.engine;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ErrorWrappingInterceptor implements Interceptor {
    public static final ErrorWrappingInterceptor INSTANCE = new ErrorWrappingInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        int i = InterceptorException.marker;
        try {
            Request request = ((RealInterceptorChain) chain).request();
            return ((RealInterceptorChain) chain).proceed(request);
        } catch (Error | RuntimeException e) {
            throw new InterceptorException(e);
        }
    }
}
