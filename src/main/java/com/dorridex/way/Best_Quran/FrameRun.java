/*
 * Mutable pair of ints, first and last, bound to one AudioFeatureExtractor.
 */
package com.dorridex.way.Best_Quran;

/**
 * First and last start at 0 until the owner sets them.
 */
final class FrameRun {
    int last;
    final AudioFeatureExtractor owner;
    int first;

    FrameRun(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
    }
}
