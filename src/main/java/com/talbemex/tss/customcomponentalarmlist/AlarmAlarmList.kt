package com.talbemex.tss.customcomponentalarmlist

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class AlarmAlarmList : ListView {

    /**
     * Only the context reaches ListView. attrs, defStyleAttr and defStyleRes are not used.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context)

}
