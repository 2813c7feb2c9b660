/*
 * Builds a play list of the mp3 files in the pirith_app folder of external storage, keeping only
 * those that MainActivity.alldata lists under the wanted type. Callers set type and id first.
 * getPlayList then filters the folder by extension, checks each file against alldata, titles it
 * with the matching sname, and records in pos the list index of the file whose alldata entry has
 * the given id.
 */
package com.wellevia.buddhistpirith;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

public class SongsManager {
    public String type="";
    public String id="";
    /**
     * Index in the returned list of the song matching id; it keeps its earlier value when no file
     * matches.
     */
    public int pos=0;
    // SDCard Path
    final String MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/pirith_app/";
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

    // Constructor
    public SongsManager() {
    }

    /**
     * Function to read the mp3 files of the current type from sdcard
     * and store the details in ArrayList
     */
    public ArrayList<HashMap<String, String>> getPlayList() {
        File home = new File(MEDIA_PATH);

        // listFiles returns null when the folder does not exist yet
        File[] files = home.listFiles(new FileExtensionFilter());
        if (files != null && files.length > 0) {
            // i counts only files that pass the type check, so skipped files do not shift the
            // index stored in pos.
            int i=0;
            for (File file : files) {
                if (checkType(file.getName(),type)) {
                    HashMap<String, String> song = new HashMap<>();
                    song.put("songTitle",getSongName(file.getName()));
                    song.put("songPath", file.getPath());
                    songsList.add(song);

                    if(checkName(id,file.getName())){
                        // If several files match id, the last one sets pos.
                        pos=i;
                    }
                    i++;
                }
            }
        }
        // return songs list array
        return songsList;
    }

    /**
     * Class to filter files which are having .mp3 extension
     */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            // Only these two spellings pass, so a mixed case such as .Mp3 is left out.
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }

    /**
     * True when some alldata entry has both this type and this exact file name.
     */
    public boolean checkType(String song,String type){
        boolean t=false;
        for (HashMap<String, String> hm:MainActivity.alldata){
            if(hm.get("type").equals(type)&&hm.get("mp3").equals(song)){
                t=true;
                break;
            }
        }
        return t;
    }

    public boolean checkName(String id,String song){
        boolean t=false;
        for (HashMap<String, String> hm:MainActivity.alldata){
            if(hm.get("id").equals(id)&&hm.get("mp3").equals(song)){
                t=true;
                break;
            }
        }
        return t;
    }

    public  String getSongName(String mp3){
        String na="";
        for (HashMap<String, String> hm:MainActivity.alldata){
            // With no break, the last entry with this file name gives the title; the result is
            // empty when none matches.
            if(hm.get("mp3").equals(mp3)){
                na=hm.get("sname");
            }
        }
        return na;
    }

}
