package com.sina.championsleagueft5

import android.os.Bundle
import android.widget.ImageButton

import androidx.core.app.ComponentActivity

class CongratulationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congratulation)

        val btnNext = findViewById<ImageButton>(R.id.btn_next)
        btnNext.setOnClickListener {
            // RESULT_OK is the signal GameActivity waits for on request 102 before it moves to the
            // next level.
            setResult(RESULT_OK)
            finish()
        }
    }
}
