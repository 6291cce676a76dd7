/*
 * Robolectric tests that drive MainActivity through its views and the shadowed TextToSpeech
 * engine. JUnit builds a new test instance for each test, so each one gets a freshly created and
 * resumed activity from these field initializers. The tts and speakIcon getters are read again on
 * every access, so the assertions see the engine's state and the button's start drawable as they
 * are after each click.
 */
package com.teltalix.mirrornotes

import android.speech.tts.TextToSpeech.*
import android.speech.tts.Voice
import android.view.Window.FEATURE_NO_TITLE
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.Locale.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private fun view(id: Int) = activity.findViewById<TextView>(id)
    private val input = view(R.id.text_input)
    private val textview = view(R.id.textview)
    private val speak = view(R.id.speak_text_button)
    private val tts get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
    // createdFromResId is the resource the drawable was loaded from, so icons are compared as
    // drawable ids.
    private val speakIcon get() = shadowOf(speak.compoundDrawablesRelative[0]).createdFromResId

    @Test
    fun opensFullScreenUntitled() {
        assertTrue(activity.window.hasFeature(FEATURE_NO_TITLE))
        assertEquals(FLAG_FULLSCREEN, activity.window.attributes.flags and FLAG_FULLSCREEN)
    }

    @Test
    fun eachEditShowsInTheTextView() {
        input.text = "Bon"
        assertEquals("Bon", "${textview.text}")
    }

    @Test
    fun deleteEmptiesTheField() {
        input.text = "Bon"
        view(R.id.delete_text_button).performClick()
        assertEquals("", "${textview.text}")
    }

    @Test
    fun speakStopsOnSecondPressOrWhenDone() {
        input.text = "Salut"
        speak.performClick()
        assertEquals("Salut", tts.lastSpokenText)
        assertEquals(R.drawable.ic_stop, speakIcon)
        speak.performClick()
        assertTrue(tts.isStopped)
        assertEquals(R.drawable.ic_music_note, speakIcon)
        // After a fresh press, idling the main looper must bring back the note icon, as when
        // speech ends.
        speak.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_music_note, speakIcon)
        speak.performClick()
        assertEquals(R.drawable.ic_stop, speakIcon)
        controller.destroy()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun readyEnginePicksOfflineFrenchVoiceOnlyFromTwelve() {
        var count = 0
        fun voice(locale: java.util.Locale = FRANCE, network: Boolean = false) =
            ShadowTextToSpeech.addVoice(Voice("${count++}", locale, 400, 300, network, emptySet()))
        voice(network = true)
        voice(CANADA_FRENCH)
        // Eleven offline France voices, beside a network one and a Canadian one, must leave no
        // voice chosen; the twelfth one, added next, is enough.
        repeat(11) { voice() }
        tts.onInitListener.onInit(SUCCESS)
        assertNull(tts.currentVoice)
        voice()
        // A failed init must not choose a voice, even with twelve present.
        tts.onInitListener.onInit(ERROR)
        assertNull(tts.currentVoice)
        tts.onInitListener.onInit(SUCCESS)
        assertNotNull(tts.currentVoice)
        assertEquals(FRENCH, tts.currentLanguage)
    }
}
