package com.syravel.chat.model.bean

/**
 * The signed-in Facebook user as the Graph "me" request returns it (fields id, name, picture).
 */
class FacebookInfo {
    var id: String = ""
    var name: String = ""
    var picture: Picture = Picture()

    class Picture {
        var data: Data = Data()
    }

    class Data {
        var url: String = ""
    }
}
