/*
 * Shows a team's squad for a series: seriesId and teamId come from the fragment arguments,
 * fetchPlayers requests the players through Retrofit and copies them into players, and the inner
 * SquadAdapter binds rows straight from that list. Pull-to-refresh calls fetchPlayers again, and
 * tvMessage reports an empty result or a failure.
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
import com.zalmenix.models.Player;
import com.zalmenix.retrofit.GetDataService;
import com.zalmenix.retrofit.RetrofitClientInstance;
import com.zalmenix.utils.Utils;
import com.zalmenix.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SquadFragment extends Fragment {
    RecyclerView rvSquad;
    String seriesId;
    String teamId;
    SquadAdapter squadAdapter;
    private TextView tvMessage;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list the adapter reads; it is refilled in place, so the adapter never needs a new
     * reference.
     */
    ArrayList<Player> players = new ArrayList<>();

    /**
     * The last response body; its contents are copied into players.
     */
    List<Player> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle with "seriesId" and "teamId"; without a bundle,
        // getArguments() returns null and this line throws.
        seriesId = getArguments().getString("seriesId");
        teamId = getArguments().getString("teamId");
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        rvSquad.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSquad.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        squadAdapter = new SquadAdapter();
        rvSquad.setAdapter(squadAdapter);

        // Fetches on every view creation, so a recreated view reloads the squad.
        fetchPlayers();

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());

    }

    /**
     * Turns on the spinner and hides any old message before the asynchronous request; both
     * callbacks turn the spinner off.
     */
    private void fetchPlayers() {
        swipeRefreshLayout.setRefreshing(true);
        tvMessage.setVisibility(View.GONE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance("http://mapps.cricbuzz.com/cbzios/series/")
                .create(GetDataService.class);
        Call<List<Player>> call = service.apiGetSquad(seriesId,teamId);
        call.enqueue(new Callback<List<Player>>() {
                         @Override
                         public void onResponse(Call<List<Player>> call, Response<List<Player>> response) {
                             // An error status has no body and is shown as a failure.
                             if(response.body()==null) {
                                 onFailure(call, new HttpException(response));
                                 return;
                             }

                             // Clearing first makes a refresh replace the rows instead of adding
                             // to them; on failure nothing is cleared, so the earlier rows stay
                             // visible.
                             players.clear();
                             swipeRefreshLayout.setRefreshing(false);
                             list = response.body();
                             // An empty list leaves players empty and shows "No data found!".
                             if(list.size() > 0) {
                                 tvMessage.setVisibility(View.GONE);
                                 players.addAll(list);
                             }
                             else {
                                 tvMessage.setVisibility(View.VISIBLE);
                                 tvMessage.setText("No data found!");
                             }

                             squadAdapter.notifyDataSetChanged();
                         }

                         @Override
                         public void onFailure(Call<List<Player>> call, Throwable t) {
                             swipeRefreshLayout.setRefreshing(false);
                             tvMessage.setVisibility(View.VISIBLE);
                             tvMessage.setText("Something went wrong! \nPlease try after some time");
                         }
                     }
        );
    }

    private void initViews(View view) {
        rvSquad = view.findViewById(R.id.rvSquad);
        tvMessage = view.findViewById(R.id.tvMessage);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * Holds no data of its own; it reads the outer players list, so notifyDataSetChanged after
     * each change is enough.
     */
    class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_squad_player,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvPlayer.setText(players.get(position).getF_name());
            myViewHolder.tvRole.setText(players.get(position).getRole());
            // The photo location comes from Utils.getProfileFace with the player id; grey is shown
            // while loading and when loading fails.
            Picasso.get().load(Utils.getProfileFace(getContext(),players.get(position).getId())).error(R.color.grey_500).placeholder(R.color.grey_500).into(myViewHolder.ivPlayer);
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView ivPlayer;
            TextView tvPlayer, tvRole;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                tvRole = itemView.findViewById(R.id.tvRole);
            }
        }
    }
    /**
     * Each swipe triggers a full refetch through fetchPlayers.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            fetchPlayers();
        }
    }
}
