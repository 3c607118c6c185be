package com.landelia.doulan.kotlin.activity

import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.kotlin.repository.UserRepository
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.upload.PictureImageEngine
import com.landelia.doulan.util.showSettingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class KMainActivity {


    /**
     * Observer that ignores every event, for calls made only for their side effects.
     */
    class EmptyObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable?) {

        }

        override fun onNext(t: Boolean?) {

        }

        override fun onError(e: Throwable?) {

        }

        override fun onComplete() {

        }

    }



    private suspend fun openGalleryPicker() {
        val result = homeRepository.getResponseResult()
        // Only a "200" result opens the picker; otherwise its message is shown as a long toast.
        // The play dialog is dismissed on both paths.
        when (result.code) {
            "200" -> {
                // Up to 6 items, photos or video; recorded videos must last 5 to 60 seconds. The
                // result comes back under request code 188.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                    .maxSelectNum(6)
                    .isPageStrategy(true, true)
                    .isCamera(true)
                    .recordVideoSecond(60)
                    .recordVideoMinSecond(5)
                    .imageEngine(PictureImageEngine.createGlideEngine())
                    .forResult(188)

                DialogHelper.dismiss(
                    this@KMainActivity.getPlayDialog()
                )
            }
            else -> {
                ToastManager.getInstance(this@KMainActivity.application).showLongToast(result.msg)
                DialogHelper.dismiss(
                    this@KMainActivity.getPlayDialog()
                )
            }
        }
    }

    private suspend fun checkCoverPermission(isGranted: Boolean) {
        try {
            // Refreshes the user's info before acting; a failure is swallowed so the permission
            // outcome is always handled.
            userRepository.getMyInfo()
        } catch (e: Exception) {
            // a failed refresh does not block the permission handling
        }
        UserCache.getInstance().cache
        // Granted shows the play dialog; denied points the user to system settings to turn on
        // camera and microphone.
        if (isGranted) {
            DialogHelper.show(
                this@KMainActivity.getPlayDialog()
            )
        } else {
            showSettingDialog(
                this@KMainActivity,
                "您未打开相机和录音权限，如果使用当前功能，请前往设置打开相机和录音权限。"
            )
        }
    }

}
