/*
 * Serves as the menu: it shows the level and coins stored in the TriviaGame preferences and
 * launches the game, shop and help screens. It re-reads the preferences on every resume, because
 * the other screens write the same keys, and it saves them on pause. Results from the game and
 * shop are merged into the fields, saved and shown.
 */
package com.sina.championsleagueft5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.TapsellPlusInitListener
import ir.tapsell.plus.model.AdNetworkError
import ir.tapsell.plus.model.AdNetworks

class MainActivity : AppCompatActivity() {
    private lateinit var tvCoins: TextView
    private lateinit var tvLevel: TextView
    private lateinit var sharedPreferences: SharedPreferences

    private var currentLevel = 1
    private var coins = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Success logs the networks and sets GDPR consent to true, while failure only logs; the
        // menu is set up either way.
        TapsellPlus.initialize(this,"YOUR_TAPSELL_APP_KEY",
            object : TapsellPlusInitListener {
                override fun onInitializeSuccess(adNetworks: AdNetworks) {
                    Log.d("onInitializeSuccess", adNetworks.name)
                    TapsellPlus.setGDPRConsent(this@MainActivity, true)
            }

                override fun onInitializeFailed(
                    adNetworks: AdNetworks,
                    adNetworkError: AdNetworkError
                ) {
                    Log.e(
                        "onInitializeFailed",
                        "ad network: " + adNetworks.name + ", error: " + adNetworkError.errorMessage
                    )
                }
            }
        )

        tvCoins = findViewById(R.id.tvCoins)
        tvLevel = findViewById(R.id.tvLevel)
        val btnStartGame = findViewById<ImageButton>(R.id.btnStartGame)
        val btnPurchaseCoins = findViewById<ImageButton>(R.id.btnPurchaseCoins)
        val btnhelp = findViewById<ImageButton>(R.id.btnhelp)
        val btnExit = findViewById<ImageButton>(R.id.btnExit)

        sharedPreferences = getSharedPreferences("TriviaGame", Context.MODE_PRIVATE)
        loadGameData()
        updateUI()

    btnStartGame.setOnClickListener {
        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("currentLevel", currentLevel)
        intent.putExtra("coins", coins)
        startActivityForResult(intent, 101)
    }

    btnPurchaseCoins.setOnClickListener {
        val intent = Intent(this, ShopActivity::class.java)
        intent.putExtra("coins", coins)
        startActivityForResult(intent, 100)
    }

    btnhelp.setOnClickListener {
        val intent = Intent(this, HelpActivity::class.java)
        // Help shares request code 101 with the game, but it sets no result, so the RESULT_OK
        // check in onActivityResult skips it.
        startActivityForResult(intent, 101)
    }

    btnExit.setOnClickListener {
        finish()
    }
}

override fun onResume() {
    super.onResume()
    // The fields are reloaded here so they also catch changes made while another screen was on
    // top.
    loadGameData()
    updateUI()
}

private fun loadGameData() {
    currentLevel = sharedPreferences.getInt("currentLevel", 1)
    // The defaults of 200 coins and level 1 hold until a screen has saved, and they match
    // GameActivity's defaults.
    coins = sharedPreferences.getInt("coins", 200)
}

private fun saveGameData() {
    val editor = sharedPreferences.edit()
    editor.putInt("currentLevel", currentLevel)
    editor.putInt("coins", coins)
    editor.apply()
}

private fun updateUI() {
    tvLevel.text = """ مرحله $currentLevel"""
    tvCoins.text = coins.toString()
}
override fun onPause() {
    super.onPause()
    saveGameData()
}


override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
        when (requestCode) {
            101 -> {
                // Extras fall back to the current values, and a null intent keeps them as well, so
                // a missing key never zeroes coins.
                coins = data?.getIntExtra("coins", coins) ?: coins
                currentLevel = data?.getIntExtra("currentLevel", currentLevel) ?: currentLevel
                // onActivityResult runs before onResume, so saving here keeps onResume's reload
                // from overwriting the returned values.
                saveGameData()
                updateUI()
            }
            100 -> {
                // The shop returns only coins, so the level is left unchanged.
                coins = data?.getIntExtra("coins", coins) ?: coins
                saveGameData()
                updateUI()
            }
        }
    }

}
}
