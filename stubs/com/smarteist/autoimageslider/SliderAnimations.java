package com.smarteist.autoimageslider;

/**
 * Stand-in for the image slider library's SliderAnimations (the page transform; the stand-in slider
 * just swaps pages).
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
