/*
 * Uploads one picture for the driver authentication screen and previews the local file in the
 * matching ImageView. requestUpload passes the previous uploadImageAsync to cancelByActive, then
 * starts and awaits a new upload on the IO dispatcher. When isOk accepts the response, type
 * decides which activity field gets response.data and which view and shape Coil draws. Progress is
 * hidden on every outcome except cancellation and a type outside 0 to 2.
 */
package com.torridex.driving.driver.information

import android.widget.ImageView
import coil.Coil
import coil.request.LoadRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.torridex.driving.driver.R
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

suspend fun DriverAuthenticationActivity.requestUpload(
    body: MultipartBody.Part,
    fileType: String,
    type: Int?,
    file: File
) {
    try {
        // uploadImageAsync still holds the previous call's request here; it is handed to
        // cancelByActive before the field is replaced below.
        uploadImageAsync?.let { cancelByActive(it) }

        val response = withContext(Dispatchers.IO) {
            // If fastSjsdService is null, the field becomes null, the block yields null, and
            // response reaches isOk as null.
            uploadImageAsync = SjsdApi.fastSjsdService?.uploadFile(body, fileType)
            uploadImageAsync?.await()
        }
        // response keeps a nullable type inside the branches, which is why each one reads data
        // through response?.let.
        if (response.isOk()) {
            // type picks the slot: 0 stores avatar, 1 stores idcardFrontPic and draws into
            // iv_idcard_front, 2 stores drivingLicensePic. Null or any other value matches no
            // branch, so nothing is stored and hideProgress is not called.
            when (type) {
                0 -> {
                    // The avatar branch enables submit before storing avatar, while branches 1 and
                    // 2 enable it after the image load is started.
                    setSubmitEnable()
                    hideProgress()
                    response?.let {

                        avatar = it.data
                        println("avatar---------------->${avatar}")

                    }
                    val ivDriverPic = findViewById<ImageView>(R.id.iv_driver_pic)

                    ivDriverPic?.let {

                        //利用Coil加载原图
                        val imageLoader = Coil.imageLoader(it.context)
                        // The preview loads the local file passed in, not the returned data value.
                        // It is cropped to a circle, with icon_default_head as both placeholder
                        // and error image.
                        val request = LoadRequest.Builder(it.context)
                            .data(file)
                            .target(it)
                            .apply {
                                crossfade(true)
                                placeholder(R.drawable.icon_default_head)
                                error(R.drawable.icon_default_head)
                                transformations(CircleCropTransformation())
                            }
                            .build()
                        imageLoader.execute(request)

                    }

                }
                1 -> {
                    hideProgress()

                    response?.let {
                        idcardFrontPic = it.data
                        println("idcardFrontPic---------------->${idcardFrontPic}")
                    }
                    val ivIdcardFront = findViewById<ImageView>(R.id.iv_idcard_front)
                    ivIdcardFront?.let {

                        //利用Coil加载原图
                        val imageLoader = Coil.imageLoader(it.context)
                        // Unlike the avatar, the ID card front sets no error drawable, only
                        // icon_card_front as placeholder, and rounds all four corners by 16.
                        val request = LoadRequest.Builder(it.context)
                            .data(file)
                            .target(it)
                            .apply {
                                crossfade(true)
                                placeholder(R.drawable.icon_card_front)
                                transformations(
                                    RoundedCornersTransformation(
                                        16f,
                                        16f,
                                        16f,
                                        16f
                                    )
                                )
                            }
                            .build()
                        imageLoader.execute(request)
                    }
                    setSubmitEnable()

                }
                2 -> {
                    hideProgress()
                    response?.let {
                        drivingLicensePic = it.data

                        println("drivingLicensePic---------------->${drivingLicensePic}")
                    }
                    val ivDriverFront = findViewById<ImageView>(R.id.iv_driver_front)
                    ivDriverFront?.let {
                        //利用Coil加载原图
                        val imageLoader = Coil.imageLoader(it.context)
                        // The driving licence preview reuses icon_card_front and the same 16
                        // corner rounding as the ID card front.
                        val request = LoadRequest.Builder(it.context)
                            .data(file)
                            .target(it)
                            .apply {
                                crossfade(true)
                                placeholder(R.drawable.icon_card_front)
                                transformations(
                                    RoundedCornersTransformation(
                                        16f,
                                        16f,
                                        16f,
                                        16f
                                    )
                                )
                            }
                            .build()
                        imageLoader.execute(request)
                    }
                    setSubmitEnable()
                }
            }

        } else {
            // Reached when isOk rejects the response; the user sees only a generic upload failure
            // toast.
            hideProgress()
            showErrorToast("上传失败~")
        }
    } catch (ce: CancellationException) {
        // Cancellation only prints its stack trace: progress stays shown and no toast appears.
        ce.printStackTrace()
    } catch (e: Throwable) {
        // Other failures hide progress and show the error message through toastError.
        e.printStackTrace()
        hideProgress()
        toastError("${getErrorMessage(e)}")
    }
}
