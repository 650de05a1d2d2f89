/*
 * Native function that starts token tracking, then initializes the VK SDK with the app id read
 * from resources, returning 1 or null on a wrong-thread error.
 */
package com.fenribex.androidext.vk;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

public class PGSocialInitVK implements FREFunction
{
    public FREObject call(FREContext ctx, FREObject[] passedArgs)
    {
        Log.v( "APIVK", "PGSocialInitVK::call");
        FREObject result = null;
        try
        {
            // The cast requires this function's context to be a PGSocialVKContext; tracking starts
            // before init, so token changes from init on raise its status event.
            VKAccessTokenTracker tokenTracker = ((PGSocialVKContext)ctx).getVKAccessTokenTracker();
            tokenTracker.startTracking();
            final Activity act = ctx.getActivity();
            VKSdk.customInitialize(act, act.getResources().getInteger(com.fenribex.air.exten.billing.R.integer.com_vk_sdk_AppId), null);

            result = FREObject.newObject( 1 );
        }
        catch (FREWrongThreadException e)
        {
            Log.v("PGSocialInitVK", "##### AndroidGoogleApi - caught FREWrongThreadException");
            e.printStackTrace();
        }
        // Stays null when the exception was caught.
        return result;
    }
}
