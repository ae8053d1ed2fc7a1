package com.vallelia.life.customview.calendar.child

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

class CommonYearLabelConverter : Calendar.TextConverter {
    override fun getLabel(text: Int): Calendar.Date {
        // 0 gives an empty label, which the adapter draws as a blank cell; otherwise the number
        // gets a localized suffix.
        if (text == 0) {
            return Calendar.Date(Calendar.Child("", actualValue = text))
        }

        // The number itself is kept as the label's actual value.
        return Calendar.Date(Calendar.Child("$text${LanguageUtil.getLanguageText(R.string.key_858)}", actualValue = text))
    }

}
