package yt.DeepHost.VPN_Checker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The example start, which plays the App Inventor app; kept out of the test run: mvn test -Dtest=Example [-Dkey=...]
@RunWith(RobolectricTestRunner.class)
public class Example {
   // A screen with the component on it; like blocks, it prints and keeps each event.
   public static class Screen extends Form {
      final List<String> events = new ArrayList<>();
      VPN_Checker checker;

      @Override
      public boolean dispatchEvent(Component component, String eventName, Object... args) {
         events.add(eventName);
         // Prints the checker's Get_IP as it stands at the moment each event fires.
         System.out.println(eventName + ", Get_IP: " + checker.Get_IP());
         return true;
      }
   }

   // Runs the check on a new screen; the clock passes the 3 s delay at once (a slow lookup), then keeps time until an event or a bounded wait ends.
   static Screen check(String key) throws InterruptedException {
      Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
      screen.checker = new VPN_Checker(screen);
      // A null key skips API_Key entirely.
      if (key != null) screen.checker.API_Key(key);
      screen.checker.VPN_Checker();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      // Sleeps in real time as well as idling, because idleFor only moves Robolectric's clock. The
      // wait is capped at 50 rounds of 100 ms, about 5 s, and ends once any event arrives.
      for (int i = 0; i < 50 && screen.events.isEmpty(); i++) {
         Thread.sleep(100);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      return screen;
   }

   @Test
   public void start() throws InterruptedException {
      // System.getProperty gives null when -Dkey is absent, so the check then runs without a key.
      if (check(System.getProperty("key")).events.isEmpty()) System.out.println("No event came");
   }
}
