/*
 * Checks the extension under Robolectric in three ways. GetVersionCode's main must print the app's
 * version name. createContext must hand out one cached context per id until dispose. The info
 * context's functions must report the device's manufacturer and serial number.
 */
package com.fenribex.androidext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Build;

import air.com.fenribex.stoodno.google.GetVersionCode;

import com.adobe.fre.FREContext;
import com.fenribex.androidext.ok.PlayGoogleOdnoklassnikiContext;
import com.fenribex.androidext.vk.PGSocialVKContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class PlayGoogleExtensionTest {

	@Test
	public void versionCodePrintsTheManifestVersion() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured in memory with autoflush, so the printed text is complete once main
		// returns.
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restored in finally so that a throwing main does not leave later tests writing into
			// the buffer.
			System.setOut(out);
		}
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// trim drops the line end that printing adds.
		assertEquals(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0).versionName,
				printed.toString().trim());
	}

	@Test
	public void eachIdGivesItsContextUntilDispose() throws Exception {
		PlayGoogleExtension extension = new PlayGoogleExtension();
		// ids and types are parallel arrays: the context made for ids[i] must be exactly of class
		// types[i].
		String[] ids = {"vk_social", "info", "odnoklassniki", "billing"};
		Class<?>[] types = {PGSocialVKContext.class, AndroidInfoContext.class, PlayGoogleOdnoklassnikiContext.class,
				PlayGoogleExtensionContext.class};
		FREContext[] first = new FREContext[ids.length];
		for (int i = 0; i < ids.length; i++) {
			first[i] = extension.createContext(ids[i]);
			assertEquals(types[i], first[i].getClass());
			// A second call with the same id must yield the very same instance.
			assertSame(first[i], extension.createContext(ids[i]));
		}
		extension.dispose();
		for (int i = 0; i < ids.length; i++) {
			// After dispose every id must yield a fresh context.
			assertNotSame(first[i], extension.createContext(ids[i]));
		}
	}

	@Test
	public void infoFunctionsReturnTheDevice() throws Exception {
		ShadowBuild.setManufacturer("Acme");
		// SERIAL is a static field of Build, so it is set through reflection.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN-42");
		HostExample host = new HostExample();
		assertEquals("Acme", host.call("info", "getManufacturer").getAsString());
		assertEquals("SN-42", host.call("info", "getSerialNumber").getAsString());
	}
}
