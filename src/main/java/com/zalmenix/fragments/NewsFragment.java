/*
 * Fills the News tab from the backend's news.php. fetchNews runs when the view is created and on
 * every swipe: it turns the spinner on, hides the message and queues the request. The callback
 * stops the spinner, then either sets a NewsListAdapter or clears the list and shows a message.
 * Retrofit delivers its callbacks on the main thread on Android, which is why the views are
 * touched directly.
 */
package com.zalmenix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmenix.R;
import com.zalmenix.adapter.NewsListAdapter;
import com.zalmenix.models.news.News;
import com.zalmenix.retrofit.GetDataService;
import com.zalmenix.retrofit.RetrofitClientInstance;
import com.zalmenix.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the latest news; a swipe fetches it again.
 */
public class NewsFragment extends Fragment {
    RecyclerView rvNews;
    private TextView tvMessage;
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared fragment_recyclerview layout names its list rvSquad; the squad pages read the
        // same id.
        rvNews = view.findViewById(R.id.rvSquad);
        tvMessage = view.findViewById(R.id.tvMessage);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNews.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The first load starts here, before the swipe listener is set, and the spinner shows at
        // once because fetchNews turns it on.
        fetchNews();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNews();
            }
        });
    }

    private void fetchNews() {
        swipeRefreshLayout.setRefreshing(true);
        tvMessage.setVisibility(View.GONE);
        // A new Retrofit instance and service are built for every fetch.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(Constants.BASE_URL)
                .create(GetDataService.class);
        service.getNews().enqueue(new Callback<News>() {
            @Override
            public void onResponse(Call<News> call, Response<News> response) {
                swipeRefreshLayout.setRefreshing(false);
                News news = response.body();
                // A null body (which Retrofit gives for an error status), a missing list and an
                // empty list all end the same way: no adapter and "No data found!".
                if (news == null || news.getNewsList() == null || news.getNewsList().isEmpty()) {
                    // Clearing the adapter drops the rows of an earlier successful load, so old
                    // news does not stay under the message.
                    rvNews.setAdapter(null);
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("No data found!");
                } else {
                    rvNews.setAdapter(new NewsListAdapter(news, getContext()));
                }
            }

            @Override
            public void onFailure(Call<News> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        });
    }
}
