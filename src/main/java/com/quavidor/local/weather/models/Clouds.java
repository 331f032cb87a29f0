package com.quavidor.local.weather.models;

/**
 * Cloud cover in percent.
 */
public class Clouds {

    private int all;
}
