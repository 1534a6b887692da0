/*
 * Backs a profile-editing screen. loadUserInfo fills the avatar, nickname, bio, birthday, age and
 * photo list from a UserInfo, and while initializing is true each setter also copies the value
 * into its original field. After loadUserInfo clears initializing, edits change only the current
 * values, so saveUserInfo can compare current against original values. When something changed and
 * the required fields are present, saveUserInfo uploads the photos and sends every field to the
 * repository, which reports through saveResult. Helpers cover a reusable birthday picker with an
 * 18-year minimum, age calculation and launching the text editor with request codes 10 and 20.
 */
package com.syravel.chat.module.mine

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import app.account.UserRepository2
import app.media.upload.MediaUploadRepository
import app.common.AppUtils
import app.common.ToastHelper
import com.syravel.chat.R
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import app.coroutine.appScope
import app.coroutine.launchSimple
import app.dialog.AlertDialogs
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import java.util.Calendar
import java.util.Date
import java.util.UUID

class EditUserInfoViewModel @ViewModelInject constructor(
        private val repository: UserRepository2
) : LiveCoroutinesViewModel() {

    /**
     * Built on the first showBirthdayPicker call and reused afterwards.
     */
    var picker: com.bigkoo.pickerview.view.TimePickerView? = null
        private set
    //首次页面初始化数据时，保存数据的初始值
    private var initializing = true

    var originalUserHeader = ""
    /**
     * This setter, like the others below, also records the value as the original while
     * initializing. If loadUserInfo sets "Amy", both fields hold "Amy", so saving without edits
     * changes nothing.
     */
    var userHeader: String = ""
        set(value) {
            if (initializing) {
                originalUserHeader = value
            }
            field = value
        }

    /**
     * Takes the uploaded avatar's url; saveUserInfo then sees it differ from originalUserHeader.
     */
    fun updateAvatar(url: String) {
        userHeader = url
    }

    var originalNickName = ""
    var nickName: String = ""
        set(value) {
            if (initializing) {
                originalNickName = value
            }
            field = value
        }
    var originalUserSign = ""
    var userSign: String = ""
        set(value) {
            if (initializing) {
                originalUserSign = value
            }
            field = value
        }
    var originalBirthday = ""
    var birthday: String = ""
        set(value) {
            if (initializing) {
                originalBirthday = value
            }
            field = value
        }
    var originalAge = "0"
    var age: String = "0"
        set(value) {
            if (initializing) {
                originalAge = value
            }
            field = value
        }

    /**
     * Passed to repository.updateUserInfo, which reports the outcome of the save.
     */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * During initializing the setter stores the very same list as images, not a copy. Changes made
     * in place to images therefore also show up here, and a difference only appears once images is
     * given a new list.
     */
    private var originalImages = mutableListOf<UploadItem>()
    var images: MutableList<UploadItem> = mutableListOf()
        set(value) {
            if (initializing) {
                originalImages = value
            }
            field = value
        }

    /**
     * Only ever set to true, so after one detected change every later saveUserInfo call passes the
     * unchanged check.
     */
    var modified = false

    fun showBirthdayPicker(context: Context, listener: ((String) -> Unit)?) {

        // Reuses the existing picker and returns from the whole method; the callback keeps the
        // listener from the first call.
        picker?.apply {
            show()
            return
        }

        val selectedDate = Calendar.getInstance()//系统当前时间
        // birthday has the form "<month name>,<day>,<year>", as written by the picker callback.
        // The month's index in AppUtils.monthNames serves as Calendar's zero-based month.
        if (birthday.isNotEmpty()) {
            val list = birthday.split(",")
            if (list.size == 3) {
                selectedDate.set(
                        list[2].toInt(),
                        AppUtils.monthNames.indexOf(list[0]),
                        list[1].toInt())
            }
        }

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 1 here is February; the end of the range is the
        // current time.
        startDate.set(1950, 1, 23)
        val endDate = Calendar.getInstance()
        //时间选择器 ，自定义布局
        picker = com.bigkoo.pickerview.builder.TimePickerBuilder(context) { date, v ->
            if (calculateAge(date) < 18) {
                ToastHelper.showToast(context.getString(R.string.text_18_years_old))
                return@TimePickerBuilder
            }
            // formatMonth is treated as 1-based, so 1 is subtracted to index monthNames; the !!
            // throws if it yields null.
            birthday =
                    "${AppUtils.monthNames[(AppUtils.formatMonth(date)?.toInt()?.minus(1))!!]}," +
                            "${AppUtils.formatDay(date)},${AppUtils.formatYear(date)}"

            listener?.invoke(birthday)
        }.apply {
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            setLayoutRes(R.layout.layout_pickerview_birthday) { v ->
                v.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                    // returnData hands the chosen date to the callback given to TimePickerBuilder;
                    // dismiss then hides the picker.
                    picker?.returnData()
                    picker?.dismiss()
                }
                v.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                    picker?.dismiss()
                }
            }
            // Shows only the year, month and day wheels.
            setType(booleanArrayOf(true, true, true, false, false, false))
            setOutSideCancelable(true)
            setContentTextSize(18)
            setLabel("", "", "", "", "", "")
            isCenterLabel(false)
            setDividerColor(Color.parseColor("#cccccc"))
        }.build()
        picker?.show()
    }

    fun calculateAge(birthDate: Date?): Int {
        // 获取当前系统时间
        val now = Calendar.getInstance()

        if (now.before(birthDate)) {
            return 0
        }

        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH) + 1
        val nowDay = now.get(Calendar.DATE)

        now.time = birthDate
        val birthdayYear = now.get(Calendar.YEAR)
        val birthdayMonth = now.get(Calendar.MONTH) + 1
        val birthdayDay = now.get(Calendar.DATE)

        // Counts whole years. Someone born on day 20 of month 6, checked on day 10 of month 6
        // eighteen years later, gives 18 - 1 = 17; a birth month later than the current month also
        // subtracts 1.
        var age = nowYear - birthdayYear
        //周岁计算
        if (nowMonth <= birthdayMonth) {
            if (nowMonth == birthdayMonth) {
                if (nowDay < birthdayDay) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }

    /**
     * The request code, 10 for username and 20 for bio, lets the caller's result handler know
     * which field the returned "content" belongs to. view.context must be an Activity, and other
     * types do nothing.
     */
    fun navigateToEdit(view: View, type: String, content: String) {
        if (type == "username") {
            EditInfoActivity
                    .buildPostcard("/user/EditInformationActivity", type, content)
                    .navigation(view.context as Activity, 10)
        } else if (type == "bio") {
            EditInfoActivity
                    .buildPostcard("/user/EditInformationActivity", type, content)
                    .navigation(view.context as Activity, 20)
        }
    }

    /**
     * Blank entries are dropped, so "a,,b" yields two items. Each URL becomes a photo with a
     * random id, the parsed Uri, the URL as path, zero sizes and a "png" type. The assignment goes
     * through the setter, so it also becomes the original list during initializing.
     */
    fun loadImages(images: List<String>): MutableList<UploadItem> {
        val uploadItems = mutableListOf<UploadItem>()
        images.forEach {
            val entity = if (it.isNullOrBlank()) {
                null
            } else {
                UploadItem(UUID.randomUUID().toString(), Uri.parse(it), it, 0, 0, 0, 0, 0, 0, "png")
            }
            entity?.also { uploadItems.add(it) }
        }
        this.images = uploadItems.toMutableList()
        return this.images
    }

    /**
     * Order matters: first decide whether anything changed, posting false on "saveUserInfoEdit"
     * and stopping if not, then check the required fields, then upload and save.
     */
    fun saveUserInfo(video: String) {
        if (!TextUtils.equals(originalNickName, nickName)
                || (!TextUtils.equals(originalUserHeader, userHeader))
                || (!TextUtils.equals(originalUserSign, userSign))
                || (!TextUtils.equals(originalBirthday, birthday))
                || (!TextUtils.equals(originalAge, age))
        ) {
            modified = true
        }
        if (originalImages.size != images.size) {
            modified = true
        } else {
            originalImages.forEach {
                if (!images.contains(it)) {
                    modified = true
                    // Acts like continue; the remaining items are still visited, which changes
                    // nothing once modified is true.
                    return@forEach
                }
            }
        }

        if (!modified) {
            LiveEventBus.get("saveUserInfoEdit", Boolean::class.java).post(modified)
            return
        }
        // A blank avatar shows the same complete_nick_name message as a blank nickname.
        if (userHeader.isBlank()) {
            ToastHelper.showToast(AppHolder.app.getString(R.string.complete_nick_name))
            return
        }
        if (nickName.isBlank()) {
            ToastHelper.showToast(AppHolder.app.getString(R.string.complete_nick_name))
            return
        }
        if (birthday.isBlank()) {
            ToastHelper.showToast(AppHolder.app.getString(R.string.text_input_age_hint))
            return
        }

        appScope.launchSimple {
            AlertDialogs.showTipDialog()

            // The tip dialog stays up while the photos upload. The resulting URLs are joined with
            // commas, so two photos give "u1,u2".
            val uils = MediaUploadRepository.uploadAll(images)
            val urls = uils.joinToString(",")
            AlertDialogs.dismiss()

            val params = hashMapOf<String, String>().also {
                it["nickName"] = nickName
                it["userHeader"] = userHeader
                it["userSign"] = userSign
                it["birthday"] = birthday
                it["age"] = age
                it["userImgs"] = urls
                it["addVideo"] = video
            }
            repository.updateUserInfo(AppHolder.app, params, saveResult)
        }
    }

    fun loadUserInfo(userInfo: UserInfo) {
        nickName = userInfo.nickName ?: ""
        userHeader = userInfo.userHeader ?: ""
        // A null or blank age becomes "18".
        age = if (userInfo.age.isNullOrBlank()) "18" else userInfo.age ?: "18"
        birthday = userInfo.birthday ?: ""
        userSign = userInfo.userSign ?: ""
        val userImgs = userInfo.userImgs
        if (userImgs.isNullOrBlank()) {
            images.clear()
        } else {
            // Splitting on commas matches the comma-joined userImgs sent in saveUserInfo; this
            // local shadows the images property.
            val images = userImgs.split(",").toList()
            loadImages(images = images)
        }

        // Must run once before any edit. Until then every setter call also overwrites the
        // originals, and saveUserInfo would see no change.
        initializing = false
    }
}
