/*
 * Plain holder of a problems reference and a long value.
 */
package com.sytevex.mushroomimages.mushroompictures;

public class sudeep {
    public problems conceptual;
    public long costumes;
}
