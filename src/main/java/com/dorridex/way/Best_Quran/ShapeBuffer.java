package com.dorridex.way.Best_Quran;

/**
 * values starts null, and capacity and size start at 0, until the owner fills them.
 */
final class ShapeBuffer {
    int capacity;
    int size;
    final AudioFeatureExtractor owner;
    float[] values;

    ShapeBuffer(AudioFeatureExtractor audioFeatureExtractor) {
        owner = audioFeatureExtractor;
        values = null;
    }
}
