/*
 * Binds hourly forecast entries to list rows showing an hour label, a temperature, a weather
 * glyph, and wind direction with speed. getView inflates or recycles a row through a ViewHolder,
 * then formats the entry's epoch-seconds timestamp with getDate. It picks the temperature unit
 * from FirstFragment.isCtype, maps the condition code to an icon-font string with setWeatherIcon,
 * and turns wind degrees into a compass point with DegreesToCardinalDetailed. The adapter always
 * reports 24 rows, so it reads positions 0 to 23 of the supplied list.
 */
package com.quavidor.local.weather.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavidor.local.weather.R;
import com.quavidor.local.weather.TempUnitConverter;
import com.quavidor.local.weather.fragments.FirstFragment;
import com.quavidor.local.weather.models.List;
import com.quavidor.local.weather.models.Weather;
import com.quavidor.local.weather.widgets.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HourlyWeatherAdapter extends BaseAdapter {
    Context mContext;
    Typeface weatherFont;
    ArrayList<List> data = new ArrayList<>();
    private LayoutInflater inflater;

    public HourlyWeatherAdapter(Context mContext, ArrayList<List> mData) {
        this.mContext = mContext;
        this.data = mData;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        weatherFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/weathericonsfont.ttf");
    }

    @Override
    public int getCount() {
        // The count is fixed rather than taken from data, so the supplied list needs at least 24
        // entries for getView and getItem to find each position.
        return 24;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_hourly_list, null);
            holder = new ViewHolder();
            holder.tvHour = (CustomTextView) convertView.findViewById(R.id.tv_time);
            holder.tvWeather = (CustomTextView) convertView.findViewById(R.id.tv_weather);
            holder.tv_wind = (CustomTextView) convertView.findViewById(R.id.tv_wind);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.my_weather_icon);
            // The font renders the icon strings from setWeatherIcon as glyphs; it is set once per
            // inflated row.
            holder.tvIcon.setTypeface(weatherFont);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Epoch seconds; getDate multiplies by 1000 to build a Date.
        long msecond = data.get(position).getDt();
        Log.e("time",""+msecond);
        Log.e("Time",""+(msecond + 3600));
        Log.e("TAG", "getView: "+msecond+" >> "+position+"   >> "+getDate(msecond,"dd/MM/yyyy hh:mm z")+" >> "+data.get(position).getDt());
        // With this pattern, the token after the space is the two-digit 24-hour value, which
        // getDate turns into a 12-hour label.
        holder.tvHour.setText(getDate(msecond,"dd/mm/yyyy HH"));
        // Every bind overwrites this text in the branch below.
        holder.tvWeather.setText(TempUnitConverter.convertToCelsius(data.get(position).getMain().getTemp()).intValue() + " °c");
        if (FirstFragment.isCtype) {
            holder.tvWeather.setText(TempUnitConverter.convertToCelsius(data.get(position).getMain().getTemp()).intValue() + " °c");
        } else {
            holder.tvWeather.setText(TempUnitConverter.convertToFahrenheit(data.get(position).getMain().getTemp()).intValue() + " °f");
        }
        // Sunrise and sunset arrive in seconds and are scaled to milliseconds to compare with the
        // current clock in setWeatherIcon.
        holder.tvIcon.setText(setWeatherIcon(data.get(position).getWeather().get(0).getId(),
                data.get(position).getSys().getSunrise() * 1000,
                data.get(position).getSys().getSunset() * 1000));
        // Degrees arrive as a string and must parse as a number, or parseDouble throws.
        double deg = Double.parseDouble(data.get(position).getWind().getDeg());
        String str = DegreesToCardinalDetailed(deg);
        Log.e("TAG", "GetData: "+str+" >>> "+data.get(position).getWind().getSpeed());
        // The compass point is joined directly to the speed, e.g. "NE3.1 m/s".
        holder.tv_wind.setText(str+data.get(position).getWind().getSpeed() + " m/s");
        return convertView;
    }


    static class ViewHolder {
        CustomTextView tvHour;
        CustomTextView tvWeather;
        CustomTextView tv_wind;
        TextView tvIcon;

    }

    /**
     * Formats in the device's zone and returns only the hour. For example, 14
     * becomes "02:00 PM" and 9 becomes "09:00 AM". The pattern must contain a space followed by a
     * numeric hour, or the split or parse throws.
     */
    public static String getDate(long mSeconds, String dateFormat) {
        final Calendar cal = Calendar.getInstance();
        Date date = new Date(mSeconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // The calendar supplies the device's default zone, so the hour shown is local time.
        sdf.setTimeZone(cal.getTimeZone());
        String formattedDate = sdf.format(date);
        String[] time = formattedDate.split(" ")[1].split(":");
        Log.e("TAG", "getDate: "+formattedDate);

        // Formating the time format
        int hours = Integer.parseInt(time[0]);
        String am_pm;
        // Hours 12 to 23 become 0 to 11 with PM, and a 0 result then becomes 12, so midnight reads
        // "12:00 AM" and noon reads "12:00 PM".
        if (hours >= 12) {
            hours -= 12;
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        if (hours == 0) {
            hours = 12;
        }

        // Minutes are always written as 00, since only the hour is parsed.
        String finalTime = String.format("%02d", hours) + ":00 " + am_pm;
        System.out.println(finalTime);
        return finalTime;
    }

    // Maps a wind direction in degrees to one of 16 compass points
    public static String DegreesToCardinalDetailed(double degrees) {
        // N appears at both ends, so values that round up to index 16 near 360 degrees map back to
        // north.
        String[] cardinals = { "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW", "N" };
        // Scaling by 10 and dividing by 225 gives sectors of 22.5 degrees. For example, 100 gives
        // 1000/225 = 4.44, rounded to 4, "E", and 359 gives 15.96, rounded to 16, "N". The modulo
        // 3600 wraps 360 and above back to the start.
        return cardinals[(int) Math.round((degrees * 10 % 3600) / 225)];
    }
    /**
     * Groups condition codes by hundreds, e.g. 501 gives 5 and the rainy glyph; a group with no
     * case returns an empty string.
     */
    private String setWeatherIcon(int actualId, long sunrise, long sunset) {
        int id = actualId / 100;
        String icon = "";
        // Exactly 800 shows sun or moon depending on whether the current time falls between
        // sunrise and sunset, while other 8xx codes show cloudy.
        if (actualId == 800) {
            long currentTime = new Date().getTime();
            if (currentTime >= sunrise && currentTime < sunset) {
                icon = mContext.getString(R.string.weather_sunny);
            } else {
                icon = mContext.getString(R.string.weather_clear_night);
            }
        } else {
            switch (id) {
                case 2:
                    icon = mContext.getString(R.string.weather_thunder);
                    break;
                case 3:
                    icon = mContext.getString(R.string.weather_drizzle);
                    break;
                case 5:
                    icon = mContext.getString(R.string.weather_rainy);
                    break;
                case 6:
                    icon = mContext.getString(R.string.weather_snowy);
                    break;
                case 7:
                    icon = mContext.getString(R.string.weather_foggy);
                    break;
                case 8:
                    icon = mContext.getString(R.string.weather_cloudy);
                    break;
            }
        }
        Log.e("TAG", "setWeatherIcon: "+icon);
        return icon;
    }

}
