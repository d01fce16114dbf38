/*
 * Five EditTexts from the inflated layout form a code entry where a field's enabled flag marks how
 * far input has reached. Listeners move focus forward on each typed digit and back on backspace,
 * and filling the last field joins all digits and passes them to onPasswordEntered after a delay.
 * The public methods edit the same text and enabled states, keeping them in step with the
 * listeners.
 */
package ru.quarolor.app.dating.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import ru.quarolor.app.dating.R

class PasswordView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    var onPasswordEntered: ((password: String) -> Unit)? = null

    /**
     * Inflating with this as root and attach set returns this, so mainView is the control itself
     * and the shake in showError moves all of it.
     */
    private val mainView: View =
        LayoutInflater
            .from(context)
            .inflate(R.layout.custom_password_view, this)

    private val digitViews: Array<EditText> = arrayOf(
        mainView.findViewById<EditText>(R.id.et1),
        mainView.findViewById<EditText>(R.id.et2),
        mainView.findViewById<EditText>(R.id.et3),
        mainView.findViewById<EditText>(R.id.et4),
        mainView.findViewById<EditText>(R.id.et5)
    )

    init {
        initListeners()
    }

    /**
     * The highest enabled field from index 1 up sits just after the last typed digit; example:
     * with two digits typed, field 2 is enabled, so fields 2 and 1 are cleared, focus goes to 1
     * and 2 is disabled. Returns false when nothing is left to erase.
     */
    fun eraseLastEntered(): Boolean {
        for (i in digitViews.size-1 downTo 1){
            if (digitViews[i].isEnabled) {
                digitViews[i].setText("")
                digitViews[i-1].setText("")
                digitViews[i-1].requestFocus()
                digitViews[i].isEnabled = false
                return true
            }
        }
        if (digitViews[0].text.isNotEmpty()) {
            digitViews[0].setText("")
            return true
        }
        return false
    }

    private fun initListeners() {
        // Links each neighbouring pair: forward on typing in the earlier field, backward on delete
        // in the later one.
        for (i in 0..digitViews.size - 2) {
            digitViews[i].addTextChangedListener(OnTextChangeListenerForward(digitViews[i + 1]))

            digitViews[i + 1].setOnKeyListener(OnKeyListenerBackward(digitViews[i]))
        }
        digitViews[digitViews.size - 1].addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var password = ""
                if (s != null && s.length == 1) {
                    digitViews.forEach { digitView ->
                        if (digitView.text.isNullOrBlank()) {
                            digitView.requestFocus()
                            // This return leaves onTextChanged itself, because forEach is inline,
                            // so no callback fires while any field is blank.
                            return
                        }
                        password += digitView.text
                    }
                    // The joined string is captured now and delivered 100 ms later on the UI
                    // thread through postDelayed.
                    digitViews[digitViews.size - 1].postDelayed(
                        object : Runnable {
                            override fun run() {
                                onPasswordEntered?.invoke(password)
                            }
                        }, 100
                    )
                }
            }
        })
    }

    fun showError() {
        digitViews.forEach { digitView ->
            digitView.isSelected = true
        }
        val shakeAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.shake)
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                digitViews.forEach { digitView ->
                    digitView.isSelected = false
                }
            }
        })
        mainView.startAnimation(shakeAnimation)
    }

    @JvmOverloads
    fun clear(disableAll: Boolean = false){
        digitViews.forEachIndexed { i, digitView->
            digitView.setText("")
            // Only the first field stays enabled unless disableAll, which leaves no field
            // accepting input.
            digitView.isEnabled = if (disableAll) {
                false
            } else {
                i == 0
            }
        }
    }

    fun showSecuredValue() {
        // Each setText fires the forward watchers, so every next field is enabled and focused in
        // turn.
        this.digitViews.forEach {
            it.setText("*")
        }
    }

    fun showKeyboard(){
        if (!digitViews[0].isEnabled) digitViews[0].isEnabled = true
        for (i in digitViews.indices) {
            // Stops at the first blank field or the last enabled one; the check for the last index
            // comes first, so i+1 never goes past the array.
            if (i == digitViews.indices.last || digitViews[i].text.isNullOrBlank()
                || !digitViews[i+1].isEnabled){
                showKeyboard(digitViews[i])
                break
            }
        }
    }

    private fun showKeyboard(v: View){
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager){
            v.requestFocus()
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
