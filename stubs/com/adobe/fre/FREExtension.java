// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

/** The entry point that the runtime loads; it hands out contexts by id. */
public interface FREExtension {
	void initialize();

	FREContext createContext(String extId);

	void dispose();
}
