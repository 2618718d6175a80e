/*
 * Groups two doubles, two flags and an int for one AudioFeatureExtractor; only the owner is fixed,
 * and the rest are assigned directly because there are no methods.
 */
package com.dorridex.way.Best_Quran;

/**
 * Plain field holder tied to its AudioFeatureExtractor; its fields keep Java defaults until set.
 */
final class FrameStats {
    final AudioFeatureExtractor owner;
    double ratio;
    double meanChange;
    boolean repeated;
    int range;
    boolean silent;

    FrameStats(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
    }
}
