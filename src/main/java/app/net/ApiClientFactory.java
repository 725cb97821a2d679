package app.net;

import android.content.Context;

import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {

  public static Retrofit retrofit;
  public static OkHttpClient okHttpClient;

  public static Retrofit getRetrofit(Context context) {
    // The HTTP client and the retrofit instance are built once and then shared; the checks are not
    // synchronized.
    if (okHttpClient == null) {
      CookieManager cookieManager = new CookieManager();
      cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // Three 90-second timeouts are set on the builder.
      builder.connectTimeout(90L, TimeUnit.SECONDS);
      builder.readTimeout(90L, TimeUnit.SECONDS);
      builder.writeTimeout(90L, TimeUnit.SECONDS);
      // A cookie jar that accepts every cookie, so session cookies carry over between calls.
      builder.cookieJar(new JavaNetCookieJar(cookieManager));
      builder.interceptors().add(new JsonHeaderInterceptor());
      okHttpClient = builder.build();
    }
    if (retrofit == null) {
      // The settings may point the client at another lift controller than the fixed address.
      String url = context.getSharedPreferences("com.jalmetor.app.ctrlm.util.settings", Context.MODE_PRIVATE)
          .getString("baseUrl", "http://192.168.7.1/");
      // This base URL is used for every request.
      HttpUrl baseUrl = HttpUrl.get(url);
      List<String> pathSegments = baseUrl.pathSegments();
      // The last path segment is empty only when the URL ends in "/", which relative endpoint
      // paths need.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }
      // Call adapters added here come before the platform defaults.
      // Retrofit's built-in converters go first, then Gson, then the platform converters; converters are
      // tried in that order.
      retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create(new Gson())).build();

    }
    return retrofit;
  }
}
