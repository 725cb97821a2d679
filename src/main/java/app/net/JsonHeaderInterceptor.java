/*
 * OkHttp interceptor that adds JSON Accept and Content-Type headers to each request before passing
 * it on. addHeader appends, so existing headers keep their values.
 */
package app.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class JsonHeaderInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder newRequest = chain.request().newBuilder();
    newRequest.addHeader("Accept", "application/json");
    newRequest.addHeader("Content-Type", "application/json");
    return chain.proceed(newRequest.build());
  }
}
