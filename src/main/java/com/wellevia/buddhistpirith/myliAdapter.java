package com.wellevia.buddhistpirith;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class myliAdapter extends ArrayAdapter<myli> {
    Context conte;
    public myliAdapter(Context context, ArrayList<myli> mylis) {
        super(context, 0, mylis);
        conte=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        myli mylli = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.myli, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.tvName);
        ImageView iv= convertView.findViewById(R.id.dwnld_icon);

        // Same folder as SongsManager.MEDIA_PATH, so the icon shows only while the mp3 is absent
        // from storage.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/pirith_app/" + mylli.mp3);
        // Both branches set visibility because a recycled view keeps the previous row's state.
        if (file.exists()) {
          iv.setVisibility(View.INVISIBLE);
        }else{
            iv.setVisibility(View.VISIBLE);
        }

        // Populate the data into the template view using the data object
        tvName.setText(mylli.name);

        // The font is loaded from assets again on every getView call.
        tvName.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "dhananjaya.ttf"));
        tvName.setTextColor(conte.getResources().getColor(R.color.brown));
        // The tag joins id, name and mp3 with "EXP", so any field containing "EXP" makes splitting
        // it ambiguous.
        convertView.setTag(mylli.id+"EXP"+mylli.name+"EXP"+mylli.mp3);
        // Return the completed view to render on screen
        return convertView;
    }
}
