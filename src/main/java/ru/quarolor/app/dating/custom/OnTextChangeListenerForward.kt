package ru.quarolor.app.dating.custom

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Once a digit is typed, enables the next field and moves focus to it
internal class OnTextChangeListenerForward(private val nextEdit: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Length 1 means a single digit is now present; clearing to empty does not advance focus.
        if (s != null && s.length == 1){
            // Clearing the next field first means a re-entered earlier digit restarts entry from
            // there.
            nextEdit.setText("")
            nextEdit.isEnabled = true
            nextEdit.requestFocus()
        }
    }
}
