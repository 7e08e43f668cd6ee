/*
 * Holds a user account profile as one data class, so equality, hashing, toString and copy cover
 * every constructor property. The earlier fields are nullable, while type, the bind flags and the
 * fields from driverType on must be supplied non-null.
 */
package com.torridex.driving.driver.bean

data class UserBean(
    val id: String?,
    val account: String?,
    var password: String?,
    val securePassword: String?,
    val accountStatus: Int?,
    val verifyStatus: Int?,
    val regionId: String?,
    val balance: String?,
    var workStatus: Int?,
    val realName: String?,
    val avatar: String?,
    val idcardNumber: String?,
    val licensePlateNumber: String?,
    val carModel: String?,
    val drivingLicensePic: String?,
    val vehicleLicensePic: String?,
    val idcardFrontPic: String?,
    val carColour: String?,
    val carPic: String?,
    val region_id: String?,
    val type: Int,
    val serviceIntegral: String?,
    val isBindAlipay: Boolean,
    val isBindWechat: Boolean,
    val picPreUrl: String?,
    val driverType: Int,
    val areaCodes: String?,
    val areaNames: String?,
    val waitAreaCodes: String?,
    val areaCode: String,
    val createTime: String,
    val driverGradeNow: Int,
    val qualificationPic: String,
    val updateTime: String,
    val captainType: Int,
    val pay_status: Int,
    val orderId: String,
    val waitCost:Double
)
