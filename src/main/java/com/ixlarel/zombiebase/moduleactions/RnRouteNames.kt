/*
 * Holds RN route names in private companion variables, each exposed only through a read-only
 * getter so callers cannot reassign them.
 */
package com.ixlarel.zombiebase.moduleactions

class RnRouteNames {
    companion object {
        private var equityHolder = "EquityHolder"
        val EQUITYHOLDER get() = equityHolder


        private var addCustomer = "AddCustomer"
        val ADDCUSTOMER get() = addCustomer


        private var choiceEmployee = "CHOICEEMPLOYEE"
        val CHOICEEMPLOYEE get() = choiceEmployee

        private var houseDetail = "HouseResDetail"
        val HOUSEDETAIL get() = houseDetail

    }
}
