/*
 * Empty interface that declares no methods, so implementers need supply nothing.
 */
package com.galsatix.otvdigital.utils;

public interface ClickListener {
}
