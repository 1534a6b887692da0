package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable

//房间公告
class LiveChatAnnounceUIModel : BaseObservable()
