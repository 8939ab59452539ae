/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package com.talbemex.tss.hikvision.hikRtspExoplayer

class TimeOutConecctingHik
