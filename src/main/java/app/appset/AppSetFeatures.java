/*
 * Holds one shared feature descriptor named app_set_id at version 1, exposed alone and as a
 * one-element array.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public abstract class AppSetFeatures {
    public static final Feature APP_SET_ID_FEATURE;
    public static final Feature[] APP_SET_ID_FEATURES;

    static {
        Feature feature = new Feature("app_set_id", 1L);
        APP_SET_ID_FEATURE = feature;
        APP_SET_ID_FEATURES = new Feature[]{feature};
    }
}
