package app.net;

import android.content.Context;

import com.google.gson.Gson;

import e.f.a.a.a.g_2;

import i.l0.c_2;
import i.t;
import i.v;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.a0;
import k.u;
import k.y;

public final class ApiClientFactory {

  public static y retrofit;
  public static i.y okHttpClient;

  public static y getRetrofit(Context context) {
    // The HTTP client and the retrofit instance are built once and then shared; the checks are not
    // synchronized.
    if (okHttpClient == null) {
      // The editor obtained here is never kept or committed.
      context.getSharedPreferences("com.jalmetor.app.ctrlm.util.settings", Context.MODE_PRIVATE).edit();
      CookieManager cookieManager = new CookieManager();
      cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
      i.y.b_2 builder = new i.y.b_2(new i.y());
      // Three 90-second timeouts are set on the builder.
      builder.y_2 = c_2.d("timeout", 90L, TimeUnit.SECONDS);
      builder.z = c_2.d("timeout", 90L, TimeUnit.SECONDS);
      builder.A = c_2.d("timeout", 90L, TimeUnit.SECONDS);
      // A cookie jar that accepts every cookie, so session cookies carry over between calls.
      builder.i_3 = new v(cookieManager);
      builder.e.add(new JsonHeaderInterceptor());
      okHttpClient = new i.y(builder);
    }
    if (retrofit == null) {
      u platform = u.a;
      ArrayList converterFactories = new ArrayList<>();
      ArrayList callAdapters = new ArrayList<>();
      // This base URL is used for every request.
      a0.b("http://192.168.7.1/", "baseUrl == null");
      t.a_2 urlBuilder = new t.a_2();
      urlBuilder.e(null, "http://192.168.7.1/");
      t baseUrl = urlBuilder.b();
      a0.b(baseUrl, "baseUrl == null");
      List<String> pathSegments = baseUrl.f;
      // The last path segment is empty only when the URL ends in "/", which relative endpoint
      // paths need.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }
      i.y client = okHttpClient;
      a0.b(client, "client == null");
      a0.b(client, "factory == null");
      g_2 callAdapterFactory = new g_2(null);
      a0.b(callAdapterFactory, "factory == null");
      callAdapters.add(callAdapterFactory);
      Gson gsonConverter = new Gson();
      k.b0.a.a_2 converterFactory = new k.b0.a.a_2(gsonConverter);
      a0.b(converterFactory, "factory == null");
      converterFactories.add(converterFactory);
      Executor callbackExecutor = platform.b();
      // Call adapters added here come before the platform defaults.
      ArrayList adapters = new ArrayList<>(callAdapters);
      adapters.addAll(platform.a(callbackExecutor));
      ArrayList converters = new ArrayList<>(1 + converterFactories.size()
          + platform.d());
      // The converter k.a_2 goes first, then Gson, then the platform converters; converters are
      // tried in that order.
      converters.add(new k.a_2());
      converters.addAll(converterFactories);
      converters.addAll(platform.c());
      retrofit = new y(client, baseUrl,
          Collections.unmodifiableList(converters),
          Collections.unmodifiableList(adapters), callbackExecutor, false);

    }
    return retrofit;
  }
}
