/*
 * Callback that hands over a clicked view, its list position and a URL.
 */
package com.galsatix.otvdigital.utils;

import android.view.View;

public interface ProductClickListener {
    void getUrl(View view, int position, String url);
}
