/*
 * Holds a nullable list of Cover entries and a nullable list of tag strings.
 */
package com.syravel.chat.model.bean

import java.util.ArrayList

class CoverCollection{
    var backgroundImgs:ArrayList<Cover>? = null
    var roomTags:ArrayList<String>? = null
}
