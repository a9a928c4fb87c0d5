package com.google.android.play.core.review;

/**
 * Stand-in for Play Core's ReviewInfo. There is no store here, so no review flow is ever granted
 * and none exists.
 */
public abstract class ReviewInfo {
}
