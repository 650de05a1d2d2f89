// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

/** An ActionScript value; this stand-in keeps the Java value it was made from. */
public class FREObject {
	private final Object mValue;

	protected FREObject(Object value) {
		mValue = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		// Non-strings throw ClassCastException here, where AIR throws FRETypeMismatchException.
		return (String) mValue;
	}

	@Override
	public String toString() {
		return String.valueOf(mValue);
	}
}
