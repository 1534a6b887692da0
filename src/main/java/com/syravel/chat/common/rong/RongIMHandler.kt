package com.syravel.chat.common.rong

import io.rong.imlib.IHandler
import io.rong.imlib.RongIMClient

class RongIMHandler {

    companion object {

        // hold reference to IHandler so we don't need to recall reflection everytime
        // obtain SDK's internal entity reference by reflection
        private var mIHandler: IHandler? = null

        /**
         * Reads the SDK's private mLibHandler field by reflection once under the lock. If the
         * value is not an IHandler, null is stored and the next call tries again.
         */
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun getHandler(): IHandler? =
            mIHandler ?: synchronized(this) {
                mIHandler ?: RongIMClient.getInstance().javaClass.getDeclaredField("mLibHandler")
                    .apply { isAccessible = true }
                    .let {
                        mIHandler = it.get(RongIMClient.getInstance()) as? IHandler
                        mIHandler
                    }
            }
    }
}
