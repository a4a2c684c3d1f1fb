/*
 * Asks a yes/no question through two tappable layouts. "No" goes to MainActivity, "yes" starts
 * Exit_Activity, and the system back key opens Start_Activity. When online it also asks AdLoader
 * to load an interstitial at creation. None of these navigations finish this activity, so it stays
 * on the back stack beneath the screen it opened.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syviza.tools.minecraft_app_2.Utils.AdLoader;
import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.itgarage.addonsforminecraft.pe.mod.R;

public class Pop_Activity extends AppCompatActivity {
    RelativeLayout yesLayout, noLayout;
    AdLoader startupHelper;
    AdLoader2 adLoader;
    ConnectionChecker connectionChecker;

    @Override
    public void onBackPressed() {
        // super is not called, so back opens Start_Activity instead of closing this screen.
        startActivity(new Intent(this, Start_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);
        yesLayout = (RelativeLayout) findViewById(R.id.rlyes);
        noLayout = (RelativeLayout) findViewById(R.id.rlno);
        startupHelper = new AdLoader(this);
        adLoader = new AdLoader2(this);
        connectionChecker = new ConnectionChecker(Pop_Activity.this);
        // The interstitial is requested only when a connection is available.
        if (connectionChecker.isConnected()) {
            startupHelper.loadInterstitialAd();
        }
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pop_Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pop_Activity.this, Exit_Activity.class);
                startActivity(intent);
            }
        });
    }
}
