/*
 * Routes requests by name to registered handlers. The no-argument constructor creates the HashMap,
 * sets an s3.h0_2 as the fallback and registers seven handlers. resolve returns any value that is
 * not an s3.q_2 unchanged. For an s3.q_2, it looks up the request's c string and calls a with that
 * string, the form and the d list on the matching handler or the fallback.
 */
package app.consent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import s3.d5_2;
import s3.f4_2;
import s3.y_2;

public final class RequestRouter {

  // Holds the handler map, or a component when built with the second constructor.
  public final Object handlers;
  public Object defaultHandler;

  public RequestRouter() {
    handlers = new HashMap<>();
    defaultHandler = new s3.h0_2();
    registerHandler(new s3.v_2());
    registerHandler(new s3.x_2());
    registerHandler(new y_2());
    registerHandler(new s3.b0());
    registerHandler(new s3.f0_2());
    registerHandler(new s3.g0_2());
    registerHandler(new s3.i0_2());
  }

  /**
   * resolve and registerHandler cast handlers to Map and use defaultHandler, so they need an
   * instance built by the no-argument constructor.
   */
  public RequestRouter(ConsentComponentImpl component) {
    this.handlers = component;
  }

  public s3.p_2 resolve(f4_2 consentForm, s3.p_2 responseData) {
    d5_2.c(consentForm);
    if (responseData instanceof s3.q_2) {
      s3.q_2 request = (s3.q_2) responseData;
      ArrayList args = request.d;
      String rpcName = request.c;

      // Unregistered names go to the default handler.
      return (((Map) handlers).containsKey(rpcName)
              ? (s3.w_2) ((Map) handlers).get(rpcName)
              : (s3.h0_2) defaultHandler)
          .a(rpcName, consentForm, args);
    }
    return responseData;
  }

  /**
   * Each handler is stored under the string form of every entry in its a list. A later
   * registration with the same path replaces an earlier one, so registration order decides the
   * winner.
   */
  public void registerHandler(s3.w_2 handler) {
    for (s3.j0_2 pathPattern : (List<s3.j0_2>) handler.a) {
      String path = pathPattern.zzb().toString();
      ((Map) handlers).put(path, handler);
    }
  }
}
