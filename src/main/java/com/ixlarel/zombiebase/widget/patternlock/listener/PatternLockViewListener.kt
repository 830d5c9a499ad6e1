/*
 * Declares pattern-lock callbacks for start, each progress step with the dots so far, completion
 * with the final dots, and clearing.
 */
package com.ixlarel.zombiebase.widget.patternlock.listener

import com.ixlarel.zombiebase.widget.patternlock.PatternLockView

interface PatternLockViewListener {

    fun onStarted()

    fun onProgress(progressPattern: List<PatternLockView.Dot>)

    fun onComplete(pattern: List<PatternLockView.Dot>)

    fun onCleared()
}
