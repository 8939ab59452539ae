/*
 * Five enum constants for intent kinds; ordinal and values() follow declaration order.
 */
package com.talbemex.vss.dahua

enum class IntentType {
    NOGO, GOVIDEO, GOEDIT, GOCREATE, GODELETE
}
