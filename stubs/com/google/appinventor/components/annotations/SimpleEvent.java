// Stand-in for App Inventor's SimpleEvent annotation.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
   /**
    * Required here; App Inventor's SimpleEvent defaults description to an empty string.
    */
   String description();
}
