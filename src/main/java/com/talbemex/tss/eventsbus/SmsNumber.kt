package com.talbemex.tss.eventsbus

/**
 * Numero sms
 */
class SmsNumber(smsNumber: String) {
    /**
     * Declared var, so any holder of this event can reassign the number after posting.
     */
    var smsNumber: String
    /**
     * Constructor de número SMS
     * @param smsNumber
     */
    init {
        this.smsNumber = smsNumber
    }
}
