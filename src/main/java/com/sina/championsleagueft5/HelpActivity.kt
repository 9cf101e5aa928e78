/*
 * Displays the static help layout and sets no result, so MainActivity's request 101 for it returns
 * RESULT_CANCELED.
 */
package com.sina.championsleagueft5

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class HelpActivity : AppCompatActivity() {
    private var txthelp: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
    }
}
