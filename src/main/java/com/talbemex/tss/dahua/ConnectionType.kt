/*
 * Three constants naming connection kinds, with no behaviour of their own.
 */
package com.talbemex.tss.dahua

enum class ConnectionType {
    P2PBYDEMES,
    P2PDAHUA,
    IPDIRECT
}
