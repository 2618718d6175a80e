/*
 * Holds a count with maximum and minimum short values, linked to its extractor.
 */
package com.dorridex.way.Best_Quran;

final class ShortPair {
    int count;
    final AudioFeatureExtractor owner;
    short maxValue;
    short minValue;

    ShortPair(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
    }
}
