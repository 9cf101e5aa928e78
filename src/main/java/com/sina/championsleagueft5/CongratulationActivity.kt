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
            // GameActivity moves to the next level on any result for request 102, back included.
            setResult(RESULT_OK)
            finish()
        }
    }
}
