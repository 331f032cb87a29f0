/*
 * Converts temperature strings in kelvins to Celsius or Fahrenheit. A string that does not parse
 * rethrows its NumberFormatException.
 */
package com.quavidor.local.weather;

import android.util.Log;

public class TempUnitConverter {

    public static Double convertToCelsius(String temp) throws NumberFormatException {
        double result;
        try {
            result = Double.parseDouble(temp);
        } catch (NumberFormatException e) {
            throw e;
        }
        Double celsius = result;
        celsius -= 273.15;
        Log.e("TAG", "convertToCelsius: "+temp+" >> "+celsius);
        // Subtracting 273.15 gives Celsius, for example "300" becomes 26.85.
        return result -= 273.15;
    }

    public static Double convertToFahrenheit(String temp) throws NumberFormatException {
        double result;
        try {
            result = Double.parseDouble(temp);
        } catch (NumberFormatException e) {
            throw e;
        }
        result -= 273.15;
        // Takes the Celsius value first and then applies ×1.8 + 32, so "300" becomes 26.85 and
        // then 80.33.
        return 1.8 * result + 32;
    }

}
