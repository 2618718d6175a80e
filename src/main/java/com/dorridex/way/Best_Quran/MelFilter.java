/*
 * Plain holder of a float array and two ints, bound to the AudioFeatureExtractor passed in, which
 * reads and fills them.
 */
package com.dorridex.way.Best_Quran;

/**
 * values starts null, and capacity and start are 0, until the owner fills them.
 */
final class MelFilter {
    int capacity;
    int start;
    final AudioFeatureExtractor owner;
    float[] values;

    MelFilter(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
        values = null;
    }
}
