/*
 * Gives the AIR runtime the device manufacturer from Build.MANUFACTURER, wrapped in an FREObject
 * by this native function.
 */
package com.fenribex.androidext;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class AIgetManufacturer implements FREFunction{

	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		// Stays null if wrapping fails on the wrong thread, so ActionScript receives null.
		FREObject ret = null;
		try {
			String manufact = Build.MANUFACTURER;
			ret = FREObject.newObject(manufact);
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidGoogleApi - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		return ret;
	}

}
