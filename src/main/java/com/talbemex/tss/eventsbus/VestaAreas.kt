package com.talbemex.tss.eventsbus

/**
 * Evento Vesta de areas
 */
class VestaAreas(uuid: String) {
    /**
     * Plain class, not data class: two events compare by reference, never by uuid.
     */
    var uuid: String

    /**
     * Constructor del evento de areas
     * @param uuid
     */
    init {
        this.uuid = uuid
    }
}
