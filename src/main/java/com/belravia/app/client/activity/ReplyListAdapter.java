/*
 * Lists feedback replies for FeedbackPage in the reverse of their stored order. Each row uses a
 * ReplyViewHolder with a user slot and a developer slot. getView shows the slot that matches the
 * reply type, fills its time and text, and hides the other slot.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.fb.model.Reply;

import com.belravia.app.client.R;
import com.belravia.app.client.util.DateUtil;

import mylib.ui.list.BaseListAdapter;

final class ReplyListAdapter extends BaseListAdapter {

    final FeedbackPage owner;

    ReplyListAdapter(FeedbackPage page) {
        owner = page;
    }

    @Override
    public final Object getItem(int position) {
       return getReply(position);
    }

    // Items are shown in reverse order, newest first
    private Reply getReply(int position) {
        // Maps a list position to a stored index counted from the end: with 5 replies, position 0
        // reads index 4 and position 4 reads index 0.
        return (Reply) super.getItem(getCount() - position - 1);
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Reply reply = getReply(position);
        View rowView;
        ReplyViewHolder holder = null;
        if (convertView == null) {
            rowView = LayoutInflater.from(owner.activity).inflate(
                    R.layout.list_item_feedback, null);
            holder = new ReplyViewHolder(rowView);
        } else {
            rowView = convertView;
        }
        // The holder always comes from the row's tag, which the ReplyViewHolder constructor sets
        // on new rows.
        holder = (ReplyViewHolder) rowView.getTag();
        // Replies typed "dev_reply" use slot 1 and all others use slot 0; 1 ^ index picks the
        // other slot to hide, so a reused row never shows both.
        int index = "dev_reply".equals(reply.type) ? 1 : 0;
        holder.itemViews[index].setVisibility(View.VISIBLE);
        String prefix = index == 0 ? "我的反馈 " : "易快修  ";
        holder.timeViews[index].setText(prefix
                + DateUtil.minuteFormat.format(reply.created_at));
        holder.contentViews[index].setText(reply.content);
        holder.itemViews[1 ^ index].setVisibility(View.GONE);
        return rowView;
    }

}
