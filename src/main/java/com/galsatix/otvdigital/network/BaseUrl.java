/*
 * Holds two fixed server address prefixes as public string constants.
 */
package com.galsatix.otvdigital.network;

public class BaseUrl {

    public static final String HOST = "http://203.0.113.20:8099/";
    public static final String HOSTNAME = "http://203.0.113.20:8086/OTV/VideoServlet?requestType=/";

}
