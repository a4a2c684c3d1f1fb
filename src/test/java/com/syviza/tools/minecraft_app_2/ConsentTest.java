/*
 * Checks the consent screen and the policy screen: the welcome text contains the app name, the
 * first clickable span covers the words Privacy Policy and opens PrivacyPolicy, and accepting
 * stores firstTime and opens Start_Activity. With ads on, the policy screen shows the configured
 * contact email.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.itgarage.addonsforminecraft.pe.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void theWelcomeNamesTheAppTheLinkOpensThePolicyAndAcceptIsRemembered() {
        AcceptPrivacyPolicy activity = Robolectric.buildActivity(AcceptPrivacyPolicy.class).setup().get();
        TextView welcome = activity.findViewById(R.id.welcome_msg);
        assertTrue(welcome.getText().toString().contains(activity.getString(R.string.app_name)));

        TextView message = activity.findViewById(R.id.tv_accept_privacy_policy);
        Spanned text = (Spanned) message.getText();
        // Takes the first ClickableSpan in the message; its covered text must be the link words,
        // and clicking it must start PrivacyPolicy.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(message);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Accepting must store firstTime as true, which SplashActivityTest relies on to skip
        // consent, and finish this screen, so back does not return to it.
        activity.findViewById(R.id.btnAccept).performClick();
        assertEquals(Start_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firstTime", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdsOnThePolicyShowsTheConfiguredContactEmail() {
        // The expected address is the contactEmail that AppState.config writes, read back through
        // Splash_Activity.adConfig.
        AppState.adsOn(AppState.config("admob", 3, ""));
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals("help@example.org", ((TextView) activity.findViewById(R.id.txt_gmail)).getText().toString());
    }
}
