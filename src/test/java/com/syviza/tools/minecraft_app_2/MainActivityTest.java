/*
 * Checks the bottom-navigation sections screen with ads off: each item shows its fragment and
 * title, back leads to Start_Activity, and each more button opens All_cat_image for its category
 * after a delay. Leaving before that delay must open nothing. ITEMS, TITLES and SECTIONS are
 * parallel arrays, and select is shared with AdRulesTest.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itgarage.addonsforminecraft.pe.mod.R;
import com.syviza.tools.minecraft_app_2.ui.addons.AddonsFragment;
import com.syviza.tools.minecraft_app_2.ui.maps.Maps_Fragment;
import com.syviza.tools.minecraft_app_2.ui.seeds.SeedsFragment;
import com.syviza.tools.minecraft_app_2.ui.skins.SkinsFragment;
import com.syviza.tools.minecraft_app_2.ui.textures.TexturesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: index i pairs with TITLES[i] and SECTIONS[i], and i + 1 is the cat_pos that
     * section sends, so addons is 1 and seeds 5.
     */
    private static final int[] ITEMS = {R.id.navigation_addons, R.id.navigation_maps, R.id.navigation_textures,
            R.id.navigation_skins, R.id.navigation_seeds};
    private static final String[] TITLES = {"Addons", "Maps", "Textures", "Skins", "Seeds"};
    private static final Class<?>[] SECTIONS = {AddonsFragment.class, Maps_Fragment.class, TexturesFragment.class,
            SkinsFragment.class, SeedsFragment.class};

    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Selects through the BottomNavigationView as a tap would, runs pending work so the fragment
     * transaction commits, then returns the fragment now hosted.
     */
    static Fragment select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
    }

    @Test
    public void eachItemShowsItsSectionAndTitleAndBackLeadsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop ends on addons, the first item, before back is pressed.
        for (int i = ITEMS.length - 1; i >= 0; i--) {
            assertEquals(SECTIONS[i], select(activity, ITEMS[i]).getClass());
            assertEquals(TITLES[i], ((TextView) activity.findViewById(R.id.title)).getText().toString());
        }
        activity.onBackPressed();
        assertEquals(Start_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSectionLeftBeforeItsDelayedMoreRunsOpensNothing() {
        for (int item : ITEMS) {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            // Draining it here means the final assertNull checks only what the more button might
            // start.
            shadowOf(screen.get()).getNextStartedActivity(); // the permission request
            select(screen.get(), item).requireView().findViewById(R.id.btn_more).performClick();
            // The screen is torn down before its delayed task runs; idling two seconds then runs
            // whatever was posted, and none of it may start a screen.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
        }
    }

    @Test
    public void eachSectionsMoreOpensTheListOfItsCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < ITEMS.length; i++) {
            select(activity, ITEMS[i]).requireView().findViewById(R.id.btn_more).performClick();
            // Two seconds covers the delay before the list opens; the intent's cat_pos is i + 1,
            // so maps, at index 1, sends 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(All_cat_image.class.getName(), list.getComponent().getClassName());
            assertEquals(i + 1, list.getIntExtra("cat_pos", 0));
        }
    }
}
