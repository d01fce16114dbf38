/*
 * Holds fixed option lists of numbered Russian labels for profile fields: family status by gender,
 * children and smoking.
 */
package ru.quarolor.funlover.entity

class ProfileAttributes {
    companion object {
        /**
         * The male and female lists share ids 1 to 6 and differ only in the gendered wording for
         * ids 3 and 5.
         */
        val familyStatusMale = listOf(
            AttrValue(1, "Не выбрано"),
            AttrValue(2, "В поиске"),
            AttrValue(3, "Не женат"),
            AttrValue(4, "В отношениях"),
            AttrValue(5, "Женат"),
            AttrValue(6, "Все сложно"),
        )
        val familyStatusFemale = listOf(
            AttrValue(1, "Не выбрано"),
            AttrValue(2, "В поиске"),
            AttrValue(3, "Не замужем"),
            AttrValue(4, "В отношениях"),
            AttrValue(5, "Замужем"),
            AttrValue(6, "Все сложно"),
        )
        /**
         * In every list, id 1 is the unselected option.
         */
        val children = listOf(
            AttrValue(1, "Не выбрано"),
            AttrValue(2, "Есть"),
            AttrValue(3, "Нет"),
        )
        val smoking = listOf(
            AttrValue(1, "Не выбрано"),
            AttrValue(2, "Отрицательное"),
            AttrValue(3, "Положительное"),
            AttrValue(4, "Компромиссное"),
        )
    }
}
