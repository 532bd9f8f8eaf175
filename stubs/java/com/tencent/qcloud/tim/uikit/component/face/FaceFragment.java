// Stand-in for TUIKit's FaceFragment: the emoji panel built in code: a grid of emoji and a delete key.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FaceFragment extends Fragment {
    private static final int COLUMNS = 7;

    private OnEmojiClickListener mListener;

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /**
         * onCustomFaceClick is never called in this stub, whose grid holds only the built-in
         * emoji, unlike TUIKit's panel with custom face groups.
         */
        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    public void setListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emoji> emojis = FaceManager.getEmojiList();
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(0, pad, 0, pad);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                boolean delete = position == emojis.size();
                cell.setText(delete ? "\u232B" : emojis.get(position).getUnicode());
                cell.setOnClickListener(v -> {
                    if (mListener == null) {
                        return;
                    }
                    if (delete) {
                        mListener.onEmojiDelete();
                    } else {
                        mListener.onEmojiClick(emojis.get(position));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size() + 1;
            }
        });
        return grid;
    }
}
