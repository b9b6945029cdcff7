// Stand-in for App Inventor's Form: the screen, an Activity that is its own container.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Extends Activity directly, while App Inventor's Form extends its own compat activity class.
 */
public class Form extends Activity implements ComponentContainer {
   public Form $form() {
      return this;
   }

   public Activity $context() {
      return this;
   }

   // Receives each event of the screen's components; a screen overrides it, as its blocks do.
   public boolean dispatchEvent(Component component, String eventName, Object... args) {
      return false;
   }
}
