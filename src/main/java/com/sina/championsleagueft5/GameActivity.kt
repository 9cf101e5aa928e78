/*
 * Runs the quiz: a question with image options for the saved level, with coins and level kept in
 * the TriviaGame preferences that MainActivity and EndScreenActivity also use. A tap reaches
 * checkAnswer, which pays or charges coins and saves. A right pick opens CongratulationActivity,
 * whose return raises the level in onActivityResult before loadLevel shows the next question. Too
 * few coins hands over to ShopActivity, and a level with no question hands over to
 * EndScreenActivity, each finishing this activity.
 */
package com.sina.championsleagueft5

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GameActivity : ComponentActivity() {
    private lateinit var correctSound: MediaPlayer
    private lateinit var wrongSound: MediaPlayer
    private lateinit var tvQuestion: TextView
    private lateinit var tvCoins: TextView
    private lateinit var tvLevel: TextView
    private lateinit var gridOptions: GridLayout
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var questions: List<Question>
    private var currentLevel = 1
    private var coins = 200

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("coins", coins)
        outState.putInt("currentLevel", currentLevel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        // مقداردهی اولیه صداها
        correctSound = MediaPlayer.create(this, R.raw.correct_sound)
        wrongSound = MediaPlayer.create(this, R.raw.wrong_sound)

        // مقداردهی اولیه ویوها
        tvQuestion = findViewById(R.id.tv_question)
        tvCoins = findViewById(R.id.tvCoins)
        tvLevel = findViewById(R.id.tvLevel)
        gridOptions = findViewById(R.id.grid_options)

        // بارگیری داده‌ها از SharedPreferences
        sharedPreferences = getSharedPreferences("TriviaGame", Context.MODE_PRIVATE)
        coins = sharedPreferences.getInt("coins", 200)
        currentLevel = sharedPreferences.getInt("currentLevel", 1)

        // The order matters because loadLevel reads questions, which stays unassigned until
        // loadQuestions sets it.
        loadQuestions()
        loadLevel()

        // تنظیم رویداد کلیک برای گزینه‌ها
        for (i in 0 until gridOptions.childCount) {
            val option = gridOptions.getChildAt(i) as ImageButton
            option.setOnClickListener { checkAnswer(i) }
        }
    }

    private fun loadQuestions() {
        val json = assets.open("questions.json").bufferedReader().use { it.readText() }
        val listType = object : TypeToken<List<Question>>() {}.type
        questions = Gson().fromJson(json, listType)
    }

    private fun loadLevel() {
        // Below 50 coins no level is shown, so 40 coins goes straight to the shop while exactly 50
        // still plays.
        if (coins < 50) {
            showShopScreen()
            return
        }

        // Levels are matched by their level field, not list position; with currentLevel 7 and no
        // entry for level 7, the game ends.
        val level = questions.find { it.level == currentLevel }
        if (level != null) {
            tvQuestion.text = level.question
            // Each shown option is re-enabled and made opaque again, undoing any dimming a wrong
            // pick left on the previous level.
            for (i in level.options.indices) {
                val option = gridOptions.getChildAt(i) as ImageButton
                val imageRes = getImageResource(level.options[i].image)
                option.setImageResource(imageRes)
                option.isEnabled = true
                option.alpha = 1f
            }
        } else {
            showEndScreen()
        }
        tvCoins.text = coins.toString()
        tvLevel.text = "مرحله $currentLevel"
    }

    private fun checkAnswer(selectedIndex: Int) {
        // first throws if no question has currentLevel, so this is only reached while loadLevel is
        // showing one.
        val level = questions.first { it.level == currentLevel }
        val selectedOption = level.options[selectedIndex]

        if (selectedOption.isCorrect) {
            // A correct answer adds 25 coins (200 becomes 225). The level advances once
            // CongratulationActivity returns, by its next or by back.
            coins += 25
            playCorrectSound()
            showCorrectAnswer(selectedIndex)
            saveProgress()
            val intent = Intent(this, CongratulationActivity::class.java).apply {
                putExtra("coins", coins)
                putExtra("currentLevel", currentLevel)
            }
            startActivityForResult(intent, 102)
        } else {
            // A wrong pick costs 50 and dims and disables only that button, so the remaining
            // options can still be tried.
            coins -= 50
            (gridOptions.getChildAt(selectedIndex) as ImageButton).apply {
                alpha = 0.3f
                isEnabled = false
            }
            playWrongSound()
            saveProgress()
        }

        // This check runs on both branches and includes 50: with 100 coins, a wrong pick leaves 50
        // and opens the shop.
        if (coins <= 50) {
            showShopScreen()
        }

        tvCoins.text = coins.toString()
    }
    private fun saveProgress() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next screen reading TriviaGame sees these values.
        with(sharedPreferences.edit()) {
            putInt("coins", coins)
            putInt("currentLevel", currentLevel)
            apply()
        }
    }
    private fun showShopScreen() {
        saveProgress()
        startActivity(Intent(this, ShopActivity::class.java))
        finish()
    }

    private fun showEndScreen() {
        saveProgress()
        startActivity(Intent(this, EndScreenActivity::class.java))
        finish()
    }

    private fun getImageResource(imageName: String): Int {
        return resources.getIdentifier(imageName, "drawable", packageName)
    }

    private fun playCorrectSound() {
        correctSound.start()
    }

    private fun playWrongSound() {
        wrongSound.start()
    }

    private fun showCorrectAnswer(correctIndex: Int) {
        val correctView = gridOptions.getChildAt(correctIndex) as ImageButton
        correctView.alpha = 1f
    }

    /**
     * Request 102 is the congratulation screen; any result moves on, so a right pick pays once.
     * The level is incremented and saved before loadLevel looks it up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            currentLevel++
            saveProgress()
            // With the raised level, loadLevel shows the next question or, past the last level,
            // the end screen.
            loadLevel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved on pause and again on stop, so leaving by any path keeps the latest
        // coins and level.
        saveProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        correctSound.release()
        wrongSound.release()
    }

    override fun onBackPressed() {
        // The result carries coins and level back to MainActivity's request 101 handler.
        val resultIntent = Intent().apply {
            putExtra("coins", coins)
            putExtra("currentLevel", currentLevel)
        }
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        saveProgress()
    }
}
