package yt.DeepHost.VPN_Checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import services.ServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class VPN_CheckerTest {
   private HttpsServer services;

   @After
   public void stop() {
      // Null when a test never started a server, as in servicesDownFiresNothing.
      if (services != null) services.stop(0);
   }

   @Test
   public void addressNotListedIsDisconnected() throws Exception {
      services = ServicesStandIn.start();
      Example.Screen screen = Example.check(null);
      assertEquals(List.of("VPN_Disconnected"), screen.events);
      assertEquals("VPN Disconnected", ShadowToast.getTextOfLatestToast());
      assertEquals("127.0.0.1", screen.checker.Get_IP());
   }

   @Test
   public void listedAddressIsConnected() throws Exception {
      services = ServicesStandIn.start("127.0.0.1");
      assertEquals(List.of("VPN_Connected"), Example.check(null).events);
      assertEquals("VPN Connected", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void keyWithDayUsedUpFinishesLimit() throws Exception {
      services = ServicesStandIn.start();
      // Spends all 1000 of today's queries for key "spent" directly, so any further query with
      // that key today is denied.
      for (int i = 0; i < ServicesStandIn.DAILY_QUERIES; i++) {
         try (InputStream in = new URL("https://proxycheck.io/v2/127.0.0.1?key=spent").openStream()) {
            in.readAllBytes();
         }
      }
      assertEquals(List.of("Today_Limit_Finish"), Example.check("spent").events);
      assertEquals("Today Limit Finish", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void servicesDownFiresNothing() throws Exception {
      // No server is started, so the checker is expected to fire nothing, show no toast and keep
      // an empty address.
      Example.Screen screen = Example.check(null);
      assertEquals(List.of(), screen.events);
      assertNull(ShadowToast.getTextOfLatestToast());
      assertEquals("", screen.checker.Get_IP());
   }
}
