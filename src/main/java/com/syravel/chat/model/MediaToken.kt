package com.syravel.chat.model

/**
 * An upload token for the media store: the token to upload with, and the base URL that the stored
 * key is appended to. Both default to empty.
 */
class MediaToken {
    var url = ""
    var token = ""
}
