/*
 * Formats a count of seconds as a zero-padded HH:MM:SS string.
 */
package com.ixvitix.sweet.utils;

public class CallTimeUtils {

    public static String formatSecondsTo00(int second) {
        int netTimes = 0;
        int min = 0;
        int seconds = second % 60;
        // Example: 3725 gives seconds 5 and quotient 62, then min 2 and hours 1, producing
        // 01:02:05. Hours do not wrap, so 360000 gives 100:00:00.
        int quotient = second / 60;
        if (quotient > 0) {
            min =  quotient % 60;
            netTimes = quotient / 60;
            if (netTimes > 0) {
                return (netTimes >= 10 ? netTimes + "" : "0" + netTimes) + ":" + (min >= 10 ? min + "" : "0" + min) + ":" + (seconds >= 10 ? seconds + "" : "0" + seconds);
            } else {
                return "00:" + (min >= 10 ? min + "" : "0" + min) + ":" + (seconds >= 10 ? seconds + "" : "0" + seconds);
            }
        } else {
            return "00:00:" + (seconds >= 10 ? seconds + "" : "0" + seconds);
        }
    }
}
