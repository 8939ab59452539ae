/*
 * Holds one reassignable whereGo string; nothing checks its contents.
 */
package com.talbemex.tss.eventsbus

class GotoNavigationFragment (var whereGo:String){
}
