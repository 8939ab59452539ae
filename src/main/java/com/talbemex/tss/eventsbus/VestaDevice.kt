package com.talbemex.tss.eventsbus

/**
 * Evento Vesta de dispositivo
 */
class VestaDevice(uuid: String) {
    /**
     * Plain class, not data class: two events compare by reference, never by uuid.
     */
    var uuid: String

    /**
     * Constructor del evento
     * @param uuid
     */
    init {
        this.uuid = uuid
    }
}
