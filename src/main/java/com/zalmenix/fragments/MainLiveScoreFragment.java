/*
 * Fetches the live cricket match list through a Retrofit service, orders it with live matches
 * first, shows it in a RecyclerView and polls again every timeInterval milliseconds by posting
 * m_Runnable on mHandler. Each successful response compares every match against the previous
 * response (PrevMatchList) and, when the same batting side has more wickets, plays a sound and
 * shows a dialog. mHandler acts as the polling switch: setUserVisibleHint and onResume create it,
 * while hiding, onPause and onDestroy cancel the pending post and null it, and onResponse only
 * schedules the next poll while it is non-null. The banner ad is paused, resumed and destroyed
 * along with the fragment.
 */
package com.zalmenix.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmenix.R;
import com.zalmenix.adapter.CricketMatchAdapter;
import com.zalmenix.models.currentMatch.CurrentMatch;
import com.zalmenix.models.currentMatch.Team;
import com.zalmenix.retrofit.GetDataService;
import com.zalmenix.retrofit.RetrofitClientInstance;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainLiveScoreFragment extends Fragment {
    private RecyclerView recyclerView;
    private CricketMatchAdapter matchAdapter;
    /**
     * Delay between polls in milliseconds, 10 * 1000 = 10 seconds.
     */
    private int timeInterval = 10 * 1000;
    private int fullScreenAdTimeInterval = 30 * 1000;
    /**
     * Latest response in display order; the adapter is given this list.
     */
    private List<CurrentMatch> MatchList;
    private TextView noContentFound;
    private AdView mAdView;
    private MediaPlayer mp;
    public static final String LIVESCORE_PREFERENCES = "livescore_preferences";
    private SharedPreferences scoreSharedPreferences;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    /**
     * Matches from the previous successful fetch, used only to detect new wickets; it starts
     * empty, so the first fetch after initUI never raises a popup.
     */
    private List<CurrentMatch> PrevMatchList;
    private Button matchPredictionButton, scheduleButton, wordSearchButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog pd;
    private Handler fullScreenAdHandler;
    /**
     * Non-null while polling is active; null means no new poll is scheduled.
     */
    private Handler mHandler;
    private String xmlData = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the options menu callbacks below to be called; both only defer to the
        // superclass.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_live_score, container, false);
        Log.e("on created view", "c");
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("on view created", "c");
        initUI(view);


    }

    private void initUI(View view) {
        // A fresh empty list for each new view, so wicket changes are only compared within that
        // view's fetches.
        PrevMatchList = new ArrayList<>();
        mHandler = new Handler();
        swipeRefreshLayout = view.findViewById(R.id.liveswipeRefreshLayout);
        // A pull-to-refresh fetches with isRefresh true, which makes the callbacks turn the
        // spinner off again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveMatchData(true);
            }
        });
        noContentFound = view.findViewById(R.id.noContentFound);
        // Each successful response's toString() is written here under "score_data".
        scoreSharedPreferences = getActivity().getSharedPreferences(LIVESCORE_PREFERENCES, Context.MODE_PRIVATE);
        // The wicket sound is created per view and played by lostWicketPopUp.
        mp = MediaPlayer.create(getActivity(), R.raw.wicket);

        mAdView = view.findViewById(R.id.adView_score);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("48D424C06BA6906DEAE8517265B8F90E")
                .build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Only logs the ad error code; the banner simply stays empty.
                Log.e("failllll === ", i + " 00");

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.matchesListView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    /**
     * isRefresh only decides whether the swipe spinner is shown and hidden. Each call builds the
     * service and enqueues the request asynchronously, and the callbacks then run on the main
     * thread.
     */
    private void loadLiveMatchData(final boolean isRefresh) {
        if(isRefresh)
            swipeRefreshLayout.setRefreshing(true);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance("http://mapps.cricbuzz.com/cbzandroid/2.0/")
                .create(GetDataService.class);
        Call<List<CurrentMatch>> call = service.getLiveMatches();
        call.enqueue(new Callback<List<CurrentMatch>>() {
            @Override
            public void onResponse(Call<List<CurrentMatch>> call, Response<List<CurrentMatch>> response) {
                // An error status has no body and is shown as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                MatchList = response.body();

                // Live matches first, then upcoming ones, then the rest
                List<CurrentMatch> inprogress = new ArrayList<>();
                List<CurrentMatch> preview = new ArrayList<>();
                List<CurrentMatch> results = new ArrayList<>();
                for (int i = 0; i < MatchList.size(); i++) {
                    // State matching ignores case: "Tea" and "INPROGRESS" both count as live,
                    // "preview" as upcoming, and any other state goes to the last group.
                    if(MatchList.get(i).getHeader().getMchState().equalsIgnoreCase("inprogress")
                            || MatchList.get(i).getHeader().getMchState().equalsIgnoreCase("tea")) {
                        inprogress.add(MatchList.get(i));
                    } else if (MatchList.get(i).getHeader().getMchState().equalsIgnoreCase("preview")) {
                        preview.add(MatchList.get(i));
                    } else {
                        results.add(MatchList.get(i));
                    }
                }
                // Rebuilt so the order is live, then preview, then the rest, with each group
                // keeping the server's order.
                MatchList = new ArrayList<>();
                MatchList.addAll(inprogress);
                MatchList.addAll(preview);
                MatchList.addAll(results);
                // Stores the unsorted response body, not the reordered list.
                scoreSharedPreferences.edit().putString("score_data", response.body().toString()).apply();
                // A popup needs the same datapath, a miniscore on both sides, the same batting
                // team id and a higher wicket count. For example, a previous score of "145/3" and
                // a current one of "150/4" give "Lost 4th Wicket". A change of batting team
                // between innings does not trigger it.
                for (CurrentMatch match : MatchList) {
                    for (CurrentMatch prev : PrevMatchList) {
                        if (match.getDatapath().equals(prev.getDatapath()) && match.getMiniscore() != null && prev.getMiniscore() != null
                                && match.getMiniscore().getBatteamid().equals(prev.getMiniscore().getBatteamid())
                                && wickets(match) > wickets(prev)) {
                            lostWicketPopUp(battingTeam(match).getSName(), wickets(match));
                        }
                    }
                }
                // A copy, so the next comparison uses this fetch's order and contents.
                PrevMatchList = new ArrayList<>(MatchList);
                // The adapter is built only once per visibility; setUserVisibleHint clears it to
                // force a new one.
                if (matchAdapter == null) {
                    matchAdapter = new CricketMatchAdapter(getContext(), MatchList);
                    recyclerView.setAdapter(matchAdapter);
                } else {
                    matchAdapter.setResponse(MatchList);
                    matchAdapter.notifyDataSetChanged();
                }
                // Each successful fetch schedules the next one, which forms the polling chain;
                // once mHandler has been cleared, the chain ends.
                if (mHandler != null) {
                    Log.e("posty", "cll");
                    mHandler.postDelayed(m_Runnable, timeInterval);
                }
                progressBar.setVisibility(View.GONE);
                noContentFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if(isRefresh)
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<CurrentMatch>> call, Throwable t) {
                // Nothing is rescheduled here, so polling stops until a refresh, a visibility
                // change or another loadLiveMatchData call.
                noContentFound.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if(isRefresh)
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * One polling step; the post that follows comes from onResponse, not from here.
     */
    final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            loadLiveMatchData(false);
            Log.e("runnable", "call");
        }
    };

    /**
     * The batting side's wickets: the number after "/" in its score, e.g. 3 for "145/3"; 0 when
     * there is none.
     */
    private static int wickets(CurrentMatch match) {
        String score = match.getMiniscore().getBatteamscore();
        int slash = score.indexOf('/');
        // trim lets "145/ 3" parse as 3; any non-numeric text after the slash makes parseInt throw
        // NumberFormatException.
        return slash < 0 ? 0 : Integer.parseInt(score.substring(slash + 1).trim());
    }

    /**
     * Returns team1 when its id matches the batting team id, otherwise team2 without checking it.
     */
    private static Team battingTeam(CurrentMatch match) {
        return match.getTeam1().getId().equals(match.getMiniscore().getBatteamid()) ? match.getTeam1() : match.getTeam2();
    }

    /**
     * Plays the wicket sound and shows a dialog whose ordinal suffix is 1st, 2nd, 3rd or otherwise
     * "th", so 5 gives "Lost 5th Wicket".
     */
    private void lostWicketPopUp(String player, int count) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        if (mp != null)
            mp.start();
        alertDialog.setTitle("Live Score");
        String msg = "";
        if (count == 1)
            msg = player + " " + "Lost 1st Wicket";
        else if (count == 2)
            msg = player + " " + "Lost 2nd Wicket";
        else if (count == 3)
            msg = player + " " + "Lost 3rd Wicket";
        else
            msg = player + " " + "Lost " + count + "th Wicket";

        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * When shown, it drops the adapter, starts a new handler and fetches at once; when hidden, it
     * cancels the pending poll and clears the handler, so an in-flight response will not schedule
     * another.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible live", isVisibleToUser + " ");
        if (isVisibleToUser) {
            matchAdapter = null;
            mHandler = new Handler();
            loadLiveMatchData(false);
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(m_Runnable);
                mHandler = null;
            }

        }
    }

    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();
        Log.e("pause", "Main live score");
        // Clearing the handler also stops a response that arrives after the pause from
        // rescheduling.
        if (mHandler != null) {
            mHandler.removeCallbacks(m_Runnable);
            mHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
        Log.e("resume", "Main live score");
        // Restarts polling only if it was stopped, and the first fetch comes after timeInterval
        // rather than at once.
        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.postDelayed(m_Runnable, timeInterval);
        }
    }

    /**
     * Releases the wicket sound, which initUI creates anew with each view.
     */
    @Override
    public void onDestroyView() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        // Cancels any pending poll so the runnable does not run after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(m_Runnable);
            mHandler = null;
        }
        super.onDestroy();
    }
}
