/*
 * Shows each CategoryImages as a tile whose picture Picasso loads from the server's
 * images/products/ folder. Tapping a tile starts Activity_FirstMenuImg with the picture name, its
 * status, the tile's position and the category position given to the constructor (under
 * "visible"). The game screen later hands the position back in its result.
 */
package com.tormera.touchongirl;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryImgRecyclerView_Adapter extends RecyclerView.Adapter<CategoryImgRecyclerView_Adapter.ViewHolder> {

    Context context;
    ArrayList<CategoryImages> catimg;
    int catPos;

    public CategoryImgRecyclerView_Adapter(Context context, ArrayList<CategoryImages> catimg, int catPos) {
        this.context = context;
        this.catimg = catimg;
        this.catPos = catPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CategoryImages categoryImages = catimg.get(position);
        // The server URL is read anew on every bind, so a changed preference applies to tiles
        // bound after it.
        Picasso.with(context).load(new SPUtility(context).getServerUrl() + "images/products/" + categoryImages.getImageName()).into(holder.imgCategory);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Activity_FirstMenuImg.class);
                i.putExtra("categoryimg", categoryImages.getImageName());
                i.putExtra("ImageStatus", categoryImages.getImageStatus());
                i.putExtra("pos", position);
                i.putExtra("visible", catPos);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catimg.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            // The category_img_item layout's root must itself be an ImageView, or this cast throws
            // ClassCastException.
            imgCategory = (ImageView) itemView;
        }
    }
}
