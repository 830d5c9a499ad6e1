/*
 * Response type wrapping an InformationDataBean in data, null by default.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class InformationResponse:BaseResponse() {
    var data:InformationDataBean? = null
}
