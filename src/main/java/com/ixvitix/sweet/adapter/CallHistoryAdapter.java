/*
 * Renders call history rows from the base adapter's mListData. Each row shows a rounded-corner
 * avatar, a name, a relative time label and an outcome line. The outcome text and color depend on
 * the record's hang-up type, and for declines and misses also on whether the viewer placed or
 * received the call. Timestamps are parsed with a fixed pattern and compared with the current time
 * to choose a time-of-day label, "Yesterday" or a full-date label. Only avatar taps go to the
 * listener.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.CallHistoryBean;
import com.ixvitix.sweet.databinding.ItemCallHistoryBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CallHistoryAdapter extends AbsListAdapter<CallHistoryBean, CallHistoryAdapter.ViewHolder> {
    private OnCallHistoryItemClickListener mItemClickListener;
    private RequestOptions mOptions;

    public CallHistoryAdapter() {
        // The radius comes from qb_px_28, truncated to int. It is combined once with the
        // circle-avatar placeholder drawable and shared by all rows.
        int round_corner = (int)SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_28);
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_circle_avatar_bg, round_corner);
    }

    public interface OnCallHistoryItemClickListener{
        void OnCallHistoryAvatarClickListener(CallHistoryBean bean, int position);
    }

    public void setItemClickListener(OnCallHistoryItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCallHistoryBinding mBinding;
        public ViewHolder(@NonNull ItemCallHistoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCallHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallHistoryBean data = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(holder.mBinding.avatarIv,
                data.avatar, mOptions);
        holder.mBinding.nicknameTv.setText(data.name);
        holder.mBinding.timeTv.setText(getDateStr(data.createTime, "yyyy-MM-dd HH:mm:ss"));
        updateVideoTimeBy(holder.mBinding.videoDurationTv, data);
        // Only the avatar carries a click listener; the rest of the row does not react to taps.
        holder.mBinding.avatarIv.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.OnCallHistoryAvatarClickListener(data, position);
            }
        });
    }

    /**
     * Formats seconds as mm:ss, with hh: added once minutes reach 60; each part is padded to two
     * digits. Examples: 45 gives 00:45 and 125 gives 02:05. For 3725, minutes is 62, minute is 2
     * and second is 5, giving 01:02:05. Hours of 100 or more print all their digits.
     */
    public static String formatSecondsTo00(int seconds){
        String result = "";
        int second = seconds % 60;
        int minutes = seconds / 60;
        if(minutes > 0){
            int minute = minutes % 60;
            result = (minutes >= 60 ? (minutes / 60 < 10 ? "0" + minutes / 60 : minutes / 60 + "") + ":" : "")
                    + (minute < 10 ? "0" + minute : minute + "") + ":" + (second < 10 ? "0" + second : second + ""); // 格式化时分秒
        }else{
            result = "00:" + (second < 10 ? "0" + second : second + "");
        }
        return result;
    }

    /**视频记录类型
     * int	挂断类型
     *
     * 0:发起方挂断（拨打/挂断电话，正常通话）
     * 1:发起方取消
     * 2:接听方拒绝（拨打/挂断电话）
     * 3:没有响应(拨打/挂断电话)
     * 4:接听方在呼叫中（忙线）*/
    private void updateVideoTimeBy(TextView textView, CallHistoryBean callHistoryBean) {
        // Types 2 and 4 share one branch. An inOutType of 1 is the receiving side, which sees
        // Decline or Missed call where the caller sees Rejected or No response. Values outside 0
        // to 4 leave the text and color as they were.
        switch (callHistoryBean.hungUpType){
            case 0:
                // Only a normal call shows a duration. videoTimes is read as seconds by
                // formatSecondsTo00.
                textView.setText("Duration: " + formatSecondsTo00(callHistoryBean.videoTimes));
                textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_white));
                break;
            case 1:
                textView.setText("Canceled");
                textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_waterloo));
                break;
            case 2:
            case 4:
                if (callHistoryBean.inOutType == 1) {//接听方视角
                    textView.setText("Decline");
                    textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_waterloo));
                } else {//拨打方视角
                    textView.setText("Rejected");
                    textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_waterloo));
                }
                break;
            case 3:
                if (callHistoryBean.inOutType == 1) {//接听方未接到
                    textView.setText("Missed call");
                    textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_carnation));
                } else {//拨打方未响应
                    textView.setText("No response");
                    textView.setTextColor(SweetApplication.getApp().getResources().getColor(R.color.color_waterloo));
                }
                break;
        }
    }

    /**
     * If parsing fails, the raw string is returned unchanged, so a record in another format still
     * shows some text.
     */
    private String getDateStr(String dateStr, String format) {
        Date date = string2Date(dateStr, format);
        if (date == null){
            return dateStr;
        }

        Calendar toDay = Calendar.getInstance();
        toDay.get(Calendar.DAY_OF_MONTH);
        // The current time is read before the same Calendar is reset to the record's date.
        long timeInMillis = toDay.getTimeInMillis();

        toDay.setTime(date);
        long timeInMillis1 = toDay.getTimeInMillis();
        // Age in whole seconds. A timestamp in the future gives a negative value and so falls into
        // the first branch.
        long result = (timeInMillis - timeInMillis1)/1000;

        // Under 86400 seconds shows the time of day, for example 02:30 PM in an English locale.
        // From 86400 up to but not including 172800 shows Yesterday. Anything older also shows the
        // date.
        if (result < 24*60*60) {//24小时内，格式为 hh:mm aa
            return date2AMOrPM(date, "hh:mm aa");
        } else if (result >= 24*60*60 && result < 24*60*60*2) {//24至48小时内，Yesterday
            return "Yesterday";
        } else if (result >= 24*60*60*2) {//48小时以前，格式为 yyyy/MM/dd hh:mm aa
            return date2AMOrPM(date, "yyyy/MM/dd hh:mm aa");
        } else {
            return "";
        }
    }

    private Date string2Date(String dateStr, String format) {
        // A new formatter is made on each call and uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (Exception exception) {
            exception.printStackTrace();
            date = null;
        }
        return date;
    }

    private String date2AMOrPM(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateFormat = formatter.format(date);
        return dateFormat;
    }
}
