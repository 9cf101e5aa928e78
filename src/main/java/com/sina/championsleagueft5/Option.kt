/*
 * Plain data holder pairing an option image with its correctness flag.
 */
package com.sina.championsleagueft5

data class Option(
    val image: String,
    val isCorrect: Boolean
)
