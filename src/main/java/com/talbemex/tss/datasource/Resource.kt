/*
 * Holds the outcome of a data-source call as a status tag, an optional body and an optional
 * message, with one factory per status. Success factories leave message null, while error,
 * errorlogin, failed and expiredsession take a required message and default data to null.
 */
package com.talbemex.tss.datasource

/**
 * The out variance lets a Resource<Child> be used where a Resource<Parent> is expected.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {

        fun <T> expiredsession(message: String, data: T? = null): Resource<T> {
            return Resource(Status.EXPIREDSESSION, data, message)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESS,
                data,
                null
            )
        }

        fun <T> successhikvision(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESSHIKVISION,
                data,
                null
            )
        }

        fun <T> successAreas(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESSAREAS,
                data,
                null
            )
        }

        fun <T> successPgms(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESSPGMS,
                data,
                null
            )
        }

        /**
         * Always stores null data whatever is passed, so callers receive only the SUCCESSLOGOUT
         * status.
         */
        fun <T> successlogout(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESSLOGOUT,
                null,
                null
            )
        }

        fun <T> successretrievepass(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESSRETRIEVEPASS,
                data,
                null
            )
        }

        fun <T> error(message: String, data: T? = null): Resource<T> {
            return Resource(
                Status.ERROR,
                data,
                message
            )
        }

        fun <T> errorlogin(message: String, data: T? = null): Resource<T> {
            return Resource(
                Status.ERRORLOGIN,
                data,
                message
            )
        }

        fun <T> failed(message: String, data: T? = null): Resource<T> {
            return Resource(
                Status.FAILURE,
                data,
                message
            )
        }
    }

    /**
     * The safeApiCall wrappers in this package produce SUCCESS, SUCCESSPGMS, SUCCESSHIKVISION,
     * EXPIREDSESSION, ERROR and FAILURE.
     */
    enum class Status {
        SUCCESS,SUCCESSHIKVISION,SUCCESSLOGOUT,SUCCESSRETRIEVEPASS,SUCCESSAREAS,SUCCESSPGMS,EXPIREDSESSION, ERROR,ERRORLOGIN, FAILURE
    }


}
