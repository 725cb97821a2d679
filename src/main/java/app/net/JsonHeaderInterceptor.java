package app.net;

import i.b0;
import i.g0;
import i.l0.f.f_2;
import i.u;

import java.io.IOException;

public final class JsonHeaderInterceptor implements u {

  @Override
  public g0 a(u.a_2 chain) throws IOException {
    // The cast assumes the chain is always an f_2, since its fields are read directly.
    f_2 realChain = (f_2) chain;
    b0.a_2 newRequest = new b0.a_2(realChain.f);
    // Both headers are added to every request that goes through this client.
    newRequest.c.a("Accept", "application/json");
    newRequest.c.a("Content-Type", "application/json");
    return realChain.b(newRequest.a(), realChain.b, realChain.c, realChain.d);
  }
}
