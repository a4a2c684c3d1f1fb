/*
 * Shows one drawable picked from the static lists that All_cat_image fills. catPos chooses the
 * list, the imgpos extra chooses the element, and the element is cast to an int resource id. Both
 * values come from state that All_cat_image leaves behind, so that list screen must have set
 * catPos in the same process before this screen opens.
 */
package com.syviza.tools.minecraft_app_2;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.itgarage.addonsforminecraft.pe.mod.R;

import java.util.ArrayList;

/**
 * Detail screen. The "imgpos" extra is an adapter position in the list of the category that
 * All_cat_image last opened, so it counts any native ad rows before it.
 */
public class img_info_Activity extends AppCompatActivity {

    /**
     * The list behind each catPos, as in All_cat_image.
     */
    private static ArrayList<Object> imagesOf(int catPos) {
        // catPos counts from 1, matching the cat_pos extra the section buttons send, 1 for addons
        // to 5 for seeds in MainActivityTest; any other value gives null.
        switch (catPos) {
            case 1:
                return All_cat_image.addonImages;
            case 2:
                return All_cat_image.mapImages;
            case 3:
                return All_cat_image.textureImages;
            case 4:
                return All_cat_image.skinImages;
            case 5:
                return All_cat_image.seedImages;
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_info);
        ImageView imageView = findViewById(R.id.imageView);
        ArrayList<Object> images = imagesOf(All_cat_image.catPos);
        // imgpos is 0 when the extra is absent. In CategoryTest, with ads on, tapping adapter
        // position 1 in category 5 sends imgpos 1, and element 1 of seedImages is seeds_1.
        imageView.setImageResource((int) images.get(getIntent().getIntExtra("imgpos", 0)));
    }
}
