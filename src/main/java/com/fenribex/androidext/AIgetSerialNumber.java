/*
 * Gives the AIR runtime the device serial from Build.SERIAL, wrapped in an FREObject by this
 * native function.
 */
package com.fenribex.androidext;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class AIgetSerialNumber implements FREFunction {
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		// Stays null if wrapping fails on the wrong thread, so ActionScript receives null.
		FREObject ret = null;
		try {
			String serialNumber = Build.SERIAL;
			ret = FREObject.newObject(serialNumber);
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidGoogleApi - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		return ret;
	}
}
