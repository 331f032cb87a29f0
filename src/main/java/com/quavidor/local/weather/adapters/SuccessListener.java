/*
 * Callback reporting one boolean outcome to its implementer.
 */
package com.quavidor.local.weather.adapters;

public interface SuccessListener {
    public void success(boolean b);
}
