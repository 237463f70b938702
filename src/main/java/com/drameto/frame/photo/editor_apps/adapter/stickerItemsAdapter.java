/*
 * Feeds an AdapterView with sticker images loaded by the Universal Image Loader from the assets
 * folder named by path. items stays null until addList is called, so setpath and addList must come
 * before the view asks for a count. addList replaces the contents and notifies the view. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.drameto.frame.photo.editor_apps.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {


    Context context;
    int pos;
    private List<String> items;
    String path;
    private LayoutInflater inflater;
    DisplayImageOptions options = Constants.optionsadapter;
    private ImageLoader imageLoader;


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    static class ViewHolder {
        public ImageView image;
    }


    /**
     * Takes the loader singleton but does not initialise it. In this code, StickersMenuAdapter's
     * constructor is the one that calls init.
     */
    public stickerItemsAdapter(Context context) {

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {

        // Throws if addList has not run yet, because items starts out null.
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // A holder is created and tagged only for new views. Recycled views get their holder back
        // through getTag below.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);

            view.setTag(holder);
        }

        Log.e("Shape Path", "assets://" + path + "/" + items.get(i));

        holder = (ViewHolder) view.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(i), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // The image view's tag holds the asset file name, so code that reads the tag can tell
        // which sticker the view shows.
        holder.image.setTag(items.get(i));


        return view;
    }


    /**
     * Empties the list but does not notify the view. A caller must trigger a refresh or call
     * addList.
     */
    public void clear() {

        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    public void addList(List<String> addList) {

        // A list with entries is cleared and reused. A null or empty one is replaced with a new
        // ArrayList. The addAll below then copies the given entries, and it throws if addList is
        // null.
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<String>();

        items.addAll(addList);

        notifyDataSetChanged();

    }

    public String getPath() {

        return path;
    }

    public void setpath(String pathnew) {

        path = pathnew;
    }

    /**
     * Only records the position; getView does not use it.
     */
    public void setSel(int position) {
        pos = position;
    }

}
