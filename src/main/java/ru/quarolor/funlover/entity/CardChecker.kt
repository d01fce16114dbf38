/*
 * Validates raw card input once, in the constructor, and exposes the results as read-only
 * properties. Inputs are normalized first: whitespace is stripped from the number, slashes from
 * the expiry, the CVV is trimmed, and null becomes an empty string, which every check rejects.
 * Each check then runs, and the three results are ANDed into isAllValid. The brand comes from the
 * number's prefix whether or not the number is valid.
 */
package ru.quarolor.funlover.entity

class CardChecker(cardNumber: String?, cardExp: String?, cardCvv: String?) {

    val preparedNumber : String
    val preparedExp : String
    val preparedCvv : String

    val isValidNumber : Boolean
    val isValidExpDate : Boolean
    val isValidCVV : Boolean
    val isAllValid: Boolean
    val cardType : CardType

    init{
        // Preparation must come before the checks below, because they read the prepared fields.
        preparedNumber = prepareCardNumber(cardNumber)
        preparedExp = cardExp?.replace("/","") ?: ""
        preparedCvv = cardCvv?.trim() ?: ""
        isValidNumber = checkNumber(preparedNumber)
        isValidExpDate = checkExpDate(preparedExp)
        // Only characters are counted, so any three left after trimming pass.
        isValidCVV = preparedCvv.length == 3
        isAllValid = isValidNumber && isValidExpDate && isValidCVV
        cardType = getCardType(preparedNumber)
    }

    private fun prepareCardNumber(cardNumber: String?): String{
        return cardNumber?.replace("\\s".toRegex(),"") ?: ""
    }

    /**
     * Luhn check that doubles every second digit counting from the right, e.g. 4242424242424242
     * sums to 80 and passes. A non-digit character makes toInt throw out of the constructor.
     */
    private fun checkNumber(number:String):Boolean{
        //validate credit card
        if(number.length < 14){
            //credit card should have 14 digits at least
            return false
        }

        var S = 0
        var V1 = 0

        //calculate by Luhn
        if (number.length%2 == 0) {
            for (i in 0..number.length-2 step 2) {
                V1 = number.substring(i,i+1).toInt()
                V1 = V1 * 2
                if (V1>9){ V1 -= 9 }
                S += V1
                S += number.substring(i+1,i+2).toInt()
            }
        } else {
            for (i in 1..number.length-1 step 2) {
                V1 = number.substring(i,i+1).toInt()
                V1 = V1 * 2
                if (V1>9){ V1 -= 9 }
                S += V1
                S += number.substring(i-1,i).toInt()
            }
            //the last digit of an odd-length number has no pair in the loop
            S += number.substring(number.length-1).toInt()
        }

        return S % 10 == 0
    }

    private fun checkExpDate(exp:String):Boolean {
        // Expects MMYY after slash removal, e.g. "12/25" becomes "1225", where month 12 is in
        // range and the year only needs to parse.
        return if (exp.length == 4){
            val intRange = 1..12
            val month = exp.substring(0,2).toIntOrNull()
            if (month == null || month !in intRange) {
                return false
            }
            val year = exp.substring(2,4).toIntOrNull()
            (year != null)
        } else {
            false
        }
    }

    /**
     * Returns -1 for a null, too-short or non-numeric prefix, a value that no brand range below
     * matches.
     */
    private fun firstNDigits(src: String?, nDigits: Int): Int {
        if (src == null || src.length < nDigits) {
            return -1
        }
        val result = src.substring(0, nDigits).toIntOrNull()
        return result ?: -1
    }

    /**
     * Checks run from the shortest prefix to the longest, so a leading 4 or 6 decides at once,
     * while "2201..." falls through to MIR.
     */
    private fun getCardType(cardNumber: String): CardType {
        val oneDigit = firstNDigits(cardNumber, 1)

        if (oneDigit == 4) return CardType.VISA
        if (oneDigit == 6) return CardType.MAESTRO

        val twoDigits = firstNDigits(cardNumber,2)

        if (twoDigits == 35) return CardType.JCB
        if (twoDigits == 50) return CardType.MAESTRO
        if (twoDigits in 51..55) return CardType.MASTER_CARD
        if (twoDigits in 56..58) return CardType.MAESTRO

        val fourDigits = firstNDigits(cardNumber,4)

        if (fourDigits in 2200..2204) return CardType.MIR
        if (fourDigits in 2221..2720) return CardType.MASTER_CARD

        return CardType.UNKNOWN
    }

}
