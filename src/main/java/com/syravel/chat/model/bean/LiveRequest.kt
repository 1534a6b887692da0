package com.syravel.chat.model.bean

class LiveRequest {
    var request = false //是否执行请求
    var isJoin = false  //是申请还是退出
    var isLeave = false //true:退出麦序或退出房间的状态
    /**
     * Starts at -1, below the host seat 0 used by LiveSeat.
     */
    var seatId = -1 //申请坐卧席
    var errorMessage = "" //返回的错误原因
    var data: Room? = null //以便后面发展 直接返回 对象
}
