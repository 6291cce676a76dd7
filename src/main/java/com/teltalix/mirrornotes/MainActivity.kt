/*
 * Shows a full-screen note editor whose text is copied into a TextView as it is typed and can be
 * read aloud by a TextToSpeech engine. Typing feeds the TextView, the speak button reads that
 * TextView's text, and the isSpeaking flag and the button icon track whether speech is playing.
 * The engine is set to French in onInit, returned to idle by the progress listener's onDone, and
 * shut down in onDestroy.
 */
package com.teltalix.mirrornotes

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class MainActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    private lateinit var textToSpeech: TextToSpeech

    private val textInput by lazy {
        findViewById<TextInputEditText>(R.id.text_input)
    }

    private val textview by lazy {
        findViewById<TextView>(R.id.textview)
    }

    private val deleteTextButton by lazy {
        findViewById<MaterialButton>(R.id.delete_text_button)
    }

    private val speakTextButton by lazy {
        findViewById<MaterialButton>(R.id.speak_text_button)
    }

    private var isSpeaking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature request must come before setContentView, or Android throws when the
        // window is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_main)

        // The activity is its own OnInitListener, so onInit runs once the engine has bound; the
        // third argument names the engine package.
        textToSpeech = TextToSpeech(this, this, "com.google.android.tts")
        textToSpeech.setOnUtteranceProgressListener(object: UtteranceProgressListener(){
            override fun onStart(utteranceId: String?) {
            }

            override fun onDone(utteranceId: String?) {
                // Progress callbacks arrive off the main thread, so the flag and icon are updated
                // through runOnUiThread.
                runOnUiThread {
                    isSpeaking = false
                    speakTextButton.icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_music_note)
                }
            }

            override fun onError(utteranceId: String?) {
            }

        })

        deleteTextButton.setOnClickListener {
            textInput.setText("")
        }

        speakTextButton.setOnClickListener {
            // The flag flips after each press, so each press alternates between starting and
            // stopping speech; onDone clears it.
            if (isSpeaking)
                stopSpeak()
            else
                speak(textview.text)

            isSpeaking = !isSpeaking
        }

        textInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit replaces the TextView text, which is the text the speak button reads.
                textview.text = text
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun onDestroy() {
        // Releases the engine's connection before the activity goes away.
        textToSpeech.shutdown()
        super.onDestroy()
    }

    private fun stopSpeak() {
        speakTextButton.icon = ContextCompat.getDrawable(this, R.drawable.ic_music_note)
        textToSpeech.stop()
    }

    private fun speak(text: CharSequence) {
        speakTextButton.icon = ContextCompat.getDrawable(this, R.drawable.ic_stop)

        // QUEUE_ADD appends this text after any utterances still pending instead of cutting them
        // off.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "")
    }

    override fun onInit(status: Int) {
        // On failure, language and voice stay at the engine defaults.
        if (status != TextToSpeech.SUCCESS) return
        textToSpeech.language = Locale.FRENCH

        // Keeps only voices with exactly the France locale that work offline; getOrNull gives null
        // when fewer than twelve remain.
        val voices = textToSpeech.voices.filter {
                        it.locale == Locale.FRANCE
                    }.filter{
                        !it.isNetworkConnectionRequired
                    }

        // Keep the engine's default voice when the preferred offline French voice is not installed
        voices.getOrNull(11)?.let { textToSpeech.voice = it }
    }
}
