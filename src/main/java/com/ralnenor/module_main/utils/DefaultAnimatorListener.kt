/*
 * An open class, so a subclass overrides only the Animator callbacks it needs. The other three
 * keep their empty bodies, so those events are ignored.
 */
package com.ralnenor.module_main.utils

import android.animation.Animator

/** An Animator.AnimatorListener that does nothing; override what you need. */
open class DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
