/*
 * Checks the ad rules of the sections screen and the list screens by driving them under
 * Robolectric with statics set through AppState. Every test starts from AppState.reset, sets ads
 * on with AppState.adsOn, opens MainActivity, then switches sections and reads
 * Splash_Activity.adStep, AdManager.interstitialAd and the started intents. The cases are an
 * interstitial falling due, an empty slot that opens the configured link instead, a network other
 * than admob, and a device where the link's target cannot be resolved.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.itgarage.addonsforminecraft.pe.mod.R;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.ui.maps.Maps_Fragment;
import com.syviza.tools.minecraft_app_2.ui.skins.SkinsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Runs the main looper after setup, so posted work such as the interstitial preload has
     * happened before the test reads any state.
     */
    private static MainActivity openSections() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theBannerCarriesTheConfiguredUnitAndTheInterstitialShowsWhenTheCounterReachesTheInterval() {
        // Connected, so the preload can run. adStep starts at 1: the maps switch raises it to 2
        // without a show, and the skins switch, with the counter at the interval 2, shows the ad
        // and sets adStep back to 1.
        AppState.connect();
        AppState.adsOn(AppState.config("admob", 2, ""));
        MainActivity activity = openSections();
        // The banner container's first child is the AdView, whose unit must be the configured
        // bannerId, banner-1.
        assertEquals("banner-1", ((AdView) ((RelativeLayout) activity.findViewById(R.id.banner)).getChildAt(0)).getAdUnitId());
        assertNotNull("the sections preload an interstitial", AdManager.interstitialAd);

        assertEquals(Maps_Fragment.class, MainActivityTest.select(activity, R.id.navigation_maps).getClass());
        assertEquals(2, Splash_Activity.adStep);
        // Kept so the slot can be compared by identity after the show.
        InterstitialAd due = AdManager.interstitialAd;
        assertNotNull(due);

        assertEquals(SkinsFragment.class, MainActivityTest.select(activity, R.id.navigation_skins).getClass());
        assertEquals(1, Splash_Activity.adStep);
        assertNotNull("the next interstitial loads", AdManager.interstitialAd);
        // assertNotSame proves the slot now holds the ad from the reload that AdManager starts as
        // soon as an ad shows.
        assertNotSame("a shown interstitial is not shown twice", due, AdManager.interstitialAd);
    }

    @Test
    public void withNoAdLoadedOrLoadingTheSectionOpensAndThenTheConfiguredLink() {
        // Not connected, since reset leaves the network null, so nothing is loaded or loading;
        // interval 1 makes the very first switch due.
        AppState.adsOn(AppState.config("admob", 1, "https://example.org/more"));
        MainActivity activity = openSections();

        assertEquals(Maps_Fragment.class, MainActivityTest.select(activity, R.id.navigation_maps).getClass());
        // With no ad ready, the due step starts a view intent for customTabUrl aimed at a fixed
        // browser package, and the counter is back at 1.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/more", link.getDataString());
        assertEquals("com.android.chrome", link.getPackage());
        assertEquals(1, Splash_Activity.adStep);
    }

    @Test
    public void withAnotherAdNetworkEveryScreenMovesOnWhenAnAdFallsDueAsWithoutAnAd() {
        // A network other than admob: Start_Activity's r1 button must still open MainActivity
        // within the one second the looper is advanced.
        AppState.adsOn(AppState.config("other", 1, ""));
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.r1).performClick();
        // idleFor also runs tasks posted with a delay, so a screen change that waits before
        // starting still happens inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        MainActivity sections = openSections();
        assertEquals(Maps_Fragment.class, MainActivityTest.select(sections, R.id.navigation_maps).getClass());
        // Both sections' more buttons must open the list within the two seconds the looper is
        // advanced.
        for (int item : new int[] {R.id.navigation_maps, R.id.navigation_skins}) {
            MainActivityTest.select(sections, item).requireView().findViewById(R.id.btn_more).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(All_cat_image.class.getName(), shadowOf(sections).getNextStartedActivity().getComponent().getClassName());
        }

        // In the category 1 list with the same settings, a tap on row 0 opens the detail screen
        // and back starts MainActivity.
        All_cat_image list = CategoryTest.open(1);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imageView).performClick();
        assertEquals(img_info_Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // With interval 1 every navigation is due, yet each one moved on without an ad and the
        // counter ends at 1.
        assertEquals(1, Splash_Activity.adStep);
    }

    @Test
    public void withoutChromeTheScreenStillOpensAndTheLinkIsLeftOut() {
        // checkActivities(true) is set after setup, so startActivity then throws
        // ActivityNotFoundException for an intent that no installed activity resolves; the screens
        // must still open and start nothing else.
        AppState.adsOn(AppState.config("admob", 3, "https://example.org/more"));
        MainActivity activity = openSections();
        shadowOf(activity).getNextStartedActivity(); // the permission request
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Maps_Fragment.class, MainActivityTest.select(activity, R.id.navigation_maps).getClass());
        assertNull(shadowOf(activity).getNextStartedActivity());

        All_cat_image list = CategoryTest.open(2);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imageView).performClick();
        assertEquals(img_info_Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // No second intent, so the link was not started alongside the detail screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
