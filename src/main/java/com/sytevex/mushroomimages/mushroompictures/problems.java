/*
 * Holds the values Gson parses from the "graves" preference JSON read in hemendra; absent keys
 * leave strings null and longs zero.
 */
package com.sytevex.mushroomimages.mushroompictures;

// Filled by Gson; field names are the JSON keys.
public class problems {
    public long ekaaksha;
    public String estimated;
    public String pepper11;
    public String pepper12;
    public String pepper21;
    public String pepper22;
    public String pepper31;
    public String pepper32;
    public String pepper41;
    public String pepper42;
    public long provided;
    public String ratio;
    public long remembers;
    public String reusable;
    public long showdown;
    public String tuhinsurra;
    public long vikram;
}
