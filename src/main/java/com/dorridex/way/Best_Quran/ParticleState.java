package com.dorridex.way.Best_Quran;

/**
 * Plain field holder tied to its AudioFeatureExtractor; its fields keep Java defaults until set.
 */
final class ParticleState {
    final AudioFeatureExtractor owner;
    double rotation;
    double scale;
    boolean selected;
    int slot;
    boolean visible;

    ParticleState(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
    }
}
