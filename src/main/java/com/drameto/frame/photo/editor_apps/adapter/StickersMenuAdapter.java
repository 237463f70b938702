/*
 * Shows a list of asset file names as thumbnails in a RecyclerView and highlights the selected
 * one. Images come from the Universal Image Loader singleton, which the constructor initialises.
 * The asset folder is chosen on each bind from the flag_frame_shape string resource. Clicks send
 * the position to the listener and move the highlight, and setSel does the same from code. The
 * three path strings are only stored and returned for callers; binding never reads them.
 */
package com.drameto.frame.photo.editor_apps.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drameto.frame.photo.editor_apps.Interface.stickersMenuItemClickListener;
import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.MenuViewHolder> {

    private List<String> stickerList;
    Context context;
    stickersMenuItemClickListener listener;
    int pos = -1;
    private ImageLoader imageLoader;
    /**
     * Display options shared with the other adapters through Constants, so thumbnails are decoded
     * and cached the same way.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    String path;
    String pathOverlay;
    String pathOverlayMask;

    public StickersMenuAdapter(Context mContext, List<String> stickerList, stickersMenuItemClickListener listener) {
        this.stickerList = stickerList;
        context = mContext;
        this.listener = listener;

        // Initialises the process-wide loader with a default configuration built from this
        // adapter's context, on every construction.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent,
                                             final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);

        final MenuViewHolder mViewHolder = new MenuViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The listener gets the position before pos is updated and all rows are redrawn
                // with the new highlight.
                listener.onItemClick(view, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();


            }
        });


        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        // The thumbnail folder depends on the flavour flag of the app
        if (context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://mask/type2/" + stickerList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://shape_blur_thumb/" + stickerList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://overlay_thumb/" + stickerList.get(position), holder.imageView, options);
        }

        // Both colours are set on every bind so a recycled holder drops an earlier highlight. The
        // selected row uses Stickers_Background.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    /**
     * Only stores the value. Neither binding nor any other method here reads path.
     */
    public void setpath(String pathnew) {

        path = pathnew;
    }

    public void setpathOverlay(String pathnew) {

        pathOverlay = pathnew;
    }

    public void setpathOverlayMask(String pathnew) {

        pathOverlayMask = pathnew;
    }

    public String getpathOverlay() {

        return pathOverlay;
    }

    public String getpathOverlayMask() {

        return pathOverlayMask;
    }

    /**
     * Returns the list given to the constructor itself. A caller that changes it must notify the
     * adapter for rows to update.
     */
    public List<String> getList() {
        return stickerList;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuViewHolder(View view) {
            super(view);
            imageView = view
                    .findViewById(R.id.iv_image);
            iv_bg = view
                    .findViewById(R.id.iv_bg);

        }
    }


}
