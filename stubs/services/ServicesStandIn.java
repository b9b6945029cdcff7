// Stand-in for the two outside services VPN_Checker calls: api.ipify.org and proxycheck.io.
package services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class ServicesStandIn {
   public static final int DAILY_QUERIES = 1000;

   /**
    * Serves both hosts on 127.0.0.1:443, with the key store that javax.net.ssl.keyStore names,
    * until stopped; an address in vpnExits is answered as a proxy.
    */
   public static HttpsServer start(String... vpnExits) throws Exception {
      System.setProperty("sun.net.httpserver.nodelay", "true"); // else each answer waits ~40 ms
      List<String> exits = Arrays.asList(vpnExits);
      Map<String, Integer> queries = new HashMap<>();
      HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
      server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
      server.createContext("/", ex -> {
         String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery(), key = "";
         if (!path.startsWith("/v2/")) {
            // Any other path gets the caller's address as this loopback-bound socket sees it, so a
            // loopback address, whereas ipify returns the caller's public address.
            reply(ex, ex.getRemoteAddress().getAddress().getHostAddress());
            return;
         }
         String ip = path.substring(4);
         for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("key=")) key = pair.substring(4);
         }
         int count = queries.merge(LocalDate.now() + " " + key, 1, Integer::sum); // one thread serves all
         // An address counts as a proxy here only if it was passed to start, while proxycheck.io
         // decides from its own data.
         reply(ex, "{\n    " + (count > DAILY_QUERIES ? "\"status\": \"denied\",\n    \"message\": \"All 1,000 free queries of today are used up.\""
            : ip.isEmpty() ? "\"status\": \"error\",\n    \"message\": \"No address given.\""
            : "\"status\": \"ok\",\n    \"" + ip + "\": {\n        \"proxy\": \"" + (exits.contains(ip) ? "yes" : "no") + "\"\n    }") + "\n}");
      });
      server.start();
      return server;
   }

   private static void reply(HttpExchange ex, String body) throws IOException {
      byte[] bytes = body.getBytes("UTF-8");
      ex.sendResponseHeaders(200, bytes.length);
      ex.getResponseBody().write(bytes);
      ex.close();
   }

   public static void main(String[] args) throws Exception {
      System.setProperty("javax.net.ssl.keyStore", "stubs/services.p12");
      System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
      start(args);
      System.out.println("Serving on 127.0.0.1:443, VPN exits: " + Arrays.toString(args));
   }
}
