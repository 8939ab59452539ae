/*
 * Maps the opt and text attributes of an IsSupportPictureURlCertificate element; both stay null
 * when absent.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false, name = "IsSupportPictureURlCertificate")
class IsSupportPictureURlCertificate {
    @Attribute(required=false, name="opt")
    var opt: String? = null

    @Attribute(required=false, name="text")
    var text: String? = null
}
