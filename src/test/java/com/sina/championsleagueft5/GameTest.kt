/*
 * Drives GameActivity, opened from the menu, through its levels. A right pick adds 25 coins and
 * asks for CongratulationActivity, and that screen's result moves the game to the next level. Each
 * wrong pick costs 50 coins and dims and disables that option. Once coins fall to 50, or fewer
 * than 50 are stored when the game loads, the shop opens and the game finishes. Coins are read
 * back from the TriviaGame preferences, and past the last level the end screen either resets to a
 * new game or exits.
 */
package com.sina.championsleagueft5

import android.app.Activity
import android.content.Context
import android.widget.GridLayout
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GameTest {
    // The right option of levels 1 to 3 in questions.json; option 3 is wrong in each.
    private val rightPicks = listOf(0, 2, 1)

    /**
     * Clicking start makes the menu ask for GameActivity; startNext pauses the menu and builds
     * that game, as the host would.
     */
    private fun openGame(): ActivityController<GameActivity> =
        startMenu().apply { get().click(R.id.btnStartGame) }.startNext()

    /**
     * Options are the grid's children in order, so index 0 is the first option shown.
     */
    private fun option(game: Activity, index: Int) =
        game.findViewById<GridLayout>(R.id.grid_options).getChildAt(index) as ImageButton

    /** Opens the congratulation screen that a right pick asked for and takes its next. */
    private fun takeNext(game: ActivityController<GameActivity>) {
        // startNext pauses the game before building the congratulation screen; receiveFrom then
        // delivers that screen's result, which is what moves the game on.
        val congratulation = game.startNext<CongratulationActivity>().get()
        congratulation.click(R.id.btn_next)
        game.receiveFrom(congratulation)
    }

    @Test
    fun rightPickAddsCoinsAndNextMovesToLevelTwo() {
        val game = openGame()
        assertEquals("مرحله 1", game.get().text(R.id.tvLevel))
        assertTrue(game.get().text(R.id.tv_question).contains("لیگ قهرمانان"))
        assertEquals(R.drawable.real_madrid, shadowOf(option(game.get(), 0).drawable).createdFromResId)

        // 200 + 25 = 225: the reward shows on screen and is already saved.
        option(game.get(), 0).performClick()
        assertEquals("225", game.get().text(R.id.tvCoins))
        assertEquals(225, storedCoins())
        val next = shadowOf(game.get()).peekNextStartedActivityForResult()
        assertEquals(CongratulationActivity::class.java.name, next.intent.component!!.className)
        // The game asks for the congratulation with request code 102, while the menu starts the
        // game with 101.
        assertEquals(102, next.requestCode)

        takeNext(game)
        assertEquals("مرحله 2", game.get().text(R.id.tvLevel))
        assertEquals(R.drawable.man_city, shadowOf(option(game.get(), 2).drawable).createdFromResId)
    }

    @Test
    fun backingOutOfTheCongratulationStillMovesOnSoTheRightPickPaysOnce() {
        val game = openGame()
        option(game.get(), 0).performClick()
        val congratulation = game.startNext<CongratulationActivity>().get()
        // Going back instead of pressing next still returns a result that moves the game to level
        // 2.
        congratulation.onBackPressed()
        game.receiveFrom(congratulation)
        assertEquals("مرحله 2", game.get().text(R.id.tvLevel))
        // Level 2's right pick is option 2, so option 0 costs 50: 200 + 25 − 50 = 175, which shows
        // the level-1 reward was paid only once.
        option(game.get(), 0).performClick()
        assertEquals(175, storedCoins())
    }

    @Test
    fun wrongPicksCostFiftyAndOpenTheShopAtFifty() {
        val game = openGame().get()
        option(game, 3).performClick()
        assertEquals("150", game.text(R.id.tvCoins))
        // The wrong option is dimmed to alpha 0.3 and disabled so it cannot be picked again; at
        // 150 coins the game stays open.
        assertEquals(0.3f, option(game, 3).alpha)
        assertFalse(option(game, 3).isEnabled)
        assertFalse(game.isFinishing)

        // Options 2 and 1 are also wrong on level 1: 150 → 100 → 50, and reaching 50 opens the
        // shop and finishes the game.
        option(game, 2).performClick()
        option(game, 1).performClick()
        assertEquals(50, storedCoins())
        assertEquals(ShopActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        assertTrue(game.isFinishing)
    }

    @Test
    fun fewerThanFiftyCoinsOnLoadOpensTheShop() {
        // commit() writes synchronously, so the stored 40 is in place before the game reads coins
        // on load.
        RuntimeEnvironment.getApplication().getSharedPreferences("TriviaGame", Context.MODE_PRIVATE)
            .edit().putInt("coins", 40).commit()
        val game = openGame().get()
        assertEquals(ShopActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        assertTrue(game.isFinishing)
    }

    @Test
    fun pastTheLastLevelTheEndScreenResetsOrExits() {
        val game = openGame()
        // After level 3's next, coins stand at 275 and the game asks for the end screen.
        rightPicks.forEach { option(game.get(), it).performClick(); takeNext(game) }
        val end = game.startNext<EndScreenActivity>()
        assertTrue(end.get().text(R.id.tv_congrats).startsWith("تبریک"))

        end.get().click(R.id.btn_play_again)
        // Play again stores 200 coins in place of 275 and starts the menu back at level 1.
        assertEquals(200, storedCoins())
        val menu = end.startNext<MainActivity>().get()
        assertEquals(" مرحله 1", menu.text(R.id.tvLevel))
        assertEquals("200", menu.text(R.id.tvCoins))

        // Exit is checked on a second end screen built from the same intent, because the first one
        // has already started the menu.
        val again = start<EndScreenActivity>(end.get().intent).get()
        again.click(R.id.btn_exit)
        assertTrue(again.isFinishing)
    }
}
