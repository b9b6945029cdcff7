// Stand-in for App Inventor's SimpleProperty annotation.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
   /**
    * Required here; App Inventor's SimpleProperty defaults description to an empty string.
    */
   String description();
}
