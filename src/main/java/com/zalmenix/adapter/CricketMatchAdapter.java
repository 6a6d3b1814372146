/*
 * Binds a list of CurrentMatch items to match rows showing series, team short names, match number,
 * status, city, scores with overs and both team flags. The status colour depends on match state,
 * and scores are shown only past the preview state when a miniscore exists. The miniscore is keyed
 * by batting and bowling side rather than by team1 and team2, so onBindViewHolder matches team1's
 * id against the batting team id to put each score on the right side. Tapping a row opens
 * CricketMatchDetailActivity with that match's identifiers and header text.
 */
package com.zalmenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.R;
import com.zalmenix.activities.CricketMatchDetailActivity;
import com.zalmenix.models.currentMatch.CurrentMatch;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CricketMatchAdapter extends RecyclerView.Adapter<CricketMatchAdapter.MyViewHolder> {
    /**
     * Used for colours and for startActivity in the click handler, which sets no
     * FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
     */
    Context context;
    List<CurrentMatch> matchListdata;


    public CricketMatchAdapter(Context context, List<CurrentMatch> list) {
        this.context = context;
        this.matchListdata = list;
        Log.e("ser = ", "create adapter");
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged or a similar method afterwards.
     */
    public void setResponse(List<CurrentMatch> list) {
        this.matchListdata = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cricket_match, parent, false);

        return new MyViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // findViewById gives null if the row layout lacks the series view, so the series text is
        // set only when the view is present.
        if (holder.seriesText != null) {
            holder.seriesText.setText(matchListdata.get(position).getSrs().toUpperCase());
        }
        holder.team1Name.setText(matchListdata.get(position).getTeam1().getSName());
        holder.team2Name.setText(matchListdata.get(position).getTeam2().getSName());
        holder.matchNoText.setText(matchListdata.get(position).getHeader().getMnum());
        holder.resultText.setText(matchListdata.get(position).getHeader().getStatus());
        holder.cityName.setText(matchListdata.get(position).getHeader().getVcity());

        // Only the state "complete", in any case, gets colorPrimaryDark; every other state,
        // "preview" included, gets colorRed.
        if (matchListdata.get(position).getHeader().getMchState().equalsIgnoreCase("complete")) {
            holder.resultText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.resultText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        }

        // Scores need a non-preview state and a miniscore; otherwise all four score views go
        // INVISIBLE, keeping their layout space.
        if (!matchListdata.get(position).getHeader().getMchState().equalsIgnoreCase("preview") && matchListdata.get(position).getMiniscore() != null) {
            // Shown first because a recycled holder may still be INVISIBLE from an earlier row;
            // the checks below hide a side again when it has no score.
            holder.team1ScrText.setVisibility(View.VISIBLE);
            holder.team1OvrText.setVisibility(View.VISIBLE);
            holder.team2ScrText.setVisibility(View.VISIBLE);
            holder.team2OvrText.setVisibility(View.VISIBLE);

            // If team1 is batting, the batting score with overs goes on team1's side and the
            // bowling score with bowlteamovers on team2's; otherwise they swap. Example: team1 id
            // "5" and batteamid "7" take the else branch, so team1 shows the bowling side's score.
            if (matchListdata.get(position).getTeam1().getId().equalsIgnoreCase(matchListdata.get(position).getMiniscore().getBatteamid())) {
                // An empty score or a literal "0" counts as none, hiding both the score and its
                // overs for that side.
                if (!matchListdata.get(position).getMiniscore().getBatteamscore().equalsIgnoreCase("") && !matchListdata.get(position).getMiniscore().getBatteamscore().equalsIgnoreCase("0")) {
                    holder.team1ScrText.setVisibility(View.VISIBLE);
                    holder.team1OvrText.setVisibility(View.VISIBLE);
                    holder.team1ScrText.setText(matchListdata.get(position).getMiniscore().getBatteamscore());
                    holder.team1OvrText.setText("(" + matchListdata.get(position).getMiniscore().getOvers() + ")");
                } else {
                    holder.team1ScrText.setVisibility(View.INVISIBLE);
                    holder.team1OvrText.setVisibility(View.INVISIBLE);
                }
                if (!matchListdata.get(position).getMiniscore().getBowlteamscore().equalsIgnoreCase("") && !matchListdata.get(position).getMiniscore().getBowlteamscore().equalsIgnoreCase("0")) {
                    holder.team2ScrText.setVisibility(View.VISIBLE);
                    holder.team2OvrText.setVisibility(View.VISIBLE);
                    holder.team2ScrText.setText(matchListdata.get(position).getMiniscore().getBowlteamscore());
                    holder.team2OvrText.setText("(" + matchListdata.get(position).getMiniscore().getBowlteamovers() + ")");
                } else {
                    holder.team2ScrText.setVisibility(View.INVISIBLE);
                    holder.team2OvrText.setVisibility(View.INVISIBLE);
                }
            } else {
                // The same empty-or-"0" rule applies, mirrored: team1 takes the bowling figures
                // here and team2 the batting ones.
                if (!matchListdata.get(position).getMiniscore().getBowlteamscore().equalsIgnoreCase("") && !matchListdata.get(position).getMiniscore().getBowlteamscore().equalsIgnoreCase("0")) {
                    holder.team1ScrText.setVisibility(View.VISIBLE);
                    holder.team1OvrText.setVisibility(View.VISIBLE);
                    holder.team1ScrText.setText(matchListdata.get(position).getMiniscore().getBowlteamscore());
                    holder.team1OvrText.setText("(" + matchListdata.get(position).getMiniscore().getBowlteamovers() + ")");
                } else {
                    holder.team1ScrText.setVisibility(View.INVISIBLE);
                    holder.team1OvrText.setVisibility(View.INVISIBLE);
                }

                if (!matchListdata.get(position).getMiniscore().getBatteamscore().equalsIgnoreCase("") && !matchListdata.get(position).getMiniscore().getBatteamscore().equalsIgnoreCase("0")) {
                    holder.team2ScrText.setVisibility(View.VISIBLE);
                    holder.team2OvrText.setVisibility(View.VISIBLE);
                    holder.team2ScrText.setText(matchListdata.get(position).getMiniscore().getBatteamscore());
                    holder.team2OvrText.setText("(" + matchListdata.get(position).getMiniscore().getOvers() + ")");
                } else {
                    holder.team2ScrText.setVisibility(View.INVISIBLE);
                    holder.team2OvrText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.team1ScrText.setVisibility(View.INVISIBLE);
            holder.team1OvrText.setVisibility(View.INVISIBLE);
            holder.team2ScrText.setVisibility(View.INVISIBLE);
            holder.team2OvrText.setVisibility(View.INVISIBLE);
        }

        //load image using picasso
        Picasso.get().load("http://api.cricbuzz.com/a/legacy/images/flags/team_" + matchListdata.get(position).getTeam1().getId() + ".jpg").placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(holder.leftTeamImg);
        Picasso.get().load("http://api.cricbuzz.com/a/legacy/images/flags/team_" + matchListdata.get(position).getTeam2().getId() + ".jpg").placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(holder.rightTeamImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only identifiers and header text go in the extras, not the CurrentMatch itself.
                Intent i = new Intent(context, CricketMatchDetailActivity.class);
                i.putExtra("dataPath", matchListdata.get(position).getDatapath());
                i.putExtra("seriesId", matchListdata.get(position).getSrsid());
                i.putExtra("title", matchListdata.get(position).getHeader().getMchDesc());
                i.putExtra("subTitle", matchListdata.get(position).getHeader().getMnum());
                context.startActivity(i);
            }
        });


    }

    /**
     * Every row uses one view type; onCreateViewHolder ignores the value and always inflates the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    /**
     * Ids equal positions; RecyclerView uses them only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the RecyclerView asks for the count or binds a row.
        return matchListdata.size();
    }

    /**
     * Looks up each row view once per inflated layout, so every bind reuses the references instead
     * of searching the view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView seriesText;
        private TextView matchNoText;
        private TextView team1Name;
        private TextView team2Name;
        private TextView cityName;
        private TextView resultText;
        private TextView team1ScrText;
        private TextView team2ScrText;
        private TextView team1OvrText;
        private TextView team2OvrText;
        private ImageView leftTeamImg;
        private ImageView rightTeamImg;


        public MyViewHolder(Context context1, View v) {
            super(v);

            seriesText = v.findViewById(R.id.live_series_name);
            team1Name = v.findViewById(R.id.team1_name);
            team2Name = v.findViewById(R.id.team2_name);
            matchNoText = v.findViewById(R.id.live_match_no);
            resultText = v.findViewById(R.id.live_result_text);
            team1ScrText = v.findViewById(R.id.team1_score);
            team2ScrText = v.findViewById(R.id.team2_score);
            team1OvrText = v.findViewById(R.id.team1_overs);
            team2OvrText = v.findViewById(R.id.team2_overs);
            leftTeamImg = v.findViewById(R.id.team1_flag);
            rightTeamImg = v.findViewById(R.id.team2_flag);
            cityName = v.findViewById(R.id.live_city_name);
        }
    }
}
