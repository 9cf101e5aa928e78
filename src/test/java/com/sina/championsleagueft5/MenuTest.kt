/*
 * Checks the main menu's buttons: exit finishes it, help opens a screen with the rules, and the
 * shown coins and level are refreshed both from the game's result and, on resume, from what the
 * shop saved.
 */
package com.sina.championsleagueft5

import android.widget.GridLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * JUnit makes a new test instance per method, so each test starts its own menu.
     */
    private val menu = startMenu()

    @Test
    fun exitFinishesTheMenu() {
        menu.get().click(R.id.btnExit)
        assertTrue(menu.get().isFinishing)
    }

    @Test
    fun helpShowsTheRules() {
        menu.get().click(R.id.btnhelp)
        val help = menu.startNext<HelpActivity>().get()
        assertTrue(help.text(R.id.txthelp).contains("۲۵ سکه"))
    }

    @Test
    fun backFromTheGameShowsItsCoinsAndLevel() {
        menu.get().click(R.id.btnStartGame)
        // Starting the game for a result with request code 101 is what lets receiveFrom hand the
        // game's result back to the menu.
        assertEquals(101, shadowOf(menu.get()).peekNextStartedActivityForResult().requestCode)
        val game = menu.startNext<GameActivity>().get()
        // Child 3 is wrong on level 1: 200 − 50 = 150 coins, and the level stays 1.
        game.findViewById<GridLayout>(R.id.grid_options).getChildAt(3).performClick()
        game.onBackPressed()
        menu.receiveFrom(game)
        assertEquals("150", menu.get().text(R.id.tvCoins))
        assertEquals(" مرحله 1", menu.get().text(R.id.tvLevel))
    }

    @Test
    fun menuShowsTheCoinsThatTheShopSavedAfterTheGame() {
        menu.get().click(R.id.btnStartGame)
        val game = menu.startNext<GameActivity>()
        val options = game.get().findViewById<GridLayout>(R.id.grid_options)
        (1..3).forEach { options.getChildAt(it).performClick() }
        val shop = game.startNext<ShopActivity>().get()
        shop.click(R.id.btn_tp)
        shop.click(R.id.btn_back)
        // No result is handed over here, so the menu can show 100 only by rereading the stored
        // coins when it resumes.
        menu.resume()
        assertEquals("100", menu.get().text(R.id.tvCoins))
    }
}
