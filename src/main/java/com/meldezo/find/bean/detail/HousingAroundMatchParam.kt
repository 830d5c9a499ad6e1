/*
 * Request fields naming an estate, a property number and two match type codes, each an empty
 * string by default.
 */
package com.meldezo.find.bean.detail

import com.ixlarel.zombiebase.aacbase.BaseRequest

class HousingAroundMatchParam : BaseRequest() {
    var estateId: String = ""
    var propertyNumber: String = ""
    var besideMatchType1Code: String = ""
    var besideMatchType2Code: String = ""
}
