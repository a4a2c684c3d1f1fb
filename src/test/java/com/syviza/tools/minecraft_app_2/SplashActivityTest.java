/*
 * Drives Splash_Activity against a MockWebServer and checks where it sends the user. With a
 * configuration it turns ads on and reaches AcceptPrivacyPolicy after the interstitial step.
 * Offline it sends no request, and a failed request turns ads off and lets the stored firstTime
 * flag choose the screen.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.syviza.tools.minecraft_app_2.Utils.ApiClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The server starts first so its URL exists before ApiClient.baseUrl points at it; clients
        // built afterwards send their requests there.
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        // Connected, because the splash asks for a configuration only when online.
        AppState.connect();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aConfigurationTurnsAdsOnAndTheFirstRunReachesConsentAfterTheInterstitial() throws Exception {
        // One queued answer serves the single POST the splash makes.
        server.enqueue(new MockResponse().setBody(AppState.config("admob", 3, "")));
        Robolectric.buildActivity(Splash_Activity.class).setup();

        // nextScreen waits on the real HTTP call; with no stored flag the app goes to consent,
        // whether the interstitial loads and closes or fails.
        Intent next = AppState.nextScreen();
        assertEquals(AcceptPrivacyPolicy.class.getName(), next.getComponent().getClassName());
        assertTrue(Splash_Activity.adsEnabled);
        assertEquals("admob", Splash_Activity.adNetwork);
        assertEquals("inter-1", Splash_Activity.adConfig.getInterstitialId());
        // The body is the multipart form, which must hold a package_name part carrying the app's
        // package name.
        String form = server.takeRequest().getBody().readUtf8();
        assertTrue(form.contains("name=\"package_name\""));
        assertTrue(form.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void offlineTheSplashTurnsAdsOffAndMovesOnWithoutAskingForAConfiguration() throws Exception {
        // reset makes the device offline again, undoing setUp's connect; adsEnabled is then set
        // true so the test can see the splash turn it off.
        AppState.reset();
        Splash_Activity.adsEnabled = true;
        Robolectric.buildActivity(Splash_Activity.class).setup();

        assertEquals(AcceptPrivacyPolicy.class.getName(), AppState.nextScreen().getComponent().getClassName());
        assertFalse(Splash_Activity.adsEnabled);
        // No request reached the server, so the online check comes before any call.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void noConfigurationTurnsAdsOffAndTheStoredFlagOpensTheHomeScreenAtOnce() throws Exception {
        // commit writes synchronously, so the flag is stored before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
        // A 404 reaches Retrofit as a response that is not successful and has no parsed body,
        // which the splash treats as no configuration.
        server.enqueue(new MockResponse().setResponseCode(404));
        Robolectric.buildActivity(Splash_Activity.class).setup();

        Intent next = AppState.nextScreen();
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(Splash_Activity.adsEnabled);
    }
}
