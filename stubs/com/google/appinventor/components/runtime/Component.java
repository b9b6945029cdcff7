// Stand-in for App Inventor's Component interface.
package com.google.appinventor.components.runtime;

/**
 * Empty here, so any class can pass as a component. App Inventor's interface declares constants
 * and methods such as getDispatchDelegate.
 */
public interface Component {
}
