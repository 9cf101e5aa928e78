/*
 * Shows the final screen, reached once no question matches the saved level, and offers a replay
 * that resets progress or an exit that closes the app's activities.
 */
package com.sina.championsleagueft5

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ComponentActivity

class EndScreenActivity : ComponentActivity() {
    private lateinit var tvCongrats: TextView
    private lateinit var btnPlayAgain: Button
    private lateinit var btnExit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_screen)

        tvCongrats = findViewById(R.id.tv_congrats)
        btnPlayAgain = findViewById(R.id.btn_play_again)
        btnExit = findViewById(R.id.btn_exit)

        tvCongrats.text = "تبریک! شما تمام مراحل را با موفقیت گذراندید."

        btnPlayAgain.setOnClickListener {
            // Resetting before MainActivity starts lets its loadGameData read 200 coins and level
            // 1 instead of the finished run's values.
            resetGame()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        btnExit.setOnClickListener {
            // finishAffinity ends this activity and the ones below it in the task that share its
            // affinity.
            finishAffinity()
        }
    }

    private fun resetGame() {
        val sharedPrefs = getSharedPreferences("TriviaGame", MODE_PRIVATE)
        with(sharedPrefs.edit()) {
            putInt("coins", 200)
            putInt("currentLevel", 1)
            apply()
        }
    }
}
