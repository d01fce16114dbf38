/*
 * Formats a two-thumb age slider as text: the minimum, a dash, then the maximum with its plural
 * form of years.
 */
package ru.quarolor.app.dating.fragments;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.tasks.text.QuantityString;

public class RangeSliderAgeString {

    private final Resources resource;
    private final RangeSlider slider;

    public RangeSliderAgeString(Resources resource, RangeSlider slider) {
        this.resource = resource;
        this.slider = slider;
    }

    @NonNull
    @Override
    public String toString() {
        // The slider must hold at least two values, index 0 lower and 1 upper; e.g. 18.4 and 30.6
        // round to "18-" followed by the plural text for 31.
        int maxValue = Math.round(slider.getValues().get(1));
        int minValue = Math.round(slider.getValues().get(0));

        String unitText = new QuantityString(resource, R.array.plurals_years).format(maxValue, maxValue);

        return minValue + "-" + unitText;
    }

}
