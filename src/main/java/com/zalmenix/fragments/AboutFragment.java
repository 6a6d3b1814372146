/*
 * Shows the details of one match: it reads a "dataPath" argument, fetches a MatchDetail through
 * Retrofit, and turns it into title/description rows that the inner InfoAdapter renders.
 * onCreateView must store dataPath before onViewCreated binds the views, installs the adapter and
 * calls fetchInfo. A swipe runs fetchInfo again. A response with a body is stored in matchDetail
 * and passed to updateUI, which rebuilds the shared infos list and notifies the adapter. The two
 * team rows serialize the stored matchDetail with Gson and open MatchSquadsActivity with it.
 */
package com.zalmenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmenix.R;
import com.zalmenix.activities.MatchSquadsActivity;
import com.zalmenix.models.matchDetail.Info;
import com.zalmenix.models.matchDetail.MatchDetail;
import com.zalmenix.retrofit.GetDataService;
import com.zalmenix.retrofit.RetrofitClientInstance;
import com.zalmenix.utils.DateConverter;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AboutFragment extends Fragment {


    RecyclerView rvInfo;
    InfoAdapter infoAdapter;
    /**
     * Path segment passed to apiGetMatchDetail; it stays null when the fragment has no arguments.
     */
    String dataPath;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvMessage, tvTeam1, tvTeam2;
    LinearLayout llTeam1, llTeam2, llSquads, llInfo;
    /**
     * Backing list shared with InfoAdapter; updateUI clears and refills it on every successful
     * response.
     */
    ArrayList<Info> infos = new ArrayList<>();
    /**
     * Scratch reference reused for each row that updateUI builds; each row is a fresh Info object.
     */
    Info info;
    /**
     * Last non-null response body, read by updateUI and by both team click handlers.
     */
    MatchDetail matchDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before fetchInfo, because fetchInfo and its callbacks use tvMessage and
        // swipeRefreshLayout.
        initViews(view);

        rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        infoAdapter = new InfoAdapter();
        rvInfo.setAdapter(infoAdapter);

        // The first load starts as soon as the views are bound; later loads come only from the
        // swipe listener.
        fetchInfo();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchInfo();
            }
        });


        llTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 goes with the first team row; the second row sends 1. The whole match
                // is passed as a JSON string extra.
                startActivity(new Intent(getActivity(), MatchSquadsActivity.class).putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 0));
            }
        });

        llTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MatchSquadsActivity.class).putExtra("matchDetails", new Gson().toJson(matchDetail)).putExtra("position", 1));
            }
        });
    }

    /**
     * Hides any earlier error and shows the spinner, then enqueues the request asynchronously;
     * Retrofit on Android delivers the callbacks on the main thread, so they can touch views.
     */
    private void fetchInfo() {
        tvMessage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance("http://mapps.cricbuzz.com/cbzandroid/3.0/");
        GetDataService getDataService = retrofit.create(GetDataService.class);

        Call<MatchDetail> matchDetailCall = getDataService.apiGetMatchDetail(dataPath);
        matchDetailCall.enqueue(new Callback<MatchDetail>() {
            @Override
            public void onResponse(@NonNull Call<MatchDetail> call, @NonNull Response<MatchDetail> response) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Retrofit leaves the body null for non-2xx responses, so this branch covers both
                // HTTP errors and empty replies; the swipe layout is hidden and the message is
                // shown instead.
                if (response.body() != null) {
                    matchDetail = response.body();
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                    updateUI();
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tvMessage.setText("Something went wrong! \nPlease try after some time");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MatchDetail> call, @NonNull Throwable t) {
                // A network or parsing failure shows the message but leaves the swipe layout
                // visible, unlike the null-body branch.
                swipeRefreshLayout.setRefreshing(false);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        });
    }

    /**
     * Builds rows in a fixed order: Match, Series, Date, Time, Toss, Venue. Match, Series and Toss
     * are skipped when their source string is empty; Date, Time and Venue are always added. For
     * example, with no toss yet, five rows result.
     */
    private void updateUI() {
        llInfo.setVisibility(View.VISIBLE);
        llSquads.setVisibility(View.VISIBLE);

        tvTeam1.setText(matchDetail.getTeam1().getName());
        tvTeam2.setText(matchDetail.getTeam2().getName());

        infos.clear();
        if (!matchDetail.getHeader().getMnum().isEmpty()) {
            info = new Info();
            info.setTitle("Match");
            info.setDescription(matchDetail.getHeader().getMnum());
            infos.add(info);
        }

        if (!matchDetail.getSrs().isEmpty()) {
            info = new Info();
            info.setTitle("Series");
            info.setDescription(matchDetail.getSrs());
            infos.add(info);
        }

        info = new Info();
        info.setTitle("Date");
        // Appending "000" multiplies the numeric string by 1000, so "1600000000" becomes
        // "1600000000000" before FormatDate applies the pattern; the Time row does the same with a
        // clock pattern.
        info.setDescription(DateConverter.FormatDate("EEE, MMM dd", String.format("%s000", matchDetail.getHeader().getStart_time())));
        infos.add(info);

        info = new Info();
        info.setTitle("Time");
        info.setDescription(DateConverter.FormatDate("hh:mm a", String.format("%s000", matchDetail.getHeader().getStart_time())));
        infos.add(info);


        if (!matchDetail.getHeader().getTW().isEmpty()) {
            info = new Info();
            info.setTitle("Toss");
            // Joins the toss winner and the decision with a hyphen and no spaces.
            info.setDescription(matchDetail.getHeader().getTW() + "-" + matchDetail.getHeader().getDecisn());
            infos.add(info);
        }

        info = new Info();
        info.setTitle("Venue");
        // Joins ground and city with a bare comma.
        info.setDescription(matchDetail.getHeader().getGrnd() + "," + matchDetail.getHeader().getVcity());
        infos.add(info);

        // A full refresh is used because the whole list was replaced.
        infoAdapter.notifyDataSetChanged();

    }


    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews(View view) {

        rvInfo = view.findViewById(R.id.rvInfo);
        tvMessage = view.findViewById(R.id.tvMessage);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvTeam1 = view.findViewById(R.id.tvTeam1);
        tvTeam2 = view.findViewById(R.id.tvTeam2);
        llTeam1 = view.findViewById(R.id.llTeam1);
        llTeam2 = view.findViewById(R.id.llTeam2);
        llSquads = view.findViewById(R.id.llSquads);
        llInfo = view.findViewById(R.id.llInfo);

        // Both sections stay hidden until updateUI reveals them after the first successful
        // response.
        llInfo.setVisibility(View.GONE);
        llSquads.setVisibility(View.GONE);

    }

    /**
     * Renders infos one row per entry. It reads the outer list directly, so every change to infos
     * must be followed by a notify call.
     */
    class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_info, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            // onCreateViewHolder only ever creates MyViewHolder, so this cast holds.
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.tvTitle.setText(infos.get(i).getTitle());
            myViewHolder.tvDescription.setText(infos.get(i).getDescription());
        }

        @Override
        public int getItemCount() {
            return infos.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDescription;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle1);
                tvDescription = itemView.findViewById(R.id.tvDescription1);
            }
        }
    }

}
