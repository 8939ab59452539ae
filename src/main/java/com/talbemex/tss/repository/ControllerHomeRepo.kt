/*
 * Binds an ApiHelper to ControllerHomeDataSource; its body declares no members.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.ControllerHomeDataSource
import com.talbemex.tss.retrofit.ApiHelper

class ControllerHomeRepo(private val apiHelper: ApiHelper):ControllerHomeDataSource() {

}
