/*
 * Each screen comes from open(), which builds the activity class named in an intent's component
 * through Robolectric's full setup. The loop asks AppState for another intent only while the
 * current screen is Splash_Activity, so it stops at the first other screen or when no intent is
 * waiting.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertFalse;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric standing in for the device: a connected
 * network, the manifest's launcher activity, then the main looper run until the app has moved on
 * from the splash screen, printing each screen that opened. The README's start command runs it
 * beside the configuration server of stubs/; its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.connect();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        // The order inside the condition matters: nextScreen is called only while on the splash
        // screen, and a null ends the loop and leaves the assertion below to fail.
        while (screen instanceof Splash_Activity && (next = AppState.nextScreen()) != null) {
            screen = open(next);
        }
        assertFalse("the app stayed on the splash screen", screen instanceof Splash_Activity);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // A component that is not an Activity subclass throws ClassCastException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("opened " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
