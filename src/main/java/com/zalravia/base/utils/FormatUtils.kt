/*
 * Formatting helpers for seconds, counts and durations, plus a splitter that pulls a trailing
 * score line off a text. Values of 10000 or more are shown in tens of thousands with one decimal
 * and a " W" suffix.
 */
package com.zalravia.base.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun secondsToMinutes(second: Int): Int {
    return BigDecimal(second / 60.0).setScale(0, BigDecimal.ROUND_DOWN).toInt()
}

/**
 * Values below 10000, negatives included, come back as plain numbers; 12345 becomes 1.2345,
 * formatted "1.2", so "1.2 W".
 */
fun Int.formatCount(): String {
    var result = this.toString()
    if (this >= 10000) {
        val f = this / 10000.0
        result = DecimalFormat("#.0", DecimalFormatSymbols(Locale.ROOT)).format(f).toDouble().toString() + " W"
    }
    return result
}

/**
 * The input is seconds: 0.0 gives "0", and anything below 60, negatives too, gives "<1"; 150 is
 * 2.5 minutes, cut down to "2"; 600000 is 10000 minutes, which gives "1.0 W".
 */
fun Double.formatDuration(): String {
    return if (this == 0.0) {
        "0"
    } else if (this < 60) { // 小于一分钟
        "<1"
    } else {
        val minute = this / 60

        when {
            minute >= 10000 -> {
                val f = minute / 10000.0
                DecimalFormat("#.0", DecimalFormatSymbols(Locale.ROOT)).format(f).toDouble().toString() + " W"
            }
            else -> BigDecimal(minute).setScale(0, BigDecimal.ROUND_DOWN).toString()
        }
    }
}

/**
 * Gives an empty list when the pattern is absent. Otherwise it gives the text before the first
 * match, then everything from there to the end with full-width colons turned into spaces and
 * double newlines removed.
 */
fun String.splitScoreText(): ArrayList<String> {
    val result = arrayListOf<String>()

    val regex = "\\n\\n本次成绩：\\S+分\\s用时\\S+".toRegex()
    val isMatch = regex.containsMatchIn(this)
    println(isMatch)

    if (isMatch) {

        var length = 0
        // The length used is that of the first part, the text before the match. Text that
        // starts with the match gives 0.
        for (part in regex.split(this)) {
            if (part.isEmpty()) {
                break
            }
            length = part.length
            break
        }

        val firstString =  this.substring(0, length)
        result.add(firstString)
        val secondString = this.substring(length, this.length)
        result.add(secondString.replace("：", " ").replace("\n\n", ""))
    }

    return result
}
