/*
 * Fixed set of six constants; ordinal() follows the declared order, with ALI at 0.
 */
package com.dorridex.way.Best_Quran;

public enum ServerCommand {
    ALI, GET_SCORE, GET_WEEKLY_SCORE, GET_ALL_TIME_SCORE, UPDATE_SCORE, SERVER_PROCESS;
}
