/*
 * Entry point of the AIR extension. It maps a context id to one of four contexts, creating each on
 * first request and returning the same instance for later requests with that id. "vk_social",
 * "info" and "odnoklassniki" pick their own contexts, and every other id falls to the billing
 * context. dispose clears all four references, so the next createContext builds fresh instances.
 */
package com.fenribex.androidext;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.fenribex.androidext.ok.PlayGoogleOdnoklassnikiContext;
import com.fenribex.androidext.vk.PGSocialVKContext;

public class PlayGoogleExtension implements FREExtension {

	private PlayGoogleExtensionContext m_context = null;
	private PlayGoogleOdnoklassnikiContext m_odnoklassniki_api = null;
	private PGSocialVKContext m_social_vk = null;
	private AndroidInfoContext m_info = null;
	
	@Override
	public void initialize() {
	}

	@Override
	public void finalize() {
	}

	@Override
	public FREContext createContext(String extId) {
		
		Log.v("APIVK","createContext() extId = " + extId);
		
		FREContext result = null;
		// extId must not be null, since equals is called on it directly.
		if (extId.equals("vk_social"))
		{
			Log.v("APIVK","extId.equals(\"vk_social\")");
			if (m_social_vk == null) 
		      {
				Log.v("APIVK","m_social_vk = new PGSocialVKContext();");
				
		        m_social_vk = new PGSocialVKContext();
		        
		        Log.v("APIVK","m_social_vk = " + m_social_vk);
		        
		      }

		      result = m_social_vk;
		}
		else if (extId.equals("info"))
		{
			Log.v("APIVK","extId.equals(\"info\") ");
			if (m_info == null) 
			      { 
					m_info = new AndroidInfoContext();
					
			      }

			      result = m_info;
		}else if (extId.equals("odnoklassniki"))
		{
			Log.v("APIVK","extId.equals(\"odnoklassniki\") ");
			if (m_odnoklassniki_api == null) 
		      {
		        m_odnoklassniki_api = new PlayGoogleOdnoklassnikiContext();
		        
		      }

		      result = m_odnoklassniki_api;
			
		}
		else
		{
			// Catch-all branch: any unrecognised id, for example "billing", receives the shared
			// PlayGoogleExtensionContext.
			if (m_context == null)
			{
				Log.v("APIVK","if(m_context == null) ");
				m_context = new PlayGoogleExtensionContext();
				
			}
			
			result =  m_context;
		}
		return result;
		
		 
	}

	@Override
	public void dispose() {
		m_context = null;
		m_social_vk = null;
		m_info = null;
		m_odnoklassniki_api = null;
	}

}
