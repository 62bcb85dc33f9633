/*
 * Keeps one shared store for a single string value in the private preferences file "My_pref";
 * getInstance creates it on first use, then getMSISDN and setMSISDN read and write that value.
 */
package com.galsatix.otvdigital.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;

    private static Preferences instance;

    String MSISDN="MSISDN";
    private String msisdn = "msisdn";


    //Constructor for Preferences
    private Preferences(Context context){

        this._context=context;
        pref=_context.getSharedPreferences("My_pref",Context.MODE_PRIVATE);
        editor=pref.edit();
        this.MSISDN = MSISDN;
    }

    // Returns only one instance of Preferences
    public static Preferences getInstance(Context context){
        // Only the first call's context is kept; later contexts are ignored.
        if (instance== null)
            instance = new Preferences(context);
        return instance;

    }

    public String getMSISDN() {
        // Returns an empty string when nothing has been saved yet.
        return pref.getString(msisdn, "");
    }

    public void setMSISDN(String msisdn) {
        editor.putString(this.msisdn, msisdn);
        editor.commit();
    }

}
