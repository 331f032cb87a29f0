package com.quavidor.local.weather;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class WeatherPagesTest extends AppHarness {

    @Test
    public void nowPageShowsTheWeatherOfTheFix() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        JsonObject now = server("weather?lat=48.85&lon=2.35");
        System.out.println(texts(page(0)));
        System.out.println(texts(row(1, R.id.hourly_list, 0)));
        System.out.println(texts(row(2, R.id.daily_list, 0)));
        assertEquals(now.get("name").getAsString(), text(page(0), R.id.tv_city));
    }
}
