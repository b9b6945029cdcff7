// Stand-in for App Inventor's SimpleObject annotation.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
   /**
    * Required here; App Inventor's SimpleObject defaults external to false.
    */
   boolean external();
}
