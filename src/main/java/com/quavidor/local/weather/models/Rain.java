package com.quavidor.local.weather.models;

import com.google.gson.annotations.SerializedName;

/**
 * Rain volume of the last three hours, in mm.
 */
public class Rain {

    @SerializedName("3h")
    private double threeHours;
}
