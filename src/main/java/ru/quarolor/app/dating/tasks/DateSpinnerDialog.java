/*
 * Shows a date picker dialog built from three number wheels, for year, month and day. It reports
 * the chosen year, the 0-based month and the day to an optional listener. The year wheel has one
 * extra entry, `emptyYear` (the year of `maxDate` plus one), shown as a blank. This entry stands
 * for "not chosen yet" and is the start value when no current date is given. Every wheel change
 * goes through `onPickerValueChange`. That method fits the day range to the month, drops the blank
 * year once a real year is picked, and enables OK only for dates before `maxDate`. Values survive
 * recreation through the saved-instance bundle.
 */
package ru.quarolor.app.dating.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import ru.quarolor.app.dating.R;

public class DateSpinnerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private final TextView tvError;

    private final int minYear;
    private final Calendar maxDate;
    private final int emptyYear;

    private final OnDateSetListener dateSetListener;

    public DateSpinnerDialog(@NonNull Context context,
                             @Nullable OnDateSetListener dateSetListener,
                             @NonNull Calendar maxDate, int minYear,
                             Calendar currentValue) {
        super(context, resolveDialogTheme(context));
        this.maxDate = maxDate;
        this.minYear = minYear;
        // Because it lies past the year of `maxDate`, the blank year always fails the
        // `before(maxDate)` check, so OK stays disabled until a real year is picked.
        this.emptyYear = maxDate.get(Calendar.YEAR) + 1;

        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);

        View contentView = inflater.inflate(R.layout.date_spinner_dialog, null);
        setView(contentView);
        setButton(DialogInterface.BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);
        this.npYear = contentView.findViewById(R.id.np_year);
        this.npMonth = contentView.findViewById(R.id.np_month);
        this.npDay = contentView.findViewById(R.id.np_day);
        this.tvError = contentView.findViewById(R.id.tv_error);

        this.initPickers();

        if (currentValue != null) {
            this.setValues(currentValue.get(Calendar.YEAR),
                    currentValue.get(Calendar.MONTH),
                    currentValue.get(Calendar.DAY_OF_MONTH));
        } else {
            // With no current value, the dialog opens on the blank year and the month and day of
            // `maxDate`.
            this.setValues(emptyYear, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        }

        this.dateSetListener = dateSetListener;

        setCanceledOnTouchOutside(false);
    }

    private static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true);
        // This is the resource id of the platform date-picker dialog theme, which gives the dialog
        // the look of the standard date picker.
        return outValue.resourceId;
    }

    // Инициализация спиннеров
    private void initPickers() {
        this.npYear.setWrapSelectorWheel(false);
        // The topmost value is shown as a single space, so the blank entry looks empty instead of
        // showing a year number.
        this.npYear.setFormatter(value -> value < emptyYear ? String.valueOf(value) : " ");
        this.npYear.setMaxValue(emptyYear);
        this.npYear.setMinValue(minYear);

        this.npMonth.setMinValue(0);
        this.npMonth.setMaxValue(11);
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] monthNames = dfs.getShortMonths();
        // Short month names are indexed 0 to 11, which matches `Calendar.MONTH` and the month
        // passed to the listener.
        this.npMonth.setDisplayedValues(monthNames);

        this.npDay.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        this.npDay.setMinValue(1);
        this.npDay.setMaxValue(31);

        this.npYear.setOnValueChangedListener(this::onPickerValueChange);
        this.npMonth.setOnValueChangedListener(this::onPickerValueChange);
        this.npDay.setOnValueChangedListener(this::onPickerValueChange);
    }

    // Подстраивает число дней под выбранный месяц, убирает пустой год после выбора реального
    // и проверяет, что выбранная дата раньше maxDate
    private void onPickerValueChange(NumberPicker np, int oldVal, int newVal) {
        // The day range is only recomputed when the year or month changes, because a day change
        // cannot change the length of the month.
        if (np != this.npDay) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, this.npYear.getValue());
            cal.set(Calendar.MONTH, this.npMonth.getValue());
            // Day 1 keeps the calendar from rolling over, which would otherwise happen when it was
            // created on the 31st and February is set. Lowering the wheel maximum then brings an
            // out-of-range day back into the month.
            cal.set(Calendar.DAY_OF_MONTH, 1); // чтоб не обрушить date на февральских днях
            this.npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (this.npYear.getMaxValue() == this.emptyYear) {
            if (this.npYear.getValue() != this.emptyYear) {
                // Once a real year is picked, the blank entry is removed for good, so the user
                // cannot go back to "not chosen".
                this.npYear.setMaxValue(this.emptyYear - 1);
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, this.npYear.getValue());
        cal.set(Calendar.MONTH, this.npMonth.getValue());
        cal.set(Calendar.DAY_OF_MONTH, this.npDay.getValue()); // тут день по-любому правильный
        // The calendar keeps the current time of day, so the comparison includes time-of-day and
        // not just the date.
        boolean valid = cal.before(this.maxDate);
        Button positive = this.getButton(DialogInterface.BUTTON_POSITIVE);
        // The button does not exist yet when `setValues` runs from the constructor, hence the null
        // check, and `onStart` repeats the check once it does.
        if (positive != null) {
            positive.setEnabled(valid);
        }
        // While the blank year is still available, the error text is left as the layout sets it,
        // so an untouched dialog shows no error.
        if (this.npYear.getMaxValue() != this.emptyYear) {
            this.tvError.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.onPickerValueChange(this.npYear, this.npYear.getValue(), this.npYear.getValue());
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (this.dateSetListener != null) {
                    // Focus is cleared before the values are read, so a value still being typed
                    // into a wheel is committed.
                    this.clearFocus();
                    this.dateSetListener.onDateSet(this.npYear.getValue(),
                            this.npMonth.getValue(),
                            this.npDay.getValue());
                }
                break;
            case BUTTON_NEGATIVE:
                this.cancel();
                break;
        }
    }

    private void setValues(int year, int month, int dayOfMonth) {
        this.npYear.setValue(year);
        this.npMonth.setValue(month);
        this.npDay.setValue(dayOfMonth);
        // Runs the same checks as a user change, so restored or initial values also get the right
        // day range and button state.
        this.onPickerValueChange(this.npYear, year, year);
    }

    private void clearFocus() {
        this.npYear.clearFocus();
        this.npMonth.clearFocus();
        this.npDay.clearFocus();
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, this.npYear.getValue());
        state.putInt(MONTH, this.npMonth.getValue());
        state.putInt(DAY, this.npDay.getValue());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored values go through `setValues`, which validates them again.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        setValues(year, month, day);
    }

    public interface OnDateSetListener {

        /**
         * @param year  the selected year
         * @param month     the selected month (0-11 for compatibility with
         *                  {@link Calendar#MONTH}).
         * @param dayOfMonth        the selected day of the month
         */
        void onDateSet(int year, int month, int dayOfMonth);
    }
}
