/*
 * Two-chip selection group whose values are "M" for the male chip and "F" for the female chip.
 */
package ru.quarolor.app.dating.tasks;

import com.google.android.material.chip.Chip;

public class SexSelectionChips extends SelectableChips<String> {

    private SexSelectionChips() {
    }

    public SexSelectionChips(Chip male, Chip female) {
        super();
        addChip(male, "M").addChip(female, "F");
    }
}
