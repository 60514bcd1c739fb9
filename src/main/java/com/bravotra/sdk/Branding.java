/*
 * Holds a constant partner label string for the sdk package.
 */
package com.bravotra.sdk;

public class Branding {
    public static final String PARTNER = "slideme";

}
