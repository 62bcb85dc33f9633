/*
 * Declares Drama subclass that adds no fields or methods of its own.
 */
package com.galsatix.otvdigital.pojo;

public class News extends Drama {
}
