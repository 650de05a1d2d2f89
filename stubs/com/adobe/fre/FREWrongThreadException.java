// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

/** Thrown by the runtime when an FRE object is used off the thread that called the function. */
public class FREWrongThreadException extends Exception {
	private static final long serialVersionUID = 1L;
}
