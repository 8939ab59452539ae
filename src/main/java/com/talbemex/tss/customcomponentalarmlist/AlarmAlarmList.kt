package com.talbemex.tss.customcomponentalarmlist

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class AlarmAlarmList : ListView {

    /**
     * attrs, defStyleAttr and defStyleRes reach ListView; the two-argument form is the one a
     * layout inflates.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

}
