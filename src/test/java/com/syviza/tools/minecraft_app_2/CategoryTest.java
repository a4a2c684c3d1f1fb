/*
 * Checks All_cat_image, the category list: which drawables a category shows, where native ad rows
 * sit when ads are on, and that tapping an image opens img_info_Activity on the same drawable.
 * Every test starts connected with ads off, and open passes cat_pos and lets posted work finish.
 */
package com.syviza.tools.minecraft_app_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.itgarage.addonsforminecraft.pe.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void setUp() {
        AppState.reset();
        AppState.connect();
    }

    /**
     * Shared with AdRulesTest; category numbers run from 1, as the sections send them.
     */
    static All_cat_image open(int category) {
        All_cat_image activity = Robolectric.buildActivity(All_cat_image.class,
                new Intent().putExtra("cat_pos", category)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theListShowsTheSixImagesOfItsCategory() {
        // With ads off the adapter items are exactly the six map drawables in order, with no ad
        // objects mixed in.
        ImageListAdapter adapter = (ImageListAdapter) ((RecyclerView) open(2).findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(Arrays.<Object>asList(R.drawable.map_1, R.drawable.map_2, R.drawable.map_3, R.drawable.map_4,
                R.drawable.map_5, R.drawable.map_6), adapter.items);
    }

    @Test
    public void withAdsOnNativeAdsStandAtRowsZeroAndFour() {
        // Any configuration with ads on adds native rows to the list.
        AppState.adsOn(AppState.config("admob", 3, ""));
        RecyclerView list = open(4).findViewById(R.id.recyclerView);
        // Six images plus two ad rows give eight; view type 2 marks an ad row and 0 an image, so
        // the ads land at rows 0 and 4.
        assertEquals(8, list.getAdapter().getItemCount());
        for (int row = 0; row < 8; row++) {
            assertEquals(row % 4 == 0 ? 2 : 0, list.getAdapter().getItemViewType(row));
        }
        RecyclerView.ViewHolder adRow = list.findViewHolderForAdapterPosition(0);
        // The holder's ad view must be its own item view, so the native ad is registered on the
        // row that displays it.
        assertSame("the ad is bound to the row that shows it", adRow.itemView,
                ((ImageListAdapter.NativeAdViewHolder) adRow).getAdView());
    }

    @Test
    public void tappingAnImageOpensTheDetailScreenShowingIt() {
        AppState.adsOn(AppState.config("admob", 3, ""));
        All_cat_image activity = open(5);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 1 is the first image, since row 0 holds a native ad.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The extra carries the adapter position, 1, and img_info_Activity must resolve it to
        // seeds_1.
        assertEquals(1, detail.getIntExtra("imgpos", -1));
        ImageView image = Robolectric.buildActivity(img_info_Activity.class, detail).setup().get().findViewById(R.id.imageView);
        assertEquals(R.drawable.seeds_1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
