// Stand-in for App Inventor's EventDispatcher: hands each event to the component's Form.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      // Goes straight to the component's form through a cast, so only AndroidNonvisibleComponent
      // subclasses can fire. App Inventor routes the event through the handlers registered for it.
      return ((AndroidNonvisibleComponent)component).form.dispatchEvent(component, eventName, args);
   }
}
