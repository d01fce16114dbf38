/*
 * Gives every screen shared plumbing: onCreate stores the host as both MainActivity and Context,
 * and the other methods and subclasses rely on those fields, so they are null before onCreate.
 * Subclasses must name their FragmentType and may override hooks whose defaults here do nothing or
 * return fixed values. setupToolbar keeps the toolbar so onDestroyOptionsMenu can later hide its
 * right-side controls, and onResume reports the fragment to the activity. The keyboard helpers
 * post their work to the EditText so it runs after focus has been requested.
 */
package ru.quarolor.app.dating.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Page size for paginated requests; BlackListFragment asks for 100 contacts per page with it.
     */
    public static final int ITEMS_COUNT = 100;
    public MainActivity activity;
    public Context mContext;
    private MainToolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is always MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        mContext = getActivity();
    }

    public abstract FragmentType fragmentType();

    protected boolean isDark() {
        return false;
    }

    public int getToolbarBackgroundDrawable() {
        return R.drawable.gradient_aqua;
    }

    public void setupToolbar(MainToolbar toolbar) {
        setupToolbar(toolbar, false);
    }

    public void setupToolbar(MainToolbar toolbar, boolean hasOptionsMenu) {
        this.toolbar = toolbar;
        // Main-layer screens get the menu toggle, and every other screen gets a back arrow, using
        // the light variant when isDark() returns true.
        this.toolbar.reset(fragmentType().mainLayer()
                ? R.drawable.ic_toggle_menu
                : isDark()
                ? R.drawable.ic_back_light
                : R.drawable.ic_back, hasOptionsMenu);
        // This only ever turns the options menu on, so a later call with false leaves an earlier
        // true in place.
        if (hasOptionsMenu) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        // The toolbar is still null if setupToolbar was never called for this fragment.
        if (toolbar != null) {
            toolbar.hideControlsOnRight();
        }
        super.onDestroyOptionsMenu();
    }

    public boolean onBackPressedSpecialProcess() {
        return false;
    }

    public boolean topLineVisible() {
        return true;
    }

    public void onDataInitialized() {
    }

    public void onGooglePurchaseComplete(boolean success) {
        // product purchased by google play.
    }

    public void onOwnProfileUpdated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on activity having been set in onCreate, which the lifecycle runs before
        // onResume.
        activity.onFragmentResume(this);
        Log.e(this.getClass().getSimpleName(), "onResume");
    }

    protected void showKeyboardDelayed(EditText editText, long timeMillis) {
        editText.postDelayed(() -> showKeyboard(editText), timeMillis);
    }
    protected void showKeyboardDelayed(EditText editText) {
        // The default delay is 500 ms before the keyboard is requested.
        showKeyboardDelayed(editText, 500);
    }

    protected void showKeyboard(EditText editText) {
        // enable soft keyboard.
        editText.requestFocus();
        // Posting defers the request until the focus change has been handled, because
        // showSoftInput acts on the focused view.
        editText.post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            // Puts the cursor after any existing text, for example at position 5 for "hello";
            // empty text is left alone.
            if (editText.getText().length() > 0) {
                editText.setSelection(editText.getText().length());
            }
        });
    }
}
