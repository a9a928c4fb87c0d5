package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for the image slider library's IndicatorAnimationType (the stand-in slider draws no
 * indicator).
 */
public enum IndicatorAnimationType {
    WORM
}
