package com.sytatra.catholicwallpaper.services

import com.sytatra.catholicwallpaper.utils.Constraints
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns the raw response body as a String, so parsing is left to the caller and each
 * endpoint sends the same fixed header from Constraints.
 */
interface APIRequests {

    /**
     * Categories come back as one unpaged response.
     */
    @GET("categories")
    @Headers(Constraints.HEADER)
    fun getCategory(): Call<String>

    /**
     *@description Kiểm tra Ads có đang hoạt động hay k
     */
    @GET("save-ip")
    @Headers(Constraints.HEADER)
    fun getIsShowAds(): Call<String>

    /**
     * Featured takes no page parameter, unlike newest and popular.
     */
    @GET("wallpapers/featured")
    @Headers(Constraints.HEADER)
    fun getFeatured(): Call<String>

    /**
     * The page value is passed through unchanged; the first page number is whatever the server
     * expects.
     */
    @GET("wallpapers/newest")
    @Headers(Constraints.HEADER)
    fun getNewest(@Query("page") page: Int): Call<String>

    /**
     *@description Lấy danh sách thư viện ảnh yêu thích của người dùng
     */
    @GET("favorite/{deviceID}")
    @Headers(Constraints.HEADER)
    fun getSave(@Path(value = "deviceID") deviceID: String, @Query("page") page: Int): Call<String>

    /**
     *@description Trả về danh sách hình nền theo danh mục
     */
    @GET("categories/{id}/wallpapers")
    @Headers(Constraints.HEADER)
    fun getWallpaperByIDCategory(
        @Path(value = "id") id: Int,
        @Query("page") page: Int
    ): Call<String>

    /**
     *@description Xem chi tiết hình nền
     */
    @GET("wallpaper-detail/{id}/{deviceID}")
    @Headers(Constraints.HEADER)
    fun getWallpaperDetail(@Path(value = "id") id: Int, @Path("deviceID") deviceID: String): Call<String>

    /**
     * @description Phiên bản thả tim
     */
    @POST("wallpaper-favorite")
    @Headers(Constraints.HEADER)
    fun postSave(@Body itemSend: ItemSend): Call<ItemSend>

    /**
     * @description Phiên bản bỏ tim
     */
    @POST("wallpaper-favorite-unsaved")
    @Headers(Constraints.HEADER)
    fun postUnSave(@Body itemSend: ItemSend): Call<ItemSend>

    /**
     * @description Danh sách hình nền phổ biến
     */
    @GET("wallpapers/popular")
    @Headers(Constraints.HEADER)
    fun getPopulars(@Query("page") page: Int): Call<String>
}
