/*
 * Shows one wallpaper in detail, with a horizontal strip of other wallpapers from its first
 * category, and lets the user set, download, share, like or rate it. onCreate wires everything: it
 * reads the wallpaper passed in the intent, asks for its detail, pages in the category strip
 * through getData, and installs click handlers that act on the `wallpaper` field. getDetail
 * replaces that field whenever it returns, including after a fling in the strip picks a new item,
 * so later button presses act on the most recently loaded wallpaper. Downloads go through
 * DownloadManager, and a broadcast receiver checks the stored download id to report completion.
 * Sharing writes a PNG into the cache and hands it out through a FileProvider URI.
 */
package com.sytatra.catholicwallpaper.activitys

import android.Manifest
import android.animation.ObjectAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.adapters.ListWallpaperInDetailAdapter
import com.sytatra.catholicwallpaper.commons.dialogs.DialogSetWallPaper
import com.sytatra.catholicwallpaper.commons.dialogs.DialogSuccess
import com.sytatra.catholicwallpaper.databinding.ActivityDetailBinding
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.services.GetDataAPI
import com.sytatra.catholicwallpaper.utils.Constraints
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.sytatra.catholicwallpaper.utils.ViewUtil
import com.jaeger.library.StatusBarUtil
import com.sydafen.admob.Admob

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class DetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDetailBinding
    private lateinit var adapter: ListWallpaperInDetailAdapter
    private var arrDataSet = arrayListOf<Wallpaper>()
    private lateinit var wallpaper: Wallpaper
    /**
     * Mirrors the like icon: true while the active heart is shown. getDetail sets it from the
     * server's liked value, and the like button flips it only after the like or unlike call
     * reports success.
     */
    private var stateButtonLike: Boolean = false
    /**
     * True while the settings panel is slid up by 250dp. Every handler that slides the panel back
     * to 0 also resets this to false, so the next toggle opens it again.
     */
    private var stateButtonOnOffSetting: Boolean = false
    /**
     * Read from the intent. It decides whether leaving this screen opens CategoryActivity for the
     * wallpaper's first category or simply finishes.
     */
    private var isBackCategory: Boolean = false
    private lateinit var dm: DownloadManager
    /**
     * Id returned by the last DownloadManager.enqueue. The receiver queries only this id, so
     * starting a second download before the first completes replaces the one being tracked.
     */
    private var enqueue: Long = 0
    lateinit var deviceID: String
    /**
     * Page number handed to the next category request, starting at 1. Once set to -1, getData
     * returns without doing anything.
     */
    private var nextPage: Int = 1//-1->end
    /**
     * Set before a page request and cleared on the UI thread after the page is merged, so that
     * scroll events firing in between do not send overlapping requests.
     */
    private var isLoading: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before setContentView uses its root below.
        binding = ActivityDetailBinding.inflate(layoutInflater)
        StatusBarUtil.setColor(
            this,
            Color.parseColor("#33FEC3C9")
        )
        // Fetched before the receiver and the download handler, both of which use dm.
        dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        setContentView(binding.root)
        // PrefManager.instance must already exist when this activity starts. The `!!` throws if it
        // is null.
        if (PrefManager.instance!!.getIsShowAds()) {
            Admob.getInstance().showInterstitialAd(this, object : Admob.InterstitialListener {
                override fun onAdClosed() {}
            })
            Admob.loadNativeAds(
                baseContext,
                this,
                binding.frameNativeAd,
                "",
                "",
                Admob.TypeNativeAds.SMALL
            )
            binding.frameNativeAd.visibility = View.VISIBLE
        }
        //Download
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                    val downloadId: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

                    // The status is looked up by the stored `enqueue` id.
                    val query = DownloadManager.Query()
                    query.setFilterById(enqueue)
                    val c = dm.query(query)
                    // moveToFirst is false when DownloadManager has no row for that id. Nothing is
                    // shown in that case, and the cursor is still closed below.
                    if (c.moveToFirst()) {
                        val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            // Shows the success dialog, then slides the panel back to 0 and resets
                            // the arrow icon and the panel state, exactly as closing the panel by
                            // hand does.
                            runOnUiThread {
                                DialogSuccess.showDialog(this@DetailActivity,"Download Wallpaper Success")
                                var animator =
                                    ObjectAnimator.ofFloat(binding.layoutSetting, "translationY", 0f)
                                animator.duration = 200
                                animator.start()
                                binding.icBtnOnOffSetting.setImageDrawable(
                                    resources.getDrawable(R.drawable.ic_baseline_arrow_upward_24)
                                )
                                stateButtonOnOffSetting = false
                            }

                        }
                    }
                    c.close()
                }
            }
        }
        // The receiver is registered here once and unregistered in onDestroy.
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // This device id is sent with the detail, like and unlike calls, so each like state is
        // tied to this device.
        deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        if (intent.hasExtra("isBackCategory")) {
            isBackCategory = intent.getSerializableExtra("isBackCategory") as Boolean
        }
        if (intent.hasExtra("wallpaper")) {
            wallpaper = intent.getSerializableExtra("wallpaper") as Wallpaper
            // getDetail is asynchronous. Until it returns, the wallpaper object taken from the
            // intent is the one in use.
            getDetail(wallpaper.id)
        }
        // getData adds to this same arrDataSet in place and then notifies the adapter, so the list
        // object is never swapped out.
        adapter = ListWallpaperInDetailAdapter(arrDataSet)
        binding.ryList.adapter = adapter
        binding.ryList.layoutManager =
            LinearLayoutManager(this.baseContext, LinearLayoutManager.HORIZONTAL, false)

        // Moves exactly one item per fling from the currently snapped view, whatever the fling
        // speed, and loads the detail of the chosen target. SnapHelper calls this only when a
        // fling is fast enough to count as one.
        val snapHelper: LinearSnapHelper = object : LinearSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                val centerView = findSnapView(layoutManager)
                // Returning -1 (RecyclerView.NO_POSITION) tells the helper not to snap.
                if (centerView == null) return -1
                val position = layoutManager.getPosition(centerView)
                var targetPosition = -1
                // A negative velocity steps back one item, while zero or a positive velocity steps
                // forward. The vertical check below would override this, but a horizontal
                // LinearLayoutManager cannot scroll vertically.
                if (layoutManager.canScrollHorizontally()) {
                    targetPosition = if (velocityX < 0) {
                        position - 1
                    } else {
                        position + 1
                    }
                }
                if (layoutManager.canScrollVertically()) {
                    targetPosition = if (velocityY < 0) {
                        position - 1
                    } else {
                        position + 1
                    }
                }
                val firstItem = 0
                val lastItem = layoutManager.itemCount - 1
                // Clamps the target into the list. For example, at position 9 of 10 items a
                // forward fling gives 10, which is clamped to 9. At position 0 a backward fling
                // gives -1, which is clamped to 0.
                targetPosition = min(lastItem, max(targetPosition, firstItem))
                // The detail is requested as soon as the target is chosen, before the scroll has
                // settled.
                getDetail(arrDataSet[targetPosition].id)
                return targetPosition
            }
        }
        snapHelper.attachToRecyclerView(binding.ryList)
        binding.ryList.clipToPadding = true

        (binding.ryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.ryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollHorizontally(1) is false once the strip's right end is visible. getData
                // itself ignores the repeated calls made while a page is loading or after the last
                // page.
                if (!recyclerView.canScrollHorizontally(1)) {
                    getData()
                }
            }
        })
        binding.btnback.setOnClickListener {
            if (isBackCategory) {
                val intent = Intent(this.baseContext, CategoryActivity::class.java)
                // The flags clear the current task, so CategoryActivity becomes the only screen.
                // It opens on the first category of the wallpaper currently held.
                intent.putExtra("idCategory", wallpaper.categories[0].id)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                finish()
            }
        }
        binding.btnOnOffSetting.setOnClickListener {
            // Opening slides the panel up by 250dp converted to pixels, and closing returns it to
            // 0. The arrow icon points the way the panel will move next.
            if (stateButtonOnOffSetting) {
                var animator =
                    ObjectAnimator.ofFloat(binding.layoutSetting, "translationY", 0f)
                animator.duration = 200
                animator.start()
                binding.icBtnOnOffSetting.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_baseline_arrow_upward_24
                    )
                )
                stateButtonOnOffSetting = !stateButtonOnOffSetting
            } else {
                var animator = ObjectAnimator.ofFloat(
                    binding.layoutSetting,
                    "translationY",
                    -ViewUtil.convertDpToPixel(250f, this.baseContext)
                )
                animator.duration = 200

                animator.start()
                binding.icBtnOnOffSetting.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_baseline_arrow_downward_24
                    )
                )
                stateButtonOnOffSetting = !stateButtonOnOffSetting
            }

        }
        // Closes the settings panel first, then passes the image URL to the set-wallpaper dialog.
        binding.btnSetWallpaper.setOnClickListener {
            var animator = ObjectAnimator.ofFloat(binding.layoutSetting, "translationY", 0f)
            animator.duration = 200
            animator.start()
            binding.icBtnOnOffSetting.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_baseline_arrow_upward_24
                )
            )
            stateButtonOnOffSetting = false
            DialogSetWallPaper.showDialog(
                wallpaper.uriDownloadImage,
                this,
                this.baseContext
            )
        }
        binding.btnDownload.setOnClickListener {

            // The random number, from 1000 up to but not including 1000000000, becomes both the
            // download title and the file name.
            val name = Random.nextInt(1000, 1000000000)
            // When the permission is missing, verifyPermissions starts the request and returns
            // false. The download then starts from onRequestPermissionsResult with a new random
            // name.
            if (verifyPermissions()) {
                downloadImageNew(name.toString(), wallpaper.uriDownloadImage)
            }

        }
        binding.btnShare.setOnClickListener {
            // Glide loads the full image as a bitmap. When it is ready, the bitmap is written to
            // the cache and shared. If writing fails, saveImageShare returns null and nothing is
            // shared.
            Glide.with(this)
                .asBitmap()
                .load(wallpaper.uriDownloadImage)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        saveImageShare(resource)?.let { it1 -> shareImageUri(it1) }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        DialogSuccess.showDialog(this@DetailActivity,"The file is in error, please reload later")
                    }
                })


        }
        binding.btnLike.setOnClickListener {
            if (stateButtonLike) {
                // The icon and state change only when the callback reports success. The icon is
                // set through runOnUiThread because the callback can arrive on another thread.
                GetDataAPI.unLikeImage(wallpaper.id, deviceID, callback = { success ->
                    if (success) {
                        runOnUiThread {
                            binding.icBtnLike.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_baseline_favorite_24
                                )
                            )
                        }
                        stateButtonLike = false
                    }
                })
            } else {
                GetDataAPI.likeImage(wallpaper.id, deviceID, callback = { success ->
                    if (success) {
                        runOnUiThread {
                            binding.icBtnLike.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_baseline_favorite_24_active
                                )
                            )
                        }
                        stateButtonLike = true
                    }
                })
            }
        }
        binding.btnRating.setOnClickListener {
            // The store page address is built from the constant prefix plus this app's package
            // name.
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(Constraints.LINK_CHPLAY + this.getPackageName())
            )
            startActivity(browserIntent)
        }
        getData()

    }

    private lateinit var receiver: BroadcastReceiver
    override fun onDestroy() {
        super.onDestroy()
        Logs.Console("onDestroy")
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. That exception is caught below.
            receiver?.let {
                unregisterReceiver(it)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        if (isBackCategory) {
            val intent = Intent(this.baseContext, CategoryActivity::class.java)
            // Unlike the back button, this intent sets no task flags, so CategoryActivity is
            // pushed on top of the existing stack, and this screen is finished.
            intent.putExtra("idCategory", wallpaper.categories[0].id)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    private fun getDetail(id: Int) {
        GetDataAPI.getDetail(id, deviceID, callback = {
            // A failed call gives a default Wallpaper; the one held stays
            if (it == Wallpaper()) return@getDetail
            wallpaper = it
            try {
                runOnUiThread {
                    // A liked value of 0 means this device has not liked the wallpaper. Any other
                    // value shows the active heart.
                    if (it.liked == 0) {
                        binding.icBtnLike.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_baseline_favorite_24
                            )
                        )
                        stateButtonLike = false

                    } else {
                        binding.icBtnLike.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_baseline_favorite_24_active
                            )
                        )
                        stateButtonLike = true
                    }
                    binding.tvName.text = it.name
                    // The tag line shows the wallpaper's name with "#" in front.
                    binding.tvTag.text = "#" + it.name
                    binding.tvLikeCount.text = it.likeCount.toString()
                    // Counts above 999 are shown in thousands with one decimal, for example 1234
                    // becomes "1.2k". String.format uses the default locale, so the decimal
                    // separator can be a comma.
                    if (it.view > 999) {
                        binding.tvViewCount.text = String.format("%.1f", it.view.toFloat() / 1000) + "k"
                    } else {
                        binding.tvViewCount.text = it.view.toString()
                    }

                }
            } catch (e: Exception) {
                Logs.Console(e.message.toString(), "")
            }
        })
    }

    private fun getData() {
        if (nextPage > 0 && !isLoading) {
            // nextPage++ hands the current page to the request and advances at once; no other
            // page is asked for until this one has arrived.
            isLoading = true
            // Uses the first category of whichever wallpaper is held at the moment, which
            // getDetail may have replaced since the previous page.
            GetDataAPI.getWallpaperByIdCategory(wallpaper.categories[0].id, nextPage++, callback = {
                // A page shorter than 70 items is the last one
                if (it.size < 70) {
                    nextPage = -1
                }
                try {
                    // The list is changed and notified on the UI thread, because the callback
                    // arrives on another thread. The wallpaper itself goes first, once.
                    runOnUiThread {
                        if (arrDataSet.isEmpty()) arrDataSet.add(wallpaper)
                        // Only an item with the held wallpaper's id is skipped. For example, a
                        // page of 70 that includes that wallpaper adds 69 items.
                        it.forEach { item ->
                            if (item.id != wallpaper.id) {
                                arrDataSet.add(item)
                            }
                        }
                        isLoading = false
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    Logs.Console(e.message.toString(),"Get Data In Detail")
                }
            })
        }

    }

    /**
     * Writes the bitmap to cacheDir/images/shared_image.png, overwriting the previous share each
     * time, and returns a content URI for it. It returns null if writing throws IOException. PNG
     * is lossless, so Bitmap.compress ignores the quality value of 90.
     */
    fun saveImageShare(image: Bitmap): Uri? {

        val imagesFolder: File = File(this.cacheDir, "images")
        var uri: Uri? = null
        try {
            imagesFolder.mkdirs()

            val file: File = File(imagesFolder, "shared_image.png")

            val stream = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            // The authority string must match the FileProvider declared in the app manifest, and
            // the images folder must be among the paths that provider exposes.
            uri = FileProvider.getUriForFile(
                this,
                "com.sytatra.catholicwallpaper.fileprovider",
                file
            )
        } catch (e: IOException) {
            Log.d("TAG", "IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }

    /**
     * Sends the content URI straight in an ACTION_SEND intent, without a chooser.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the cached file.
     */
    fun shareImageUri(uri: Uri?) {
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.type = "image/png"
        startActivity(intent)
    }

    private fun saveImage(bitmap: Bitmap) {


    }

    /**
     * Queues the image for download to the public Pictures folder as <filename>.jpg, over Wi-Fi or
     * mobile data but not while roaming, with a notification on completion. Any exception, such as
     * an unparseable URL, shows the failure toast and leaves `enqueue` unchanged.
     */
    private fun downloadImageNew(filename: String, downloadUrlOfImage: String) {
        try {
            val downloadUri: Uri = Uri.parse(downloadUrlOfImage)
            val request: DownloadManager.Request = DownloadManager.Request(downloadUri)
            request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
            )
                .setAllowedOverRoaming(false)
                .setTitle(filename)
                .setMimeType("image/jpeg")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    File.separator + filename + ".jpg"
                )
            // The receiver registered in onCreate compares completions against this id.
            enqueue = dm.enqueue(request)
            Toast.makeText(this, "Image download start.", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Image download failed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true if write access to external storage is already granted. Otherwise it requests
     * the permission with request code 1 and returns false, and the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private fun verifyPermissions(): Boolean {
        val permissionExternalMemory = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
            val STORAGE_PERMISSIONS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // If don't have permission so prompt the user.
            ActivityCompat.requestPermissions(
                this,
                STORAGE_PERMISSIONS,
                1
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches verifyPermissions. Only the first result is checked because only
        // one permission was requested. A denial does nothing.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val name = Random.nextInt(1000, 1000000000)
            downloadImageNew(name.toString(), wallpaper.uriDownloadImage)
        }
    }
}
