/*
 * Converts the value last stored with setRet into an FREObject. PlayGoogleBillingCallback stores
 * it after a finished purchase or a successful consume, so read it after the matching "sendpay" or
 * "setpay" "ok" event.
 */
package com.fenribex.androidext;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fenribex.androidext.pay.util.Purchase;

public class PGBillingSendPayInto implements FREFunction {
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {

		FREObject ret = null;
		
		 try {
	    	 
	    	 PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
	    	 
	    	 // The cast assumes the stored value is a Purchase.
	    	 Purchase pay =  (Purchase)pegc.getRet();
	    	 ret = pay.getFREObject();
	    	 
	    	 
		} catch (IllegalArgumentException ex) {
			Log.d("billing", ex.toString());
			ex.printStackTrace();
		}
		 catch (IllegalStateException ex)
		 {
			 Log.d("billing", ex.toString());
			 ex.printStackTrace();
		 }
		
		
		return ret;
		
		
		 
	}

}
