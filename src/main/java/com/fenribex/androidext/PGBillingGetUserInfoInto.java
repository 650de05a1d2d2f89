/*
 * Returns the purchases in the stored inventory as an FREArray. It pairs with PGBillingGetUserInfo
 * and should run only after its "userinfo" event reports "ok".
 */
package com.fenribex.androidext;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fenribex.androidext.pay.util.Inventory;

public class PGBillingGetUserInfoInto implements FREFunction {
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		FREArray ret = null;
		
		 try {
	    	
	    	 
	    	 PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
	    	 
	    	 Inventory inv =  pegc.getInventory();
	    	 ret = inv.getAllPurchaseFREArray();
	    	 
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
