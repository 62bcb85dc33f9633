package com.galsatix.otvdigital.pojo;

/**
 * An item of the search reply; no member is read.
 */
public class SearchUser {
}
