/*
 * Single-choice group over chips, each paired by index with a value. A click on an unselected chip
 * selects it and deselects the others, and the selected value is the one paired with the first
 * selected chip, or null if none is selected.
 */
package ru.quarolor.app.dating.tasks;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class SelectableChips<V> {

    private final List<Chip> items = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    public SelectableChips<V> addChip(Chip chip, V value) {
        items.add(chip);
        values.add(value);

        chip.setOnClickListener(this::chipOnClick);

        return this;
    }

    public V getSelectedValue() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return values.get(i);
            }
        }

        return null;
    }

    public void setSelectedValue(V value) {
        int i = values.indexOf(value);

        if (i >= 0) {
            // Goes through the click listener so the same selection rule applies; a value not in
            // the group leaves the selection unchanged.
            items.get(i).callOnClick();
        }
    }

    private void chipOnClick(View chip) {
        // Clicking the already-selected chip changes nothing, so a selection cannot be cleared by
        // the user.
        if (!chip.isSelected()) {
            for (Chip c : items) {
                c.setSelected((c == chip));
            }
        }
    }
}
