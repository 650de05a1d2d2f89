/*
 * Returns the SKU details from the inventory stored on the billing context as an FREArray. The
 * inventory is set by PlayGoogleBillingCallback after a successful query, so call this only after
 * that query's "ok" event.
 */
package com.fenribex.androidext;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fenribex.androidext.pay.util.Inventory;

public class PGBillingGetItemsInto implements FREFunction {
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREArray ret = null;
		
		 try {
	    	 
	    	 // The cast requires the billing context, which PlayGoogleExtension hands out for any
	    	 // unrecognised context id.
	    	 PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
	    	 
	    	 Inventory inv =  pegc.getInventory();
	    	 ret = inv.getAllSkuDetailsFREArray();
	    	 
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
