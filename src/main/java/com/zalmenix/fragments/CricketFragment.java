/*
 * Shows a list of scheduled matches fetched through Retrofit and reloads it on resume, on becoming
 * visible, on a swipe, and from an options-menu refresh item. initUI binds the views, increments a
 * counter in shared preferences, and wires a dismissible banner that opens an external link.
 * loadScheduledMatches enqueues the request. On success it creates MatchAdapter once and
 * afterwards refreshes it. Any other outcome swaps in a single-message adapter, and a later
 * success puts the match adapter back.
 */
package com.zalmenix.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmenix.R;
import com.zalmenix.activities.DashboardActivity;
import com.zalmenix.adapter.MatchAdapter;
import com.zalmenix.adapter.NoInternetConnectionAdapter;
import com.zalmenix.models.matchlist.Datum;
import com.zalmenix.models.matchlist.Matchlist;
import com.zalmenix.retrofit.GetDataService;
import com.zalmenix.retrofit.RetrofitClientInstance;
import com.zalmenix.utils.Constants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CricketFragment extends Fragment {


    /**
     * Name of the private preferences file that holds the "ads_used" counter.
     */
    public static final String LIVESCORE_PREFERENCES = "livescore_preferences";
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SharedPreferences scoreSharedPreferences;

    private ProgressBar progressBar;
    private TextView noContentFound;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MatchAdapter matchAdapter;

    private Matchlist matchlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through the fragment's context rather than the supplied inflater.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cricket, container, false);

        Log.e("on created view", "c");
        //inflate layout for this fragment
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("on view created", "c");

        // Clears the static flag on DashboardActivity every time this view is created.
        DashboardActivity.AppJustOpened = false;


        initUI(view);
    }


    private void initUI(View view) {
        noContentFound = view.findViewById(R.id.noContentFound);

        scoreSharedPreferences = getActivity().getSharedPreferences(LIVESCORE_PREFERENCES, Context.MODE_PRIVATE);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadScheduledMatches(true);
            }
        });

        // Counts how many times this view has been set up: the first run reads the default 0 and
        // stores 1. apply() writes asynchronously.
        int adCount = scoreSharedPreferences.getInt("ads_used", 0);
        scoreSharedPreferences.edit().putInt("ads_used", adCount + 1).apply();


        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.matchesListView);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        // The banner opens an external link in whatever app handles ACTION_VIEW. Closing it only
        // hides it for the life of this view, since nothing is saved.
        RelativeLayout rl_telegram = view.findViewById(R.id.telegram_relative_grp);

        rl_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://t.me/examplegroup"));
                startActivity(i);
            }
        });

        ImageView ivClose = view.findViewById(R.id.ic_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_telegram.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item shows the progress bar before loading. The event still goes to super,
        // and its result is returned.
        if (item.getItemId() == R.id.action_refresh) {
            progressBar.setVisibility(View.VISIBLE);
            loadScheduledMatches(false);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * isRefresh is true only for a swipe refresh. It hides the swipe indicator at once rather
     * than when the response arrives.
     */
    private void loadScheduledMatches(boolean isRefresh) {
        if (isRefresh)
            mSwipeRefreshLayout.setRefreshing(false);


        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(Constants.BASE_URL);

        GetDataService getDataService = retrofit.create(GetDataService.class);

        Call<Matchlist> matchlistCall = getDataService.getScheduledMatches("get_categories_scheduled1_matches", "6");

        matchlistCall.enqueue(new Callback<Matchlist>() {
            @Override
            public void onResponse(@NonNull Call<Matchlist> call, @NonNull Response<Matchlist> response) {


                if (response.body() != null) {

                    // Only a success value of 1 shows matches; any other value falls to the "No
                    // Match Found" message.
                    if (response.body().getSuccess() == 1) {

                        List<Datum> data = response.body().getData();

                        // The adapter is created on the first successful response, and later
                        // responses reuse it through setResponse.
                        if (matchAdapter == null) {
                            matchAdapter = new MatchAdapter(getContext(), data);
                            recyclerView.setAdapter(matchAdapter);
                        } else {
                            matchAdapter.setResponse(data);
                            // A "No Match Found" row may have taken the list's place since.
                            if (recyclerView.getAdapter() != matchAdapter) {
                                recyclerView.setAdapter(matchAdapter);
                            }
                            matchAdapter.notifyDataSetChanged();
                        }

                        // On success, all three views are reset, so a message left by an earlier
                        // failure is hidden.
                        progressBar.setVisibility(View.GONE);
                        noContentFound.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        // Swaps in a one-row message adapter but keeps matchAdapter, so the check
                        // above can reattach it on the next success. The null-body and failure
                        // branches do the same.
                        recyclerView.setAdapter(new NoInternetConnectionAdapter("No Match Found"));
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setAdapter(new NoInternetConnectionAdapter("No Match Found"));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Matchlist> call, @NonNull Throwable t) {
                recyclerView.setAdapter(new NoInternetConnectionAdapter("No Match Found"));
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads whenever the fragment becomes visible. Together with onResume, this can start more
     * than one request, and each response overwrites the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("prediction , ", "" + isVisibleToUser);
        if (isVisibleToUser) {
            loadScheduledMatches(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume without showing the progress bar.
        loadScheduledMatches(false);
    }
}
