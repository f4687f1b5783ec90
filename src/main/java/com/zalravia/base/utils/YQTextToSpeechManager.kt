/*
 * Wraps Android TextToSpeech to speak Chinese text with pause and resume. TextToSpeech is stopped
 * rather than paused, so pause estimates how far speech got from wall-clock time and a
 * per-character delay, trims the pending text to that point and stops; resume then speaks the
 * remainder as a new utterance. Utterance start and finish are relayed to a SpeechListener, which
 * must be set before the first utterance starts.
 */
package com.zalravia.base.utils

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

class YQTextToSpeechManager(mContext: Context) {
    @Volatile
    private lateinit var tts: TextToSpeech
    private lateinit var speechListener: SpeechListener
    private var startTime: Long = 0
    private var elapsedTime: Long = 0
    /**
     * Estimated milliseconds per spoken character. Together with the elapsed time, it is the only
     * input to pause's position estimate.
     */
    private var charDelayMs = 225L
    private val pauseMs = 300L
    private lateinit var pendingText: String
    private val sentenceTimes = HashMap<Int, Long>()

    interface SpeechListener{
        fun onStart()

        fun onFinish()
    }

    init {
        // On SUCCESS, the engine's rate and charDelayMs are reset to factor 1.0 and the language
        // is set to Chinese.
        tts = TextToSpeech(mContext) {
            if (it == TextToSpeech.SUCCESS) {
                setSpeedFactor(1.0f)
                tts.setLanguage(Locale.CHINESE)
            }
        }
        // The callbacks read the lateinit speechListener, so setSpeechListener must run before any
        // utterance begins.
        tts.setOnUtteranceProgressListener(object :UtteranceProgressListener(){
            override fun onStart(s: String) {
                speechListener.onStart()
            }

            override fun onDone(s: String) {
                speechListener.onFinish()
            }

            override fun onError(s: String) {
            }

        })
    }

    fun setSpeechListener(speechListener:SpeechListener){
        this.speechListener = speechListener
    }

    /**
     * Changes only the engine rate and leaves charDelayMs unchanged, so pause still estimates the
     * position with the old per-character delay.
     */
    fun setSpeechRate(rate: Float) {
        tts.setSpeechRate(rate)
    }

    /**
     * Keeps the estimate in step with the engine rate. For example, factor 1.5 gives 150 ms per
     * character and factor 0.5 gives 450 ms.
     */
    fun setSpeedFactor(factor: Float) {
        tts.setSpeechRate(factor)
        // At factor 1.0 charDelayMs is 225 ms per character; faster speech shortens it.
        charDelayMs = Math.round(225f / factor).toLong()
    }

    /**
     * Records the text and start time that pause uses to work out the remainder. Below Lollipop,
     * the state is still recorded but nothing is spoken.
     */
    fun speak(text: String) {
        pendingText = text
        sentenceTimes.clear()
        startTime = System.currentTimeMillis()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops any queued or playing utterance before this one starts.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "UniqueID")
        }
    }

    fun stopSpeaking() {
        tts.stop()
    }

    private fun findSentenceIndex(elapsedTime: Long): Int {
        for (i in 0 until sentenceTimes.size - 1) {
            if (elapsedTime <= sentenceTimes[i + 1]!! &&
                elapsedTime >= sentenceTimes[i]!!
            ) {
                return i + 1
            }
        }

        return if (elapsedTime > sentenceTimes[sentenceTimes.size - 1]!!) {
            -1//已播完 没播完返回-2
        } else -2
    }


    private fun getRemainingText(elapsedTime: Long): String {
        // Trace at 225 ms per character on a 10-character text: 1000 ms gives charIndex 4, and
        // since 1000 ≤ 2250 the text is kept from index 3. Past 2250 ms the result is empty, and
        // below 225 ms the whole text is returned.
        val charIndex = (elapsedTime / charDelayMs).toInt()
        if (elapsedTime > charDelayMs * pendingText.length) {
            return ""
        }
        if (charIndex <= 0) {
            return pendingText
        }
        // Keeps one character before the estimated position, so the character that was cut off is
        // spoken again.
        pendingText = pendingText.substring(charIndex - 1)
        return pendingText
    }

    private fun buildSentenceTimes() {
        val sentences = pendingText.split("，")
        if (sentences.size <= 1) {
            return
        }

        var msToConsume: Long = 0
        sentences.forEachIndexed { index, it ->
            val length = sentences.subList(0, index + 1).sumBy { it.length }
            sentenceTimes[index] = msToConsume + length * charDelayMs + (index + 1) * pauseMs
        }
    }

    /**
     * The elapsed time counts from the last speak call, so after several pause and resume cycles
     * each trim is relative to the remainder already kept.
     */
    fun pause() {
        elapsedTime = System.currentTimeMillis() - startTime
        pendingText = getRemainingText(elapsedTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.stop()
        }
    }

    fun shutdown() {
        tts.shutdown()
        tts.stop()
    }

    /**
     * Resumes by speaking the trimmed text from the start, which also restarts the clock that the
     * next pause uses.
     */
    fun resume() {
        speak(pendingText)
    }
}
