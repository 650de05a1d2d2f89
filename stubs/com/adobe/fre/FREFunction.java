// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

/** A native function that ActionScript calls through a context. */
public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] passedArgs);
}
