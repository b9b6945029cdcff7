// Stand-in for App Inventor's DesignerComponent annotation.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
   int version();
   ComponentCategory category();
   boolean nonVisible();
   /**
    * description, nonVisible and iconName must be given here, while App Inventor's annotation
    * gives them defaults.
    */
   String iconName();
   String description();
}
