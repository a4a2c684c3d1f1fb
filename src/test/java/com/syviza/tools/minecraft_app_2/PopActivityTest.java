/*
 * Checks the exit prompt: the no button starts MainActivity, the yes button starts Exit_Activity,
 * and that screen is already finishing right after setup because onCreate calls finishAffinity.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.itgarage.addonsforminecraft.pe.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopActivityTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void yesClosesTheAppAndNoReturnsToTheSections() {
        Pop_Activity activity = Robolectric.buildActivity(Pop_Activity.class).setup().get();

        activity.findViewById(R.id.rlno).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rlyes).performClick();
        Intent yes = shadowOf(activity).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), yes.getComponent().getClassName());
        // Building Exit_Activity from the captured intent runs its onCreate; isFinishing is the
        // visible effect of finishAffinity here.
        assertTrue(Robolectric.buildActivity(Exit_Activity.class, yes).setup().get().isFinishing());
    }
}
