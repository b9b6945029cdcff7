// Stand-in for App Inventor's ComponentCategory.
package com.google.appinventor.components.common;

public enum ComponentCategory {
   /**
    * Only EXTENSION exists here, while App Inventor's enum lists every palette category.
    */
   EXTENSION
}
