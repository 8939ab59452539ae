/*
 * Application holding a coroutine scope whose SupervisorJob keeps child failures isolated.
 */
package com.talbemex.tss

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class MyApp : Application() {
   val applicationScope = CoroutineScope(SupervisorJob())

}
