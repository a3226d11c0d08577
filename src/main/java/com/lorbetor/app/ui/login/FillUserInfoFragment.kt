/*
 * The profile fields live on the host activity, not in the fragment. Every access goes through
 * fillActivity, so nothing happens when the fragment has no such host. The picker, the image
 * selector result and the upload each write one field there. onDone checks the nickname and
 * birthday before handing off to doLoginEvent.
 */
package com.lorbetor.app.ui.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import com.lorbetor.app.R
import com.lorbetor.app.base.ImageSelector
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.base.QiniuUploader
import com.lorbetor.app.databinding.LorbetorLayoutFragmentFillUserInfoBinding
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import model.ChatMessage
import util.ToastUtils
import java.util.Calendar
import java.util.Locale

/**
 * The second step of LorbetorFillProfileActivity: avatar, nickname and birthday. The avatar is
 * uploaded as soon as it is picked; the activity sends everything with doLoginEvent.
 */
class FillUserInfoFragment : LorbetorBindingFragment<LorbetorLayoutFragmentFillUserInfoBinding>() {

    companion object {
        /**
         * onActivityResult reacts only to results carrying this request code.
         */
        const val REQUEST_HEAD_IMAGE = 3021
    }

    private val fillActivity: LorbetorFillProfileActivity?
        get() = activity as? LorbetorFillProfileActivity

    override fun initFragmentLayout() {
        getBinding().headImage.setOnClickListener {
            ImageSelector.openFragmentSelector(this, REQUEST_HEAD_IMAGE, 1, false, false, true)
        }
        getBinding().birthdayView.setOnClickListener { showBirthdayPicker() }
        getBinding().doneBtn.setOnClickListener { onDone() }
        // This shows a birthday kept on the activity when the view is built again.
        getBinding().birthdayView.text = fillActivity?.birthday
    }

    /**
     * Opens at the date chosen before, else 18 years back; no date after today can be picked.
     */
    private fun showBirthdayPicker() {
        val calendar = Calendar.getInstance()
        // Now is read before the calendar is moved, so the latest pickable date is today, not the
        // opening date.
        val today = calendar.timeInMillis
        val chosen = fillActivity?.birthday ?: ""
        // Ten characters match the yyyy-MM-dd form written below. For example, "1990-05-17" opens
        // at year 1990, month index 4 and day 17.
        if (chosen.length == 10) {
            calendar.set(chosen.substring(0, 4).toInt(), chosen.substring(5, 7).toInt() - 1, chosen.substring(8, 10).toInt())
        } else {
            // Otherwise the picker opens on today's date with 18 taken off the year.
            calendar.add(Calendar.YEAR, -18)
        }
        // The listener gets a zero-based month, so 1 is added: year 2000, month 0, day 5 becomes
        // "2000-01-05".
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            // The server reads the birthday as yyyy-MM-dd.
            val birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            fillActivity?.birthday = birthday
            getBinding().birthdayView.text = birthday
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today
        dialog.show()
    }

    private fun onDone() {
        val activity = fillActivity ?: return
        // Trimming makes a nickname of only spaces count as empty.
        val nickName = getBinding().nicknameView.text.toString().trim()
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(R.string.lorbetor_string_fill_nickname_tips)
            return
        }
        // No avatar is checked here, so doLoginEvent runs with whatever headImage holds, null
        // included.
        if (TextUtils.isEmpty(activity.birthday)) {
            ToastUtils.show(R.string.lorbetor_string_fill_birthday_tips)
            return
        }
        activity.nickName = nickName
        activity.doLoginEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_HEAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used, and a result without one changes nothing.
            val path = data?.getStringArrayListExtra("select_result")?.firstOrNull() ?: return
            // The local file is shown at once, before the upload ends.
            ImageLoader.showFile(path, getBinding().headImage)
            uploadHeadImage(path)
        }
    }

    /**
     * The uploaded image becomes the activity's headImage; until the upload ends there is none,
     * and a failed upload leaves none.
     */
    private fun uploadHeadImage(path: String) {
        // Clearing it first keeps an image from an earlier pick from being sent for this one.
        fillActivity?.headImage = null
        addDisposableObserve(QiniuUploader.uploadImage(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ChatMessage>() {
                override fun onStart() {
                    showLoadingDlg()
                }

                override fun onNext(message: ChatMessage) {
                    // The upload can emit several messages, and only TYPE_UPLOADED sets the image.
                    if (message.type == ChatMessage.TYPE_UPLOADED) {
                        fillActivity?.headImage = message.img
                    }
                }

                override fun onError(e: Throwable) {
                    // Both the error and completion paths close the dialog opened in onStart.
                    dismissLoadingDlg()
                    ToastUtils.show(R.string.lorbetor_string_opt_failure)
                }

                override fun onComplete() {
                    dismissLoadingDlg()
                }
            }))
    }
}
