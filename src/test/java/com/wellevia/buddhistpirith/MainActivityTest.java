/*
 * Robolectric tests that create empty mp3 files in external storage, launch MainActivity, and
 * check both the rendered list rows and which file plays after a tap. store registers each file
 * with ShadowMediaPlayer before the activity starts so it can be played. list pulls the ListView
 * from the content frame, where onCreate set it as the only view.
 */
package com.wellevia.buddhistpirith;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    File dir = new File(Environment.getExternalStorageDirectory(), "pirith_app");

    String store(String mp3) throws Exception {
        dir.mkdirs();
        File f = new File(dir, mp3);
        f.createNewFile();
        // MediaInfo(1000, 0) gives a 1000 ms duration with no preparation delay, so prepare and
        // start succeed at once on the empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f.getPath();
    }

    ListView list(MainActivity a) {
        return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsEveryRowWithIconOnlyForAbsentMp3() throws Exception {
        store("maha_mangala.mp3");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ListView lv = list(a);
        String[] names = {"Karaniya Metta Sutta", "Maha Mangala Sutta", "Ratana Sutta", "Jaya Mangala Gatha"};
        // The asset CSV is expected to hold exactly these four rows, in this order.
        assertEquals(names.length, lv.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = lv.getChildAt(i);
            TextView tv = row.findViewById(R.id.tvName);
            assertEquals(names[i], tv.getText().toString());
            assertEquals(a.getColor(R.color.brown), tv.getCurrentTextColor());
            assertEquals(Typeface.createFromAsset(a.getAssets(), "dhananjaya.ttf"), tv.getTypeface());
            // Only Maha Mangala, at index 1, was stored, so only its download icon is hidden.
            assertEquals(i == 1 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.dwnld_icon).getVisibility());
        }
    }

    @Test
    public void tappingStoredRowPlaysItsOwnFile() throws Exception {
        String metta = store("karaniya_metta.mp3"), mangala = store("maha_mangala.mp3");
        store("jaya_mangala.mp3");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ListView lv = list(a);
        CharSequence title = a.getTitle();
        // Row 2, Ratana Sutta, has no stored file, so this tap must leave mp null and the title
        // unchanged.
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        assertNull(a.mp);
        assertEquals(title, a.getTitle());

        String[] paths = {metta, mangala}, titles = {"Karaniya Metta Sutta", "Maha Mangala Sutta"};
        for (int i = 0; i < 2; i++) {
            android.media.MediaPlayer before = a.mp;
            lv.performItemClick(lv.getChildAt(i), i, i);
            assertTrue(a.mp.isPlaying());
            // On the second pass the player from the first tap must have been released, which puts
            // it in the END state.
            if (before != null) assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
            assertEquals(DataSource.toDataSource(paths[i]), shadowOf(a.mp).getDataSource());
            assertEquals(titles[i], a.getTitle().toString());
            // Three files are stored, yet the playlist holds two, and each path ends in one of the
            // first two names.
            assertEquals(2, a.songsList.size());
            for (HashMap<String, String> song : a.songsList) assertTrue(song.get("songPath").matches(".*/(karaniya_metta|maha_mangala).mp3"));
        }
    }
}
