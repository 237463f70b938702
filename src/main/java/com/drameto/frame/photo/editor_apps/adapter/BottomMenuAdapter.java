/*
 * Shows the icons of a BottomMenuModel list in a RecyclerView and keeps one row highlighted. The
 * click handler set up in onCreateViewHolder passes the tapped position to the listener, stores it
 * in pos and refreshes every row. onBindViewHolder then paints the row equal to pos black_02 and
 * every other row white. setSel moves the highlight from code the same way, but without calling
 * the listener.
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

import com.drameto.frame.photo.editor_apps.Interface.bottomMenuItemClickListener;
import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuViewHolder> {

    private List<BottomMenuModel> BottomMenuList;
    Context context;
    bottomMenuItemClickListener listener;
    /**
     * Index of the highlighted row. The value -1 matches no adapter position, so no row is
     * highlighted until a click or a call to setSel.
     */
    int pos = -1;

    public BottomMenuAdapter(Context mContext, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        context = mContext;
        this.listener = listener;

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent,
                                             final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);

        final MenuViewHolder mViewHolder = new MenuViewHolder(view);
        // The listener is attached once per holder and reads the holder's position when the click
        // happens, so it stays correct after the view is recycled for another row.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The callback runs before pos changes, so during the callback the adapter still
                // holds the previous selection.
                listener.onItemClick(view, mViewHolder.getPosition());

                pos = mViewHolder.getPosition();
                // A full refresh repaints both the old and the new row. For example, moving from
                // row 2 to row 5 rebinds row 2 as white and row 5 as black_02.
                notifyDataSetChanged();

            }
        });


        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());

        // Both branches set a colour because holders are reused. Without the else branch, a
        // recycled view would keep an old highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }

    }

    /**
     * Changes the highlight from code. It refreshes like a click does but does not notify the
     * listener.
     */
    public void setSel(int position){
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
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
