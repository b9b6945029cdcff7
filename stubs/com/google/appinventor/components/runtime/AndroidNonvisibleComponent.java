// Stand-in for App Inventor's AndroidNonvisibleComponent.
package com.google.appinventor.components.runtime;

/**
 * Unlike App Inventor's class, this stub does not implement Component, so a subclass must declare
 * Component itself to be passed to EventDispatcher.
 */
public abstract class AndroidNonvisibleComponent {
   protected final Form form;

   protected AndroidNonvisibleComponent(Form form) {
      this.form = form;
   }
}
