/*
 * Declares a public final class with no fields or methods.
 */
package com.dorridex.way.Best_Quran;

public final class EmptyHolder {
}
