/*
 * Native function that launches VK login from the host activity with the shared scope list,
 * returning 1, or null on a wrong-thread error.
 */
package com.fenribex.androidext.vk;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.vk.sdk.VKSdk;

public class PGSocialLoginVK implements FREFunction
{
    public FREObject call(FREContext ctx, FREObject[] passedArgs)
    {
        FREObject result = null;
        try
        {
            Log.v("APIOK", "PGSocialLoginVK::call");
            // The result is built before login, so if newObject throws, login never starts and
            // null is returned.
            result = FREObject.newObject( 1 );
            final Activity act = ctx.getActivity();
            // This only starts the login flow, so the returned 1 does not mean the user signed in.
            VKSdk.login(act, PGSocialVKContext.m_MyScope);
            Log.v("APIOK", "PGSocialLoginVK::VKSdk.login - run VKSdk.login");
        }
        catch(FREWrongThreadException e)
        {
            Log.v("PGSocialLoginVK", "##### AndroidGoogleApi - caught FREWrongThreadException");
            e.printStackTrace();
        }
        return result;
    }
}
