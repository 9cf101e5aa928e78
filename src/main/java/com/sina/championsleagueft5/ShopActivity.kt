/*
 * Lets the player add coins, either by buying coin packs through the Myket in-app billing helper
 * or by watching a Tapsell rewarded video, and hands the balance back to the caller. onCreate
 * loads the stored balance and the level passed in, then starts billing setup. Purchases are
 * refused until the asynchronous setup callback sets isIabSetupDone. Every grant goes through
 * saveCoins, and the back button returns coins and level as the activity result.
 */
package com.sina.championsleagueft5

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.ComponentActivity
import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import ir.tapsell.plus.AdRequestCallback
import ir.tapsell.plus.AdShowListener
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel

class ShopActivity : ComponentActivity() {

    private lateinit var btnTp: ImageButton
    private lateinit var btnBack: ImageButton
    private lateinit var btnBuy10000: ImageButton
    private lateinit var btnBuy50000: ImageButton

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * onCreate replaces this with the stored value (default 50), so 200 only holds before onCreate
     * runs.
     */
    private var coins = 200
    /**
     * Never changed here; it is carried through and passed back unchanged so the caller keeps its
     * level.
     */
    private var currentLevel = 1

    private lateinit var iabHelper: IabHelper
    /**
     * Only the setup callback sets this, and initiatePurchase checks it because startSetup
     * finishes asynchronously.
     */
    private var isIabSetupDone = false

    // Zone ID برای تبلیغات جایزه‌دار
    private val zoneIdRewarded = "YOUR_TAPSELL_REWARDED_ZONE_ID"
    /**
     * Holds the id from the last successful ad request; showRewardedAd does nothing while it is
     * null.
     */
    private var rewardedResponseId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)

        // اتصال دکمه‌ها
        btnTp = findViewById(R.id.btn_tp)
        btnBack = findViewById(R.id.btn_back)
        btnBuy10000 = findViewById(R.id.btn_buy_10000)
        btnBuy50000 = findViewById(R.id.btn_buy_50000)

        // This is the same preferences file and "coins" key that saveCoins writes, so the balance
        // carries over between visits.
        sharedPreferences = getSharedPreferences("TriviaGame", Context.MODE_PRIVATE)
        coins = sharedPreferences.getInt("coins", 50)
        currentLevel = intent.getIntExtra("currentLevel", 1)

        // Until this setup's callback reports success, tapping a buy button only shows a wait
        // message.
        setupIabHelper()

        // رویداد کلیک دکمه خرید 10000 سکه
        btnBuy10000.setOnClickListener {
            initiatePurchase("coin_10000")
        }

        // رویداد کلیک دکمه خرید 50000 سکه
        btnBuy50000.setOnClickListener {
            initiatePurchase("coin_50000")
        }

        // رویداد کلیک دکمه تبلیغات جایزه‌دار
        btnTp.setOnClickListener {
            requestRewardedAd()
        }

        // رویداد کلیک دکمه برگشت
        btnBack.setOnClickListener {
            sendResultAndFinish()
        }
    }

    private fun setupIabHelper() {
        val base64EncodedPublicKey = "YOUR_MYKET_BASE64_PUBLIC_KEY" // کلید عمومی خود را وارد کنید

        iabHelper = IabHelper(this, base64EncodedPublicKey)
        // On success the buy buttons are enabled. On failure the flag stays false, so every later
        // purchase attempt lands in the else branch of initiatePurchase.
        iabHelper.startSetup { result ->
            if (result.isSuccess) {
                isIabSetupDone = true
                btnBuy10000.isEnabled = true
                btnBuy50000.isEnabled = true
                Toast.makeText(this, "اتصال به مایکت موفقیت\u200cآمیز بود.", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "خطا در اتصال به مایکت: ${result.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun initiatePurchase(productId: String) {
        // Both checks must pass: the helper has been assigned, and its asynchronous setup has
        // reported success.
        if (::iabHelper.isInitialized && isIabSetupDone) {
            iabHelper.launchPurchaseFlow(this, productId, object : IabHelper.OnIabPurchaseFinishedListener {
                override fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) {
                    if (result.isSuccess && purchase != null) {
                        // Coins are granted by the returned sku, not by productId. An unknown sku
                        // adds nothing but still saves and reports success. For example, a
                        // "coin_50000" purchase at 100 coins leaves 50100.
                        when (purchase.sku) {
                            "coin_10000" -> coins += 20000 // افزایش 20000 سکه
                            "coin_50000" -> coins += 50000 // افزایش 50000 سکه
                        }
                        // The balance is written at once, so the grant persists even if the user
                        // leaves without pressing back.
                        saveCoins()
                        Toast.makeText(this@ShopActivity, "خرید با موفقیت انجام شد!", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ShopActivity, "خطا در خرید: ${result.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            Toast.makeText(this, "اتصال به مایکت هنوز برقرار نشده است. لطفاً چند لحظه صبر کنید.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestRewardedAd() {
        // The show step runs straight from the response callback, so a single tap both fetches and
        // plays the ad.
        TapsellPlus.requestRewardedVideoAd(this, zoneIdRewarded, object : AdRequestCallback() {
            override fun response(tapsellPlusAdModel: TapsellPlusAdModel) {
                rewardedResponseId = tapsellPlusAdModel.responseId
                showRewardedAd()
            }

            override fun error(message: String) {
                Toast.makeText(this@ShopActivity, "خطا در درخواست تبلیغ: $message", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showRewardedAd() {
        rewardedResponseId?.let { responseId ->
            TapsellPlus.showRewardedVideoAd(this, responseId, object : AdShowListener() {
                override fun onOpened(tapsellPlusAdModel: TapsellPlusAdModel) {
                    Toast.makeText(this@ShopActivity, "تبلیغ شروع شد.", Toast.LENGTH_SHORT).show()
                }

                override fun onClosed(tapsellPlusAdModel: TapsellPlusAdModel) {
                    Toast.makeText(this@ShopActivity, "تبلیغ بسته شد.", Toast.LENGTH_SHORT).show()
                }

                // Only this callback grants coins; opening or closing the ad alone gives nothing.
                // With 120 coins, a finished video leaves 170.
                override fun onRewarded(tapsellPlusAdModel: TapsellPlusAdModel) {
                    coins += 50
                    saveCoins()
                    Toast.makeText(this@ShopActivity, "50 سکه به حساب شما اضافه شد!", Toast.LENGTH_SHORT).show()
                }

                override fun onError(tapsellPlusErrorModel: TapsellPlusErrorModel) {
                    Toast.makeText(this@ShopActivity, "خطا در نمایش تبلیغ: ${tapsellPlusErrorModel.errorMessage}", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun saveCoins() {
        // apply() writes in the background, while the in-memory coins value stays what the result
        // intent sends.
        sharedPreferences.edit().apply {
            putInt("coins", coins)
            apply()
        }
    }

    /**
     * The caller reads "coins" and "currentLevel" from this result. In this activity, only the
     * back button sets RESULT_OK.
     */
    private fun sendResultAndFinish() {
        val resultIntent = Intent().apply {
            putExtra("coins", coins)
            putExtra("currentLevel", currentLevel)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection. iabHelper is always assigned in onCreate, so it is
        // initialized by now.
        iabHelper.dispose()
    }
}
