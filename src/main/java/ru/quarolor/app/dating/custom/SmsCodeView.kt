/*
 * Shows a five-character code as digit TextViews laid over CheckBox dots, where a slot counts as
 * filled exactly when its digit view is VISIBLE. The caller feeds characters through addChar and
 * eraseLastChar, which fill and empty slots left to right while swapping the matching dot's
 * visibility, and clear resets every slot. showError resets the slots, checks all dots during a
 * shake and unchecks them when it ends.
 */
package ru.quarolor.app.dating.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.quarolor.app.dating.R

class SmsCodeView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Inflating into this returns this, so the shake in showError moves the whole control.
     */
    private val mainView: View =
        LayoutInflater
            .from(context)
            .inflate(R.layout.custom_sms_code_view, this)

    private val digitViews: Array<TextView> = arrayOf(
        mainView.findViewById<TextView>(R.id.tv1),
        mainView.findViewById<TextView>(R.id.tv2),
        mainView.findViewById<TextView>(R.id.tv3),
        mainView.findViewById<TextView>(R.id.tv4),
        mainView.findViewById<TextView>(R.id.tv5),
    )

    private val dotViews: Array<CheckBox> = arrayOf(
        mainView.findViewById<CheckBox>(R.id.cb1),
        mainView.findViewById<CheckBox>(R.id.cb2),
        mainView.findViewById<CheckBox>(R.id.cb3),
        mainView.findViewById<CheckBox>(R.id.cb4),
        mainView.findViewById<CheckBox>(R.id.cb5),
    )

    fun clear(){
        dotViews.forEach{dotView->
            dotView.visibility = VISIBLE
            dotView.isChecked = false
        }
        digitViews.forEach{digitView->
            digitView.visibility = INVISIBLE
            digitView.setText("")
        }
    }

    /**
     * Fills the first hidden slot and returns the code up to and including it; example: with 1 and
     * 2 shown, addChar("3") returns "123". When all five are shown nothing changes and the full
     * code is returned.
     */
    fun addChar(char: String): String {
        var code = ""
        digitViews.forEachIndexed { index, textView ->
            if (textView.visibility == INVISIBLE){
                textView.text = char
                textView.visibility = VISIBLE
                dotViews[index].visibility = INVISIBLE
                code += textView.text
                return code
            }
            code += textView.text
        }
        return code
    }

    fun eraseLastChar(): Boolean {
        // Scans from the end so the rightmost shown digit is removed; returns false when no digit
        // is shown.
        for (index in digitViews.indices.reversed()) {
            if (digitViews[index].visibility == VISIBLE){
                digitViews[index].visibility = INVISIBLE
                digitViews[index].text = ""
                dotViews[index].visibility = VISIBLE
                return true
            }
        }
        return false
    }

    fun showError() {
        // clear runs first so the checked dots, not the digits, are what shows during the shake.
        clear()
        dotViews.forEach { dotView ->
            dotView.isChecked = true
        }

        val shakeAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.shake)
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                dotViews.forEach {dotView->
                    dotView.isChecked = false
                }
            }
        })
        mainView.startAnimation(shakeAnimation)
    }
}
