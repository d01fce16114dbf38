/*
 * Chooses one of three plural forms from a string array using the last digits of a count, and can
 * format the chosen form with arguments.
 */
package ru.quarolor.app.dating.tasks.text;

import android.content.res.Resources;

public class QuantityString {
    private final String[] sourceArray;

    public QuantityString(String[] sourceArray) {
        this.sourceArray = sourceArray;
    }

    public QuantityString(Resources res, int resource) {
        this(res.getStringArray(resource));
    }

    // Picks one of three plural forms: [0] for 1, 21, 31..., [1] for 2-4, 22-24..., [2] for the rest
    public String get(int num) {
        // A null array or one with fewer than three entries yields a placeholder such as --5--.
        if (sourceArray == null || sourceArray.length < 3) {
            return "--" + num + "--";
        }
        int reminder10 = num % 10;
        int reminder100 = num % 100;

        // The last two digits exclude 11 to 14: 121 gives [0], while 111 and 113 give [2].
        if (reminder10 == 1 && reminder100 != 11) {
            return sourceArray[0];
        } else if (2 <= reminder10 && reminder10 <= 4 && !(12 <= reminder100 && reminder100 <= 14)) {
            return sourceArray[1];
        } else {
            return sourceArray[2];
        }
    }

    public String format(int count, Object... params) {
        return String.format(get(count), params);
    }
}
