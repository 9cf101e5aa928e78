package com.sina.championsleagueft5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

// What the Android host does between the screens, done by hand under Robolectric.

/** Starts the activity that [intent] names; the game's sounds get media info to play. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: Intent): ActivityController<T> {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
}

fun startMenu(): ActivityController<MainActivity> =
    start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

/** Pauses this activity, then starts the one it asked for. */
fun <T : Activity> ActivityController<out Activity>.startNext(): ActivityController<T> {
    pause()
    return start(shadowOf(get()).peekNextStartedActivity())
}

/** Hands [child]'s result to this activity, which started it. */
fun ActivityController<out Activity>.receiveFrom(child: Activity) =
    shadowOf(get()).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun storedCoins() = RuntimeEnvironment.getApplication()
    .getSharedPreferences("TriviaGame", Context.MODE_PRIVATE).getInt("coins", -1)
