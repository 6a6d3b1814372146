/*
 * Binds the NewsList entries of one News response to rows with a headline, summary and image. The
 * list is taken from the News object once, in the constructor. Each image URL joins the News
 * object's image base from getUrl() with the entry's image value.
 */
package com.zalmenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.R;
import com.zalmenix.models.news.News;
import com.zalmenix.models.news.NewsList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.Holder> {
    private List<NewsList> newsList;
    private News newsData;
    private Context context;

    public NewsListAdapter(News newsData, Context context) {
        this.newsData = newsData;
        this.context = context;
        // Read once here; the adapter keeps showing this list even if the News object's field is
        // replaced later.
        newsList = this.newsData.getNewsList();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_news, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.headlineText.setText(newsList.get(position).getHeadline());
        holder.detailText.setText(newsList.get(position).getSummary());


        // Rows without an image show the placeholder, not a recycled row's image.
        if (newsList.get(position).getImage() != null) {
            // Plain concatenation: base ".../img/" and image "a.jpg" give ".../img/a.jpg"; no
            // separator is inserted between them.
            Picasso.get().load(newsData.getUrl().getImage() + newsList.get(position).getImage()).placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(holder.newsImage);
        } else {
            // Cancels any load still pending for this recycled view so it cannot later overwrite
            // the placeholder.
            Picasso.get().cancelRequest(holder.newsImage);
            holder.newsImage.setImageResource(R.drawable.icon_placeholder);
        }


    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView headlineText;
        private TextView detailText;
        private ImageView newsImage;
        LinearLayout maincard;

        public Holder(View itemView) {
            super(itemView);
            headlineText = itemView.findViewById(R.id.title_text);
            detailText = itemView.findViewById(R.id.news_detail);
            newsImage = itemView.findViewById(R.id.latest_news_image);
            maincard = itemView.findViewById(R.id.maincard);
        }
    }
}
