/*
 * Shows the privacy policy layout. When ads are enabled, it replaces txt_gmail's text with the
 * contact email from Splash_Activity.adConfig; otherwise the layout's own text stays.
 */
package com.syviza.tools.minecraft_app_2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.itgarage.addonsforminecraft.pe.mod.R;

public class PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        TextView txt_gmail = findViewById(R.id.txt_gmail);
        if (Splash_Activity.adsEnabled) {
            txt_gmail.setText(Splash_Activity.adConfig.getContactEmail());
        }
    }
}
