/*
 * Checks the coin shop opened from the menu: an unpaid purchase shows an error toast and keeps
 * coins, paid packs add coins and back returns RESULT_OK so the menu shows the new total, and a
 * rewarded ad adds 50 coins with toasts for its start, reward and close.
 */
package com.sina.championsleagueft5

import android.app.Activity
import ir.myket.billingclient.IabHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * Both fields run per test instance, so each test gets its own menu and the shop that menu
     * asked for.
     */
    private val menu = startMenu().apply { get().click(R.id.btnPurchaseCoins) }
    private val shop = menu.startNext<ShopActivity>().get()

    @Test
    fun unpaidPurchaseShowsErrorAndKeepsCoins() {
        assertTrue(shop.findViewById<android.view.View>(R.id.btn_buy_10000).isEnabled)
        // Without markPaid the billing helper reports the purchase as failed, so coins stay at
        // 200.
        shop.click(R.id.btn_buy_10000)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("خطا در خرید"))
        assertEquals(200, storedCoins())
    }

    @Test
    fun paidPacksAddCoinsAndBackHandsThemToTheMenu() {
        // markPaid covers only the next purchase of that sku: coin_10000 adds 20000 (200 → 20200)
        // and coin_50000 adds 50000 (→ 70200).
        IabHelper.markPaid("coin_10000")
        shop.click(R.id.btn_buy_10000)
        assertEquals(20200, storedCoins())
        IabHelper.markPaid("coin_50000")
        shop.click(R.id.btn_buy_50000)
        assertEquals(70200, storedCoins())

        shop.click(R.id.btn_back)
        assertEquals(Activity.RESULT_OK, shadowOf(shop).resultCode)
        menu.receiveFrom(shop)
        assertEquals("70200", menu.get().text(R.id.tvCoins))
    }

    @Test
    fun rewardedAdAddsFiftyCoins() {
        // The ad is opened, rewarded and closed within this one click, so all three toasts exist
        // by the time it returns.
        shop.click(R.id.btn_tp)
        assertEquals(250, storedCoins())
        listOf("تبلیغ شروع شد.", "50 سکه به حساب شما اضافه شد!", "تبلیغ بسته شد.")
            .forEach { assertTrue(it, ShadowToast.showedToast(it)) }
    }
}
