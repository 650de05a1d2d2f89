package com.fenribex.androidext.vk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.vk.sdk.api.VKApi;

public class PGSocialUserInfoVK implements FREFunction
{
    /** The status event that carries the answer of users.get. */
    public static final String EVENT = "vkuserinfo";

    public FREObject call(FREContext ctx, FREObject[] passedArgs)
    {
        FREObject result = null;
        try
        {
            Log.v("APIVK", "PGSocialUserInfoVK::call");
            // 1 reports that the request was started; the answer arrives as a status event.
            result = FREObject.newObject( 1 );
            // users.get without parameters asks for the signed-in user; its JSON answer or the
            // error's text arrives as a vkuserinfo event.
            VKApi.users().get().executeWithListener(new PGSocialVKAnswer(ctx, EVENT));
        }
        catch(FREWrongThreadException e)
        {
            Log.v("PGSocialUserInfoVK", "##### AndroidGoogleApi - caught FREWrongThreadException");
            e.printStackTrace();
        }
        return result;
    }
}
