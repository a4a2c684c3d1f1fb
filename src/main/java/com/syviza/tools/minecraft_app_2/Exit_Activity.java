/*
 * Opening this screen ends the task's whole activity stack: onCreate calls finishAffinity right
 * after the base setup, before any view is set.
 */
package com.syviza.tools.minecraft_app_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit prompt's "yes": closes the app, all of its screens. It has no layout.
 */
public class Exit_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
