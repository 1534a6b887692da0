/*
 * Collects name, birthday and gender on the first sign-up page and writes each into the
 * activity-scoped FillInfoViewModel as it changes. initData builds the birthday picker once, wires
 * the debounced clicks and the name text callback, and refills the inputs from the view model once
 * resumed. The picker callback rejects ages under 18 computed by getAge; otherwise it stores the
 * age and a formatted birthday. The next button checks accountId, birthday and nickname in that
 * order and calls verifyAccount only when all three are set.
 */
package com.syravel.chat.module.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.AppHolder
import app.common.AppUtils
import app.common.ToastHelper
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentFillInfoBinding
import com.syravel.chat.viewmodel.FillInfoViewModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.common.base.BaseBindingFragment
import java.util.Calendar
import java.util.Date
import app.coroutine.addTextChangedCallback

/**
 * 填写信息
 */
class FillInfoFragment : BaseBindingFragment<FragmentFillInfoBinding>(R.layout.fragment_fill_info) {

    /**
     * Set once by showBirthdayPicker; until then the birthday click shows nothing.
     */
    private var pickerView: TimePickerView? = null

    private val viewModel by activityViewModels<FillInfoViewModel>()
    private fun getAge(dateOfBirth: Date?): Int {
        val today = Calendar.getInstance()

        if (today.before(dateOfBirth)) {
            return 0
        }

        // The current fields are read before the same Calendar is overwritten with the birth date
        // below.
        val currentYear = today.get(Calendar.YEAR)
        val currentMonth = today.get(Calendar.MONTH) + 1
        val currentDayOfMonth = today.get(Calendar.DAY_OF_MONTH)

        today.time = dateOfBirth
        val birthYear = today.get(Calendar.YEAR)
        val birthMonth = today.get(Calendar.MONTH) + 1
        val birthDayOfMonth = today.get(Calendar.DAY_OF_MONTH)

        // For example, with today in month 5 and a birthday in month 6, the birthday has not come
        // yet, so the year difference drops by one.
        var age = currentYear - birthYear

        // 今年的生日还没到，则减一
        if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDayOfMonth < birthDayOfMonth)) {
            age--
        }

        return age
    }

    override fun initData(bundle: Bundle?) {
        // Deferred until resumed; it shows accountId in the input and applies nickname through
        // updateGender.
        lifecycleScope.launchWhenResumed {
            mBinding.nickNameInput.setText(viewModel.accountId)
            updateGender(viewModel.nickname)
        }

        activity?.showBirthdayPicker()
        mBinding.nickNameInput.setOnFocusChangeListener { _, hasFocus ->
            mBinding.lineView.setBackgroundColor(Color.parseColor(if (hasFocus) "#9A62FE" else "#E6BFBFBF"))
        }

        try {
            // Taps within 1000 ms of the last one are ignored, and the keyboard is hidden so it
            // does not cover the picker.
            ClickUtils.applySingleDebouncing(mBinding.birthdayText, 1000L) {
                activity?.let { KeyboardUtils.hideSoftInput(it) }
                pickerView?.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.femaleView, 1000L) {
                updateGender("0")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.maleView, 1000L) {
                updateGender("1")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }


        mBinding.nickNameInput.addTextChangedCallback {
            viewModel.accountId = it?.toString().orEmpty()
        }

        try {
            // Checks run in order; the first one that fails shows its toast and returns, so
            // verifyAccount runs only when all pass.
            ClickUtils.applySingleDebouncing(mBinding.nextButton, 1000L) {
                if (viewModel.accountId.isEmpty()) {
                    ToastHelper.showToast(AppHolder.getApp().getString(R.string.text_input_name_hint))
                    return@applySingleDebouncing
                }
                if (viewModel.birthday.isEmpty()) {
                    ToastHelper.showToast(AppHolder.getApp().getString(R.string.text_select_your_birth))
                    return@applySingleDebouncing
                }
                // isBlank also rejects values made only of whitespace.
                if (viewModel.nickname.isEmpty() || viewModel.nickname.isBlank()) {
                    ToastHelper.showToast(getString(R.string.text_choose_gender_tip))
                    return@applySingleDebouncing
                }
                viewModel.verifyAccount()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun updateGender(gender: String) {
        viewModel.nickname = gender
        // Any value is still stored in nickname, but only "0" or "1" changes the icon.
        if (gender.isBlank() || (gender != "0" && gender != "1")) {
            return
        }
        when (gender) {
            "0" -> {
                mBinding.genderIcon.setImageResource(R.drawable.ic_gender_female)
            }

            "1" -> {
                mBinding.genderIcon.setImageResource(R.drawable.ic_gender_male)
            }
        }
    }

    private fun Context.showBirthdayPicker() {

        // The picker opens on today, and endDate is also today, so no later day can be picked.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month argument 1 selects the second month.
        startDate.set(1950, 1, 23)
        val endDate = Calendar.getInstance()

        val pvTime = TimePickerBuilder(this) { date, v ->
            // 选中事件回调
            val age = getAge(date)

            // An age under 18 leaves gender and birthday untouched, so the next button keeps
            // refusing.
            if (age < 18) {
                ToastHelper.showToast(getString(R.string.text_18_years_old))
                return@TimePickerBuilder
            }
            viewModel.gender = age.toString()
            val birthday = buildString {
                // The formatted month is parsed to an Int and lowered by one to index
                // getMonthNames; if it is null, index 1 is used. The text reads month name, day
                // and year, separated by commas.
                append(AppUtils.getMonthNames()[AppUtils.formatMonth(date)?.toInt()?.minus(1) ?: 1])
                append(',')
                append(AppUtils.formatDay(date))
                append(',')
                append(AppUtils.formatYear(date))
            }
            mBinding.birthdayText.text = birthday
            viewModel.birthday = birthday
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.layout_pickerview_birthday) { v ->
                v.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
                    // returnData sends the wheel's current date to the callback above before the
                    // picker closes; cancel closes it without a callback.
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
                v.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
                    pickerView?.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setOutSideCancelable(true)
            .isCenterLabel(false)
            .setDividerColor(Color.parseColor("#cccccc"))
            .build()
        pickerView = pvTime
    }
}
