/*
 * Lets a RecyclerView show a single message row in place of data. The item count is fixed at one,
 * and every bind writes the same message into the row's no_internet_text view.
 */
package com.zalmenix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.R;

/**
 * A list of one row that shows a message, e.g. "No Match Found".
 */
public class NoInternetConnectionAdapter extends RecyclerView.Adapter<NoInternetConnectionAdapter.Holder> {
    private final String message;

    public NoInternetConnectionAdapter(String message) {
        this.message = message;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_no_internet, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.messageText.setText(message);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when message is empty or null; the caller decides when to set this
        // adapter in place of a data adapter.
        return 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final TextView messageText;

        public Holder(View v) {
            super(v);
            messageText = v.findViewById(R.id.no_internet_text);
        }
    }
}
