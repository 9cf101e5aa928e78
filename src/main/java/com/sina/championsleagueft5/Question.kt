/*
 * Immutable quiz question holding its level, text and answer options.
 */
package com.sina.championsleagueft5

data class Question(
    val level: Int,
    val question: String,
    val options: List<Option>
)
