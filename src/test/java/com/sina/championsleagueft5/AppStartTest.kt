/*
 * Checks under Robolectric that the app's launch intent opens MainActivity, showing level 1 and
 * 200 coins on first run, and that exactly one onInitializeSuccess log entry carries the ad
 * network name TAPSELL.
 */
package com.sina.championsleagueft5

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The app's start: the README runs this to open the launcher screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsFirstRunLevelAndCoins() {
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the package manager, so this follows the manifest's launcher
        // entry; start() finds the class from the intent's component.
        val menu = start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        println("${menu.javaClass.simpleName}: level '${menu.text(R.id.tvLevel)}', coins '${menu.text(R.id.tvCoins)}'")

        assertTrue(menu is MainActivity)
        // The menu's level text begins with a space, and the game screen's level label has none.
        assertEquals(" مرحله 1", menu.text(R.id.tvLevel))
        assertEquals("200", menu.text(R.id.tvCoins))
        assertEquals(listOf("TAPSELL"), ShadowLog.getLogsForTag("onInitializeSuccess").map { it.msg })
    }
}
