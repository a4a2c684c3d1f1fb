/*
 * Shows the welcome screen with the privacy notice and records that the user accepted it. onCreate
 * puts the app name into the welcome text and turns one stretch of the notice into a bold black
 * link that opens PrivacyPolicy. It also wires the accept button to onAcceptClicked. That method
 * starts Start_Activity, stores "firstTime" as true in the default shared preferences and finishes
 * this screen.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.itgarage.addonsforminecraft.pe.mod.R;

public class AcceptPrivacyPolicy extends AppCompatActivity {
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * flag is already readable by the next screen. finish removes this screen from the back stack,
     * so back does not return to it.
     */
    private void onAcceptClicked(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent i = new Intent(getApplicationContext(), Start_Activity.class);
        startActivity(i);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("firstTime", true);
        edit.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_privacy_policy_will_dev);
        TextView welcome_msg = findViewById(R.id.welcome_msg);
        TextView tv_accept_privacy_policy = findViewById(R.id.tv_accept_privacy_policy);
        TextView btnAccept = findViewById(R.id.btnAccept);
        // welcome_message must contain a format placeholder such as %s to receive the app name;
        // without one the name is silently dropped.
        welcome_msg.setText(String.format(getResources().getString(R.string.welcome_message), getResources().getString(R.string.app_name)));
        String content = getResources().getString(R.string.privacy_policy_msg);

        final SpannableString spannableString = new SpannableString(content);

        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AcceptPrivacyPolicy.this, PrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look (link colour, underlined) with black bold text
                // and no underline.
                ds.setColor(getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };

        // The link covers characters 44 through 57 of privacy_policy_msg, because the end index 58
        // is exclusive. The string must be at least 58 characters long or setSpan throws
        // IndexOutOfBoundsException. If the wording changes, these offsets must move with it.
        spannableString.setSpan(myClickableSpan, 44, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so the
        // link would not respond.
        tv_accept_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());

        tv_accept_privacy_policy.setText(spannableString);

        btnAccept.setOnClickListener(v -> onAcceptClicked(v));
    }
}
