package com.dorridex.way.Best_Quran;

/**
 * Row and column start at 0 until the owner sets them.
 */
final class ParticleIndex {
    int column;
    final AudioFeatureExtractor owner;
    int row;

    ParticleIndex(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
    }
}
