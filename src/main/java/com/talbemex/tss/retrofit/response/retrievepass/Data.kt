/*
 * Declares Data, a class with no fields, used as ResponseRetrievepass's payload type.
 */
package com.talbemex.tss.retrofit.response.retrievepass

class Data
