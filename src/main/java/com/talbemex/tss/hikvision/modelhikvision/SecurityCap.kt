/*
 * Maps a SecurityCap document: support flags, counts and limits come from child elements, four of
 * them into nested objects, and version and xmlns come from root attributes. Nothing is required
 * and strict is false, so unlisted content is skipped and missing values stay null.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name="SecurityCap", strict=false)
class SecurityCap {
    /**
     * Matching uses the annotation name cfgFileSecretKeyLenLimit, not the differently cased
     * property name.
     */
    @field:Element(name="cfgFileSecretKeyLenLimit", required=false) var cFGFileSecretKeyLenLimit: CFGFileSecretKeyLenLimit? = null
    /**
     * Yes/no flags stay raw strings, so callers compare the text themselves instead of reading a
     * Boolean.
     */
    @field:Element(name="isSupportConfigFileExport", required=false) var isSupportConfigFileExport: String? = null
    @field:Element(name="isSupportConfigFileImport", required=false) var isSupportConfigFileImport: String? = null
    @field:Element(name="isSupportGetOnlineUserListSC", required=false) var isSupportGetOnlineUserListSC: String? = null
    @field:Element(name="isSupportOnlineUser", required=false) var isSupportOnlineUser: String? = null
    @field:Element(name="isSupportPictureURlCertificate", required=false) var isSupportPictureURlCertificate: IsSupportPictureURlCertificate? = null
    @field:Element(name="isSupportResetChannelPassword", required=false) var isSupportResetChannelPassword: String? = null
    @field:Element(name="isSupportUserCheck", required=false) var isSupportUserCheck: String? = null
    /**
     * This count and the user and binding counts below are also strings and need parsing before
     * arithmetic.
     */
    @field:Element(name="keyIterateNum", required=false) var keyIterateNum: String? = null
    @field:Element(name="securityVersion", required=false) var securityVersion: SecurityVersion? = null
    @field:Element(name="supportIPCActivatePassword", required=false) var supportIPCActivatePassword: String? = null
    @field:Element(name="supportUserNums", required=false) var supportUserNums: String? = null
    @field:Element(name="userBondIPNums", required=false) var userBondIPNums: String? = null
    @field:Element(name="userBondMACNums", required=false) var userBondMACNums: String? = null
    @field:Element(name="webCertificateCap", required=false) var webCertificateCap: WebCertificateCap? = null
    @field:Attribute(name="version", required=false) var version: String? = null
    @field:Attribute(name="xmlns", required=false) var xmlns: String? = null
}
