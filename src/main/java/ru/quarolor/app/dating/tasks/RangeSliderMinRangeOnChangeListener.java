/*
 * Keeps the two thumbs of a range slider at least minRange apart. It moves the other thumb, or, if
 * that would leave the slider's bounds, moves the touched thumb back. Sliders with a number of
 * thumbs other than two are left alone.
 */
package ru.quarolor.app.dating.tasks;

import com.google.android.material.slider.RangeSlider;

public class RangeSliderMinRangeOnChangeListener implements RangeSlider.OnChangeListener {

    private final float minRange;

    public RangeSliderMinRangeOnChangeListener(float minRange) {
        this.minRange = minRange;
    }

    @Override
    public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        if (slider.getValues().size() == 2) {
            float min = slider.getValues().get(0);
            float max = slider.getValues().get(1);

            if (max - min < minRange) {
                float minPlusMinRange = min + minRange;
                float maxMinusMinRange = max - minRange;

                // The moved thumb is found by comparing value with the lower thumb. Example:
                // bounds 0–100, minRange 10, thumbs 95 and 98 with the lower one moved: 95+10=105
                // exceeds 100, so the values become 88 and 98.
                if (value == min) {
                    if (minPlusMinRange <= slider.getValueTo()) {
                        slider.setValues(min, minPlusMinRange);

                    } else {
                        slider.setValues(maxMinusMinRange, max);
                    }

                } else { // value == max
                    if (maxMinusMinRange >= slider.getValueFrom()) {
                        slider.setValues(maxMinusMinRange, max);

                    } else {
                        slider.setValues(min, minPlusMinRange);
                    }
                }
            }
        }
    }
}
