package com.syravel.chat.model.bean

/**
 * The exchange ratio is kept as text, and wallet stays null when absent.
 */
data class PointInfo(
    /*1积分(金币)兑换钻石的汇率*/
    var score2DiamondRatio: String = "",
    /*1积分(金币)兑换钻石的汇率 描述*/
    var score2DiamondRemark: String = "",
    var minScore2Diamond: Int = 0/*最少兑换多少积分(金币)*/,
    var maxScore2Diamond: Int = 0/*最大兑换多少积分(金币)*/,
    var maxGetDiamond: Int = 0/*最大兑换多少钻石*/,
    var wallet: Wallet? = null/*用户钱包信息*/
)
