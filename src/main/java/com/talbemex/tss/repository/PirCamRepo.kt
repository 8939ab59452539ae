/*
 * Declares a repository that holds an ApiHelper but adds no calls of its own to PirCamDataSource.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.PirCamDataSource
import com.talbemex.tss.retrofit.ApiHelper

class PirCamRepo(private val apiHelper: ApiHelper) : PirCamDataSource() {

}
