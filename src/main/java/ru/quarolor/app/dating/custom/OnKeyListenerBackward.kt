package ru.quarolor.app.dating.custom

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

// On backspace clears this field and the previous one, then moves focus back
internal class OnKeyListenerBackward(private val prevEdit: EditText) : View.OnKeyListener {
    /**
     * Only fires on the press half of delete, so one keystroke clears one step rather than two;
     * other keys pass through unconsumed.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (v is EditText && keyCode == KeyEvent.KEYCODE_DEL && event != null &&
            event.action == KeyEvent.ACTION_DOWN) {
            v.setText("")
            prevEdit.setText("")
            prevEdit.requestFocus()
            // Disabling this field keeps it out of focus order until the forward watcher
            // re-enables it.
            v.isEnabled = false
            return true
        }
        return false
    }
}
