/*
 * Feeds a RecyclerView one rounded image per Wallpaper in the list, inflating item_image_in_detail
 * for each row and loading that wallpaper's uriDetailImage with Glide. The adapter keeps the
 * caller's list itself, so the row count always reads its current size.
 */
package com.sytatra.catholicwallpaper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.makeramen.roundedimageview.RoundedImageView
import java.util.ArrayList

class ListWallpaperInDetailAdapter(private val arrDataSet: ArrayList<Wallpaper>) :
    RecyclerView.Adapter<ListWallpaperInDetailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: RoundedImageView = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_in_detail, parent, false)

        return ViewHolder(view)
    }

    /**
     * Each bind shows image_placeholder until loading ends, skips Glide's memory cache so a rebind
     * reloads the image rather than reusing an in-memory copy, and center-crops it to fill the
     * view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.image.context)
            .load(arrDataSet[position].uriDetailImage)
            .placeholder(R.drawable.image_placeholder)
            .skipMemoryCache(true)
            .centerCrop()
            .into(holder.image)

    }

    override fun getItemCount() = arrDataSet.size

}
