/*
 * Reads answer records from a JSON array. parseAnswerMap maps each question id to its correct
 * flag, and the two getters accept either the "id"/"question_id" key or the "correct"/"is_correct"
 * key. countWrongAnswers counts the records whose "correct" value is not 1.
 */
package com.zalravia.base.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AnswerJsonParser {

    fun parseAnswerMap(dataArray: JSONArray): HashMap<Int, Int> {
        val answerMap = HashMap<Int, Int>()
        try {
            for (i in 0 until dataArray.length()) {
                val jsonObject = dataArray.optJSONObject(i)
                // A missing key reads as 0 through optInt, and a duplicate id keeps the flag of
                // the last record with that id.
                answerMap[getQuestionId(jsonObject)] = getCorrectFlag(jsonObject)
            }
        } catch (e: JSONException) {
        }
        return answerMap
    }

    fun countWrongAnswers(answerArray: JSONArray?): Int {
        if (answerArray == null) {
            return 0
        }
        var wrongCount = 0
        val total = answerArray.length()
        for (i in 0 until total) {
            // Only the "correct" key is read here, so a record without it yields 0 and is counted
            // as wrong.
            if (answerArray.getJSONObject(i).optInt(
                    "correct") != 1) {
                wrongCount++
            }
        }
        return wrongCount
    }

    fun getQuestionId(json: JSONObject): Int {
        return if (json.has("id")) {
            json.optInt("id")
        } else {
            json.optInt("question_id")
        }
    }

    fun getCorrectFlag(json: JSONObject): Int {
        return if (json.has("correct")) {
            json.optInt("correct")
        } else {
            json.optInt("is_correct")
        }
    }

}
