/*
 * Reads the asset CSV into a static list of string maps once per process and shows each entry as a
 * myli row in a ListView. A tap passes the row to play. play builds a SongsManager playlist only
 * when the row's mp3 exists under MEDIA_PATH, then swaps in a new MediaPlayer and shows the song
 * title.
 */
package com.wellevia.buddhistpirith;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the recordings of assets/pirith.csv (id,sname,mp3,type,size a line) and plays a stored one
 * when its row is tapped.
 */
public class MainActivity extends Activity {
    /**
     * Static, so it is shared across activity instances, and the CSV is parsed only while it is
     * still empty; the map keys are id, sname, mp3, type and size.
     */
    public static ArrayList<HashMap<String, String>> alldata = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> songsList;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (alldata.isEmpty()) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(getAssets().open("pirith.csv")))) {
                String line;
                while ((line = r.readLine()) != null) {
                    // This is a plain comma split, so each line needs at least five fields and no
                    // field may contain a comma itself.
                    String[] f = line.split(",");
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("id", f[0]);
                    hm.put("sname", f[1]);
                    hm.put("mp3", f[2]);
                    hm.put("type", f[3]);
                    hm.put("size", f[4]);
                    alldata.add(hm);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        ArrayList<myli> mylis = new ArrayList<myli>();
        for (HashMap<String, String> hm : alldata) {
            mylis.add(new myli(hm.get("sname"), hm.get("id"), hm.get("mp3"), hm.get("type"), hm.get("size")));
        }
        ListView lv = new ListView(this);
        lv.setAdapter(new myliAdapter(this, mylis));
        lv.setOnItemClickListener((parent, view, position, id) -> play(mylis.get(position)));
        setContentView(lv);
    }

    void play(myli m) {
        SongsManager sm = new SongsManager();
        // When the file is absent the tap does nothing: no player is created and mp keeps its
        // previous value.
        if (!new File(sm.MEDIA_PATH + m.mp3).exists()) {
            return;
        }
        sm.type = m.type;
        sm.id = m.id;
        songsList = sm.getPlayList();
        HashMap<String, String> song = songsList.get(sm.pos);
        // Releasing the old player before replacing it leaves at most one live player from this
        // activity.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        try {
            mp.setDataSource(song.get("songPath"));
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            return;
        }
        setTitle(song.get("songTitle"));
    }
}
