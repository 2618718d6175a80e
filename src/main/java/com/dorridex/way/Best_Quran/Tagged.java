/*
 * Marker interface with no methods, used only as a type.
 */
package com.dorridex.way.Best_Quran;

public abstract interface Tagged
{
}
