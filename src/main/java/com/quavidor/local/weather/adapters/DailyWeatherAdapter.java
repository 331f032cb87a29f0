/*
 * Binds a list of daily forecast entries to list rows, one row per entry. The constructor keeps
 * the caller's list itself and loads the weather icon font once. getView either inflates a fresh
 * row and caches its views in a ViewHolder tag, or reuses a recycled row. Each bind reads the
 * entry's timestamp, description, temperatures, icon code, humidity, pressure and wind speed, and
 * picks the temperature unit from the shared FirstFragment.isCtype flag at bind time.
 */
package com.quavidor.local.weather.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavidor.local.weather.R;
import com.quavidor.local.weather.TempUnitConverter;
import com.quavidor.local.weather.Utilitses;
import com.quavidor.local.weather.fragments.FirstFragment;
import com.quavidor.local.weather.models.DailyWeatherModel;
import com.quavidor.local.weather.widgets.CustomTextView;

import java.util.ArrayList;

public class DailyWeatherAdapter extends BaseAdapter {
    Context mContext;
    Typeface weatherFont;
    /**
     * The constructor replaces this with the caller's list, so the adapter shows that same list
     * and reflects later changes to it once notifyDataSetChanged is called.
     */
    ArrayList<DailyWeatherModel.List> data = new ArrayList<>();
    private LayoutInflater inflater;

    public DailyWeatherAdapter(Context mContext, ArrayList<DailyWeatherModel.List> mData) {
        this.mContext = mContext;
        this.data = mData;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter and applied only when a row is first inflated, since recycled
        // rows already carry it.
        weatherFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/weathericonsfont.ttf");
    }

    @Override
    public int getCount() {
        return data.size();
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
            // With a null parent, the root layout params from the row XML are not applied.
            convertView = inflater.inflate(R.layout.row_daily_weather_list, null);
            holder = new ViewHolder();
            holder.tvDay = (CustomTextView) convertView.findViewById(R.id.tv_day);
            holder.tvWeatherType = (CustomTextView) convertView.findViewById(R.id.tv_weather_type);
            holder.tvWeatherMin = (CustomTextView) convertView.findViewById(R.id.tv_weather_min);
            holder.tvWeatherMax = (CustomTextView) convertView.findViewById(R.id.tv_weather_max);
            holder.tv_Humidity = (CustomTextView) convertView.findViewById(R.id.tv_Humidity);
            holder.tv_Pressure = (CustomTextView) convertView.findViewById(R.id.tv_Pressure);
            holder.tv_Rain = (CustomTextView) convertView.findViewById(R.id.tv_Rain);
            holder.tv_Wind_Speed = (CustomTextView) convertView.findViewById(R.id.tv_Wind_Speed);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.my_weather_icon);
            holder.tvIcon.setTypeface(weatherFont);
            // Storing the holder on the row lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The timestamp arrives as a string and must be numeric, or parseLong throws
        // NumberFormatException.
        long msecond = Long.parseLong(data.get(position).getDt());
        holder.tvDay.setText(Utilitses.getDate(msecond, "EEE dd/MM"));
        // Assumes each entry has at least one weather condition, and only the first is shown.
        holder.tvWeatherType.setText(Utilitses.capitalize(data.get(position).getWeather().get(0).getDescription()));
        // The flag is read on every bind, so switching it and redrawing changes units without
        // rebuilding the adapter; intValue drops any fraction, so 21.8 shows as "21 °c".
        if (FirstFragment.isCtype) {
            holder.tvWeatherMax.setText(TempUnitConverter.convertToCelsius(data.get(position).getTemp().getMax()).intValue() + " °c");
            holder.tvWeatherMin.setText(TempUnitConverter.convertToCelsius(data.get(position).getTemp().getMin()).intValue() + " °c");
        } else {
            holder.tvWeatherMax.setText(TempUnitConverter.convertToFahrenheit(data.get(position).getTemp().getMax()).intValue() + " °f");
            holder.tvWeatherMin.setText(TempUnitConverter.convertToFahrenheit(data.get(position).getTemp().getMin()).intValue() + " °f");
        }
        Utilitses.setWeatherTypeFace(holder.tvIcon, data.get(position).getWeather().get(0).getIcon());
        holder.tv_Humidity.setText(data.get(position).getHumidity() + "%");
        float Pressure = Float.parseFloat(data.get(position).getPressure());
        // The string must parse as a float; "1013.6" is rounded to show "1014hPa".
        holder.tv_Pressure.setText((Math.round(Pressure)) + "hPa");
        double cspeed = Double.parseDouble(data.get(position).getSpeed());
        // Multiplying by 3.6 turns metres per second into kilometres per hour, so 5 shows as
        // "18.00 km/h"; String.format uses the default locale, so the decimal separator follows
        // the device.
        double kmSpeed = cspeed * 3.6;
        holder.tv_Wind_Speed.setText(String.format("%.2f", kmSpeed) + " km/h");
        return convertView;
    }


    /**
     * Holds one row's views, created when the row is inflated and reused with it.
     */
    static class ViewHolder {
        CustomTextView tvDay;
        CustomTextView tvWeatherType;
        CustomTextView tvWeatherMin;
        CustomTextView tvWeatherMax;
        CustomTextView tv_Humidity;
        CustomTextView tv_Pressure;
        CustomTextView tv_Rain;
        CustomTextView tv_Wind_Speed;
        TextView tvIcon;

    }


}
