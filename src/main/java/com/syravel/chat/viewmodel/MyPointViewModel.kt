/*
 * Backs the points screen. refreshPoints loads the user's info and then the point info. Assigning
 * pointInfo copies the wallet score into scoreText and passes the wallet's money to UserManager.
 * showRedeemRules and convertDiamond do nothing until pointInfo is set. convertDiamond checks the
 * account and the minimum score, then asks for confirmation. On confirmation it sends the
 * conversion request, and its callback writes the returned info back into pointInfo, which
 * refreshes the shown score.
 */
package com.syravel.chat.viewmodel

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.databinding.Bindable
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import app.account.PointRepository
import app.appContext
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.user.UserManager
import app.user.UserRepository
import app.common.ToastHelper
import app.media.upload.PointInfoLoader
import app.ui.dialog.DialogHelper
import com.syravel.chat.R
import com.syravel.chat.model.bean.PointInfo
import io.common.base.BaseViewModel
import app.coroutine.launchSimple

class MyPointViewModel @ViewModelInject constructor(
    private val application: Application,
    val pointRepository: PointRepository
) : BaseViewModel() {

    /**
     * A null value, or one without a wallet, is still stored, but scoreText and the user's money
     * stay unchanged.
     */
    var pointInfo: PointInfo? = null
        set(value) {
            field = value
            if (value != null) {
                value.wallet?.apply {
                    scoreText = userScore.toString()
                    UserManager.setUserMoney(userMoney)
                }
            }
        }

    /**
     * Bound text for the score; each assignment notifies data binding so that bound views update.
     */
    @get:Bindable
    var scoreText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(14)
        }

    fun showRedeemRules(view: View) {
        if (pointInfo == null) return
        DialogHelper.showTipDialog(
            view.context,
            application.getString(R.string.text_redeem_rules),
            pointInfo!!.score2DiamondRemark
        )
    }

    fun convertDiamond(view: View) {
        if (pointInfo == null) return
        // When isZeroId is true, the user only sees a notice and the conversion never starts.
        if (UserManager.isZeroId()) {
            DialogHelper.showContinueDialog(
                view.context,
                appContext.getString(R.string.not_allowed_tip),
                appContext.getString(R.string.got_it_)
            )
            return
        }
        val minScore2Diamond = pointInfo!!.minScore2Diamond
        // Without a wallet there is no score to compare, so the method returns silently.
        val score = pointInfo!!.wallet?.userScore ?: return
        val diamond = pointInfo?.maxGetDiamond
        // Example: with minScore2Diamond 100 and a score of 80, a toast shows the minimum and no
        // dialog opens. A score of exactly 100 passes the check.
        if (minScore2Diamond > score) {
            val tipText = application.getString(R.string.text_minimum_diamond_tip)
            val text = String.format(tipText, minScore2Diamond)
            ToastHelper.showToast(text)
            return
        }
        // 回调
        val onCancel: (DialogInterface?) -> Unit = { dialog ->
            dialog?.dismiss()
        }
        // The request is built from maxScore2Diamond, not from the user's score. If that value or
        // the built request is null, the dialog only closes.
        val onConfirm: (DialogInterface?, Int) -> Unit = { dialog, _ ->
            dialog?.dismiss()
            // 确定兑换
            pointInfo?.maxScore2Diamond?.let { point ->
                pointRepository.getPointInfo(point)?.let {
                    ApiClient.subscribe3(
                        it,
                        ConvertResultCallback(this@MyPointViewModel, view.context)
                    )
                }
            }

        }
        // 展示弹窗
        val template = appContext.getString(R.string.text_conversion_diamond_tip)
        // The message shows the user's current score next to maxGetDiamond.
        val message = String.format(template, score, diamond)
        DialogHelper.showDialog(
            message = message,
            positiveListener = DialogInterface.OnClickListener(onConfirm),
            cancelListener = DialogInterface.OnCancelListener(onCancel)
        )

    }

    fun refreshPoints() {
        viewModelScope.launchSimple {
            val userInfo = UserRepository.fetchUserInfo()
            // A missing playerType is stored as "0".
            UserManager.modifyUser {
                it.playerType = userInfo.playerType ?: "0"
            }
            val info = PointInfoLoader.fetchPointInfo()
            // Assigning through the setter also updates scoreText and the user's money.
            pointInfo = info
        }
    }

    // 确定兑换结果回调
    private class ConvertResultCallback(
        private val model: MyPointViewModel,
        context: Context
    ) : ApiObserver<PointInfo>(context) {

        override fun onSuccess(info: PointInfo?) {
            model.pointInfo = info
        }

        /**
         * A failed conversion leaves pointInfo and the shown score as they were.
         */
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        }
    }

}
