package com.fenribex.androidext.vk;

import com.adobe.fre.FREContext;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

/**
 * Sends a VK API answer as a status event: the response's JSON, or the error's text.
 */
public class PGSocialVKAnswer extends VKRequest.VKRequestListener
{
    private final FREContext m_ctx;
    /**
     * Used as the event code for answers and errors alike, so listeners tell them apart only by
     * the text.
     */
    private final String m_code;

    public PGSocialVKAnswer(FREContext ctx, String code)
    {
        m_ctx = ctx;
        m_code = code;
    }

    @Override
    public void onComplete(VKResponse response)
    {
        m_ctx.dispatchStatusEventAsync(m_code, response.json.toString());
    }

    @Override
    public void onError(VKError error)
    {
        m_ctx.dispatchStatusEventAsync(m_code, error.toString());
    }
}
