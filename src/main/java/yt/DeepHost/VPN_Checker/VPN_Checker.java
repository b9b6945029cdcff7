/*
 * Adds an App Inventor component that finds the device's public IP and then asks proxycheck.io
 * whether that address is a VPN or proxy. VPN_Checker() starts the Get_IP task, which stores the
 * address in IP. A handler waits 3 s, then polls until that task is done, and only then starts
 * Get_VPN with a URL built from IP and API. Get_VPN searches the reply text and fires
 * VPN_Disconnected, VPN_Connected or Today_Limit_Finish, each with a toast.
 */
package yt.DeepHost.VPN_Checker;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@DesignerComponent(
   version = VPN_Checker.VERSION,
   category = ComponentCategory.EXTENSION,
   nonVisible = true,
   iconName = "http://extension-icons.example/div/image/ic.png",
   description = "<p>Nimbus Labs - VPN Checker Extension - Get Your API Key - <br><br> <a href = \"http://proxycheck.io\" target = \"_blank\">http://proxycheck.io</a> <br><br> <a href = \"https://channel.example/extensions\" target = \"_blank\">Youtube Channel Link</a> </a></p>")
@SimpleObject(external = true)
public final class VPN_Checker extends AndroidNonvisibleComponent implements Component {
   /**
    * The DesignerComponent annotation reads this constant as its version.
    */
   public static final int VERSION = 1;
   private static final String LOG_TAG = "VPN_Checker";
   /**
    * Stays empty until the first lookup finishes; Get_IP.onPostExecute writes it on the main
    * thread, and both the request URL and Get_IP() read it.
    */
   private String IP = "";
   /**
    * Goes into the query string as written, without URL encoding, so a key containing & or # would
    * change the request.
    */
   private String API = "YOUR_API_KEY";
   private ComponentContainer container;
   private Context context;
   private final Activity activity;

   public VPN_Checker(ComponentContainer container) {
      super(container.$form());
      Log.d(LOG_TAG, "VPN_Checker Created");
      this.container = container;
      this.context = container.$context();
      this.activity = (Activity)container.$context();
   }

   @SimpleEvent(
      description = "Nimbus Labs - VPN Checker Extension"
   )
   public void VPN_Connected() {
      // The dispatched name matches the method name, which is how the block's event handler is
      // found.
      EventDispatcher.dispatchEvent(this, "VPN_Connected");
   }

   @SimpleEvent(
      description = "Nimbus Labs - VPN Checker Extension"
   )
   public void VPN_Disconnected() {
      EventDispatcher.dispatchEvent(this, "VPN_Disconnected");
   }

   @SimpleEvent(
           description = "Nimbus Labs - VPN Checker Extension"
   )
   public void Today_Limit_Finish() {
      EventDispatcher.dispatchEvent(this, "Today_Limit_Finish");
   }

   @SimpleFunction
   public void VPN_Checker() {
      // A new task is built on each call because an AsyncTask instance can be executed only once;
      // overlapping calls run independent chains and each can fire events.
      VPN_Checker.Get_IP task1 = new VPN_Checker.Get_IP();
      task1.execute("https://api.ipify.org/");
      // Give the public IP lookup time to finish before querying the proxy check
      Handler handler = new Handler();
      // The Handler belongs to the calling thread's looper, so run() and the status check happen
      // on that thread.
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            // Until the lookup has finished, IP is empty or stale: look again in 100 ms.
            if (task1.getStatus() != AsyncTask.Status.FINISHED) {
               handler.postDelayed(this, 100);
               return;
            }
            VPN_Checker.Get_VPN task2 = new VPN_Checker.Get_VPN();
            // If the lookup failed, IP is "" and the path ends in "/v2/" with no address.
            String url = "https://proxycheck.io/v2/" + IP +"?key=" + API + "&vpn=1&asn=1&node=1&time=1&inf=0&port=1&seen=1&days=7&tag=msg";
            task2.execute(url);
         }
      }, 3000);
   }

   @SimpleFunction(description = "Nimbus Labs - VPN Checker Extension")
   public String Get_IP() {
      return this.IP;
   }

   @SimpleProperty(description = "Nimbus Labs - VPN Checker Extension")
   public void API_Key(String Key) {
      this.API = Key;
   }

   private class Get_IP extends AsyncTask<String, Void, String> {

      private Get_IP() {
      }

      /**
       * Runs off the main thread and joins the reply's lines with no separator. If the request
       * throws, it returns whatever was read before the failure, often "".
       */
      protected String doInBackground(String... urls) {
         String response = "";

         for (String url : urls) {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);

            try {
               HttpResponse execute = client.execute(httpGet);
               InputStream content = execute.getEntity().getContent();
               BufferedReader buffer = new BufferedReader(new InputStreamReader(content));

               String s;
               while((s = buffer.readLine()) != null) {
                  response = response + s;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            // Shuts down each client after its URL, whether or not the request succeeded.
            client.getConnectionManager().shutdown();
         }

         return response;
      }

      protected void onPostExecute(String result) {
         // Html.fromHtml turns any entities in the reply into plain text before it is stored.
         VPN_Checker.this.IP = Html.fromHtml(result).toString();
      }
   }

   private class Get_VPN extends AsyncTask<String, Void, String> {

      private Get_VPN() {
      }

      protected String doInBackground(String... urls) {
         String response = "";

         for (String url : urls) {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);

            try {
               HttpResponse execute = client.execute(httpGet);
               InputStream content = execute.getEntity().getContent();
               BufferedReader buffer = new BufferedReader(new InputStreamReader(content));

               String s;
               while((s = buffer.readLine()) != null) {
                  response = response + s;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            client.getConnectionManager().shutdown();
         }

         return response;
      }

      protected void onPostExecute(String result) {
         String get_vpn = Html.fromHtml(result).toString();
         // The match is on an exact substring with one space after the colon, so a reply formatted
         // differently matches neither proxy test. The "no" test comes first. If no branch
         // matches, as with an empty reply, no event fires and no toast appears.
         if (get_vpn.contains("\"proxy\": \"no\"")) {
            VPN_Checker.this.VPN_Disconnected();
            Toast.makeText(container.$context(), "VPN Disconnected", Toast.LENGTH_SHORT).show();
         } else if (get_vpn.contains("\"proxy\": \"yes\"")) {
            VPN_Checker.this.VPN_Connected();
            Toast.makeText(container.$context(), "VPN Connected", Toast.LENGTH_SHORT).show();
         } else if (get_vpn.contains("1,000")) {
            VPN_Checker.this.Today_Limit_Finish();
            Toast.makeText(container.$context(), "Today Limit Finish", Toast.LENGTH_SHORT).show();
         }
      }
   }
}
