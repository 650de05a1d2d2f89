// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

/** An ActionScript Array; this stand-in keeps its elements. */
public class FREArray extends FREObject {
	private final FREObject[] mElements;

	private FREArray(int length) {
		super(null);
		mElements = new FREObject[length];
	}

	public static FREArray newArray(int length) throws FREWrongThreadException {
		return new FREArray(length);
	}

	public long getLength() {
		return mElements.length;
	}

	public FREObject getObjectAt(long index) {
		return mElements[(int) index];
	}

	public void setObjectAt(long index, FREObject value) {
		mElements[(int) index] = value;
	}
}
