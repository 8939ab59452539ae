/*
 * Reads the certificateType attribute into an IsSupportPictureURlCertificate value, which stays
 * null when absent.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name="WebCertificateCap", strict=false)
class WebCertificateCap {
    @field:Attribute(name="certificateType", required=false) var certificateType: IsSupportPictureURlCertificate? = null
}
