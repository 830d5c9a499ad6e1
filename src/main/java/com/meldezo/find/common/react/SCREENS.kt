/*
 * String constants for screen names, grouped by feature. Each value is spelled exactly like its
 * constant name, so renaming a constant's value changes the string that gets sent.
 */
package com.meldezo.find.common.react

class SCREENS{

    companion object {
        /**
         * Test screen name.
         */
        const val TestScreen = "TestScreen"

        const val PurchaseQualification = "PurchaseQualification"

        /**
         * Estate list, estate favourites and estate detail, then saved houses and map house
         * search.
         */
        const val EstateList = "EstateList"
        const val EstateFavList = "EstateFavList"
        const val EstateDetail = "EstateDetail"
        const val HouseFavList = "HouseFavList"
        const val FindHouseByMap ="FindHouseByMap"

        //个人中心
        const val PersonalInformation  = "PersonalInformation"


        /**
         * Generic web page screen name.
         */
        const val WebUI = "WebUI"

        //our find module
        const val SubmitEntrust = "SubmitEntrust"


        /**
         * About, agreement and suggestion screens.
         */
        const val AboutUsInfo = "AboutUsInfo"
        const val AgreementInfo = "AgreementInfo"
        const val SuggestView = "SuggestView"

        /**
         * Detail screens for sale, rent and trade records.
         */
        const val SaleHouseDetail = "SaleHouseDetail"
        const val RentHouseDetail = "RentHouseDetail"
        const val TradeDetail = "TradeDetail"

        //金融
        const val HouseLoanCalculatorScreen = "HouseLoanCalculatorScreen"
        /**
         * Tax calculator and finished loan screens, alongside the loan calculator.
         */
        const val TaxCalculatorScreen = "TaxCalculatorScreen"
        const val FinishLoanScreen = "FinishLoanScreen"

        //我的楼盘
        const val MyBuildings = "MyBuildings"

        //二手房list
        const val SecondHandHouseList = "SecondHandHouseList"
        /**
         * Rent, trade and follow lists, then the search screen for the second-hand house list.
         */
        const val RentList = "RentList"
        const val TradeList = "TradeList"
        const val FollowList = "FollowList"
        const val SecondHandHouseListSearch = "SecondHandHouseListSearch"

        //qr code
        const val ContractInfoByQRCode = "ContractInfoByQRCode"

        //空置新盘
        const val EmptyExhibition = "EmptyExhibition"



    }

}
