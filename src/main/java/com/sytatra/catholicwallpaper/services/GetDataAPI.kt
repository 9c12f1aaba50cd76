/*
 * Fetches wallpaper and category data from a remote JSON API and hands the results to callers
 * through callbacks. Each public method launches a coroutine on GlobalScope with Dispatchers.IO
 * and awaits one Retrofit call. It then parses the body with org.json and maps the "data" array
 * through addWallpaperToList or addCategoryToList, which share convertJsonToWallpaper. Errors are
 * logged through Logs.Console and usually become an empty list or false. getFeature and
 * getIsShowAds also store the server's ad flag in PrefManager, whose instance must already exist
 * or the call falls into its catch path.
 */
package com.sytatra.catholicwallpaper.services

import com.sytatra.catholicwallpaper.models.Category
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.PrefManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object GetDataAPI {
    /**
     * Read once, when the object is first touched, from the "api.base.url" system property, so the
     * property must be set before any method here runs.
     */
    private val BASE_URL = System.getProperty("api.base.url") ?: "https://images.example/api/"

    /**
     * Retrofit tries converter factories in the order they are added, so the scalars converter
     * handles String and primitive types first and Gson gets the rest; every method shares this
     * single client.
     */
    private val api: APIRequests = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(APIRequests::class.java)

    fun getNewest(page: Int, callback: (ArrayList<Wallpaper>) -> Unit) {
        // The job is not kept, so the request cannot be cancelled and outlives the caller; the
        // callback runs on an IO worker thread, so UI work inside it must switch to the main
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getNewest(page).awaitResponse()
                // A non-2xx status gets the same empty-list fallback as an exception.
                if (response.isSuccessful) {
                    // A body that does not parse as a JSON object throws JSONException, which the
                    // catch below turns into the same empty list.
                    val fatherJSON = JSONObject(response.body().toString())
                    // An empty "data" array also gives an empty list, so callers cannot tell "no
                    // results" from a failed request.
                    callback(addWallpaperToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Wallpaper>())
                }
            } catch (err: Exception) {
                // When the exception has no message, this logs the text "null".
                Logs.Console(err.message.toString())
                callback(ArrayList<Wallpaper>())

            }
        }
    }

    /**
     * Same flow as getNewest; only the endpoint differs.
     */
    fun getPopulars(page: Int, callback: (ArrayList<Wallpaper>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getPopulars(page).awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    callback(addWallpaperToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Wallpaper>())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(ArrayList<Wallpaper>())
            }
        }
    }

    /**
     * Same flow, but the "data" items are mapped to Category objects instead of wallpapers.
     */
    fun getCategory(callback: (ArrayList<Category>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getCategory().awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    callback(addCategoryToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Category>())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(ArrayList<Category>())
            }
        }
    }

    /**
     * Both the category id and the page number go to the request unchanged, with no range checks.
     */
    fun getWallpaperByIdCategory(
        id: Int,
        page: Int,
        callback: (ArrayList<Wallpaper>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getWallpaperByIDCategory(id, page).awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    callback(addWallpaperToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Wallpaper>())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(ArrayList<Wallpaper>())
            }
        }
    }

    /**
     * Lists the wallpapers saved for the given device id, one page at a time.
     */
    fun getSave(
        deviceID: String,
        page: Int,
        callback: (ArrayList<Wallpaper>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getSave(deviceID, page).awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    callback(addWallpaperToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Wallpaper>())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(ArrayList<Wallpaper>())
            }
        }
    }

    fun getFeature(callback: (ArrayList<Wallpaper>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.getFeatured().awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    // Only 0 turns ads off; any other value, for example 2, turns them on. The
                    // flag is stored before the list is parsed, so it persists even if parsing
                    // "data" fails. A missing key throws, which loses the wallpaper list too.
                    if (fatherJSON.getInt("ad_switch") == 0) {
                        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, false)
                    } else {
                        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
                    }
                    callback(addWallpaperToList(fatherJSON))
                } else {
                    Logs.Console(response.toString())
                    callback(ArrayList<Wallpaper>())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(ArrayList<Wallpaper>())
            }
        }
    }

    fun getDetail(id: Int, deviceID: String, callback: (Wallpaper) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = api.getWallpaperDetail(id, deviceID).awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    // Type 1 makes the "liked" field required, so a detail response without it
                    // ends in the catch branch.
                    callback(convertJsonToWallpaper(fatherJSON, 1))
                } else {
                    Logs.Console(response.toString())
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                // An exception yields a default-constructed Wallpaper.
                callback(Wallpaper())
            }
        }
    }

    fun getIsShowAds(callback: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = api.getIsShowAds().awaitResponse()
                if (response.isSuccessful) {
                    val fatherJSON = JSONObject(response.body().toString())
                    // The stored preference is only written on a successful response, so a failed
                    // request or an exception reports false but keeps whatever value was stored
                    // before.
                    if (fatherJSON.getInt("ad_switch") == 0) {
                        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, false)
                        callback(false)
                    } else {
                        callback(true)
                        PrefManager.instance!!.put(PrefManager.IS_SHOW_ADS, true)
                    }
                } else {
                    Logs.Console(response.toString())
                    callback(false)
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(false)
            }
        }
    }

    /**
     * Success is judged only by the HTTP status; the response body is never read.
     */
    fun likeImage(id: Int, deviceID: String, callback: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.postSave(ItemSend(deviceID, id)).awaitResponse()
                if (response.isSuccessful) {
                    Logs.Console(deviceID)
                    callback(true)
                } else {
                    Logs.Console(response.toString())
                    callback(false)
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(false)
            }
        }
    }

    /**
     * Mirrors likeImage, sending the same ItemSend payload to the unsave endpoint.
     */
    fun unLikeImage(id: Int, deviceID: String, callback: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response = api.postUnSave(ItemSend(deviceID, id)).awaitResponse()
                if (response.isSuccessful) {
                    Logs.Console(deviceID)
                    callback(true)
                } else {
                    Logs.Console(response.toString())
                    callback(false)
                }
            } catch (err: Exception) {
                Logs.Console(err.message.toString())
                callback(false)
            }
        }
    }

    /**
     * Requires a "data" array. A missing key or any malformed item throws and aborts the whole
     * list, which the calling method then replaces with an empty one. Item order is preserved.
     */
    internal fun addWallpaperToList(dataStr: JSONObject): ArrayList<Wallpaper> {
        val arrResult = ArrayList<Wallpaper>()
        val arrayData = dataStr.getJSONArray("data")
        for (index in 0 until arrayData.length()) {
            val item = arrayData.getJSONObject(index)
            val image = convertJsonToWallpaper(item)
            arrResult.add(image)
        }
        return arrResult
    }

    internal fun addCategoryToList(dataStr: JSONObject): ArrayList<Category> {
        val arrResult = ArrayList<Category>()
        val arrayData = dataStr.getJSONArray("data")
        for (index in 0 until arrayData.length()) {
            val item = arrayData.getJSONObject(index)
            // The keys are read in the order id, name, image, view_count, but the Category
            // constructor below takes id, name, views, image.
            val id = item.getInt("id")
            val name = item.getString("name")
            val uriImage = item.getString("image")
            val views = item.getInt("view_count")

            val image = Category(
                id, name, views, uriImage
            )
            arrResult.add(image)
        }
        return arrResult
    }

    // A non-zero type also reads the "liked" flag from the item
    internal fun convertJsonToWallpaper(item: JSONObject, type: Int = 0): Wallpaper {
        // Every key read here is required, and a missing or mistyped one throws JSONException to
        // the caller.
        val id = item.getInt("id")
        val name = item.getString("name")
        val uriThumbnail = item.getString("thumbnail_image")
        val uriDetail = item.getString("detail_image")
        val uriDownload = item.getString("download_image")
        val likeCount = item.getInt("like_count")
        val views = item.getInt("views")
        val feature = item.getInt("feature")
        val createdAt = item.getString("created_at")
        val categoryIDs = item.getJSONArray("categories")
        // Stays 0 for list endpoints, which call this with the default type.
        var liked = 0
        if (type != 0)
            liked = item.getInt("liked")
        val arrCategoryID = ArrayList<Category>()
        // Each entry must be an object with id, name, view_count and image; an empty "categories"
        // array gives an empty category list.
        for (index in 0 until categoryIDs.length()) {
            val categoryItem = categoryIDs.getJSONObject(index)
            val categoryId = categoryItem.getInt("id")
            val categoryName = categoryItem.getString("name")
            val categoryViews = categoryItem.getInt("view_count")
            val categoryImage = categoryItem.getString("image")
            arrCategoryID.add(
                Category(
                    categoryId,
                    categoryName,
                    categoryViews,
                    categoryImage
                )
            )
        }
        // The arguments are positional, so their order must match the Wallpaper constructor
        // exactly.
        return Wallpaper(
            id, name, uriThumbnail, uriDetail, uriDownload, likeCount, views,
            feature, createdAt, arrCategoryID, liked
        )
    }
}
