/*
 * Shows saved history entries, keyed by string, as drawer rows with each entry's city name and a
 * randomly chosen weather image. AddMydata replaces the map's contents and snapshots its keys into
 * an array. That array turns list positions into map keys for getItem and getView. The key order
 * is HashMap iteration order, not the order entries were added.
 */
package com.quavidor.local.weather.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidor.local.weather.R;
import com.quavidor.local.weather.models.HistoryData;

import java.util.HashMap;
import java.util.Random;

public class DrawerItemCustomAdapter extends BaseAdapter {
    HashMap<String, HistoryData> data = new HashMap();
    int item_id = 0;
    LayoutInflater inflater;
    /**
     * Null until AddMydata runs; before then getCount reads the empty map and reports 0 rows.
     */
    private String[] mKeys;
    Context ctx;

    public DrawerItemCustomAdapter(Context c) {
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ctx = c;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HistoryData getItem(int position) {
        return data.get(mKeys[position]);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder Holder;

        if (convertView == null) {
            Holder = new ViewHolder();


            convertView = inflater.inflate(R.layout.row_navigation, null);

            Holder.tvMenuName = (TextView) convertView.findViewById(R.id.item_navigation_title);
            Holder.imgicon = (ImageView) convertView.findViewById(R.id.item_navigation_img);

            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }
        String key = mKeys[position];
        // A new random image is picked on each bind, so a row's image can change when it is
        // redrawn or scrolled back into view.
        Holder.imgicon.setImageResource(SetImg());
        Holder.tvMenuName.setText(data.get(key).cityName);
        return convertView;
    }

    /**
     * Returns a drawable id. nextInt(8)+1 yields 1 to 8, and 1 matches no case, so it keeps the
     * lg_01d default set first.
     */
    private int SetImg() {
        int id = R.drawable.lg_01d;
        int min = 1;
        Random r = new Random();
        // random value between 1 and 8
        int ran = r.nextInt(8) + min;
        switch (ran) {
            case 0:
                id = R.drawable.lg_01d;
                break;

            case 2:
                id = R.drawable.lg_02d;
                break;

            case 3:
                id = R.drawable.lg_03d;
                break;

            case 4:
                id = R.drawable.lg_04d;
                break;

            case 5:
                id = R.drawable.lg_50d;
                break;

            case 6:
                id = R.drawable.lg_09n;
                break;

            case 7:
                id = R.drawable.lg_10d;
                break;

            case 8:
                id = R.drawable.lg_10n;
                break;
        }
        return id;
    }

    /**
     * Returns the adapter's own map, not a copy, so changes made through it leave mKeys unchanged
     * until AddMydata runs again.
     */
    public HashMap<String, HistoryData> returndata() {
        return data;
    }

    public void AddMydata(HashMap<String, HistoryData> files) {
        try {
            // Clearing first means the map ends up holding exactly the passed entries.
            data.clear();
            data.putAll(files);
            // Rebuilt after every replacement so positions line up with the current keys.
            mKeys = data.keySet().toArray(new String[data.size()]);

        } catch (Exception e) {

        }
        // Runs whether or not the copy completed, so the list redraws from whatever state the map
        // and keys reached.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvMenuName;
        ImageView imgicon;

    }


}
