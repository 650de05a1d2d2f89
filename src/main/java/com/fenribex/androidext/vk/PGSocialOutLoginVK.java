/*
 * Logs the current VK user out, then calls this context's token tracker by hand with the token
 * held before logout as the old token and null as the new one. It returns 1 once that is done, or
 * null when the runtime refuses to create the return value.
 */
package com.fenribex.androidext.vk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;

public class PGSocialOutLoginVK implements FREFunction
{
    public FREObject call(FREContext ctx, FREObject[] passedArgs)
    {
        FREObject result = null;
        try
        {
            Log.v("APIVK", "PGSocialOutLoginVK::call");
            // Read before logout so that the tracker can be given the token that logout dropped.
            VKAccessToken oldToken = VKAccessToken.currentToken();
            VKSdk.logout();
            // The SDK drops the token without telling the trackers, so this context's tracker is told here
            // and sends "vkinit".
            ((PGSocialVKContext)ctx).getVKAccessTokenTracker().onVKAccessTokenChanged(oldToken, null);
            result = FREObject.newObject( 1 );
        }
        catch(FREWrongThreadException e)
        {
            Log.v("PGSocialOutLoginVK", "##### AndroidGoogleApi - caught FREWrongThreadException");
            e.printStackTrace();
        }
        return result;
    }
}
