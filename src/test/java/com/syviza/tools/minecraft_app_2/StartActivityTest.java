/*
 * Builds Start_Activity through Robolectric's full setup, then clicks r1, clicks r2 and presses
 * back. After each step it reads what was started from the ShadowActivity's queue, which returns
 * started intents oldest first and removes each one it returns. Each assertion thus consumes
 * exactly the intents of its own step, so reordering the steps or checks breaks the test.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.itgarage.addonsforminecraft.pe.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void startOpensTheSectionsShareSendsTheLinkAndBackAlsoOpensTheExitPrompt() {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        activity.findViewById(R.id.r1).performClick();
        // Advances the main looper's clock by one second, running the tasks posted to it that fall
        // due in that span, before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.r2).performClick();
        Intent share = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out my app"));

        activity.onBackPressed();
        // Back is expected to start two screens in this order; the null check after them shows it
        // started nothing more.
        assertEquals(Pop_Activity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertNull(screen.getNextStartedActivity());
    }
}
