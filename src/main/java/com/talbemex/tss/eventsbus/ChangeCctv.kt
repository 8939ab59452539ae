/*
 * Wraps one non-null, reassignable DataCctv reference supplied at construction.
 */
package com.talbemex.tss.eventsbus

import com.talbemex.tss.model.cctvmodel.DataCctv

class ChangeCctv(var cctvList: DataCctv) {
}
