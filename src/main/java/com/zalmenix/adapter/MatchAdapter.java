/*
 * Binds a list of Datum match entries to rows showing series, title, both teams with flags,
 * location and a reformatted match date. The date text is parsed with a shared SimpleDateFormat
 * and rebuilt as day, short month name, year and whatever followed the year in the source string.
 * Tapping a row opens MatchDetailActivity with the whole Datum as the "data" extra and its title.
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

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.R;
import com.zalmenix.activities.MatchDetailActivity;
import com.zalmenix.models.matchlist.Datum;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty ArrayList with its own list at once.
     */
    List<Datum> matchListdata = new ArrayList<>();

    public MatchAdapter(Context context, List<Datum> list) {
        this.context = context;
        this.matchListdata = list;
        Log.e("ser = ", "create adapter");
    }

    /**
     * Swaps the list without notifying the RecyclerView; the caller has to trigger a refresh.
     */
    public void setResponse(List<Datum> list) {
        this.matchListdata = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_match, parent, false);

        return new MyViewHolder(context, v);
    }
    /**
     * Shared by every bind: day/month/year, 24-hour hour, minute, then an AM/PM marker.
     */
    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm a");

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // On a ParseException only the stack trace is printed, and the date view keeps
            // whatever text it had.
            Date date =  f.parse(matchListdata.get(position).getMatchDate());
            // The month name uses the default locale, so its abbreviation follows the device
            // language.
            String month_name = new SimpleDateFormat("MMM").format(date);
            String date_value = new SimpleDateFormat("dd").format(date);
            String year_value = new SimpleDateFormat("yyyy").format(date);

            // The time is the substring after the first match of the four-digit year, with its
            // leading space kept, so a source matching the pattern puts " HH:mm a" text after the
            // dash.
            String time_value = matchListdata.get(position).getMatchDate().substring(matchListdata.get(position).getMatchDate().indexOf(year_value) + 4);
            holder.matchDate.setText(date_value+ " " +month_name+ " "+year_value+" - "+time_value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Flag URLs come straight from the data; on failure R.drawable.icon is shown.
        Picasso.get().load(matchListdata.get(position).getTeam1Flag()).error(R.drawable.icon).into(holder.team1Img);
        Picasso.get().load(matchListdata.get(position).getTeam2Flag()).error(R.drawable.icon).into(holder.team2Img);

        // Despite the names, matchStatus shows the series name and seriesName shows the match
        // title.
        holder.matchStatus.setText(matchListdata.get(position).getSeriesName());
        holder.team1Name.setText(matchListdata.get(position).getTeam1Name());
        holder.team2Name.setText(matchListdata.get(position).getTeam2Name());
        holder.matchLocation.setText(matchListdata.get(position).getLocation());
        holder.seriesName.setText(matchListdata.get(position).getMatchTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MatchDetailActivity.class);
                // The Datum travels as a Serializable extra, which MatchDetailActivity reads back
                // under "data".
                i.putExtra("data", matchListdata.get(position));
                i.putExtra("title", matchListdata.get(position).getMatchTitle());
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Returns the list size as the view type, so the type changes with the size;
        // onCreateViewHolder ignores it and inflates one layout.
        return matchListdata.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return matchListdata.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView seriesName;
        private TextView matchDate;
        private TextView team1Name;
        private TextView team2Name;
        private ImageView team1Img;
        private ImageView team2Img;
        private TextView matchStatus;
        private TextView matchLocation;
        public MyViewHolder(Context context1, View v) {
            super(v);

            seriesName = v.findViewById(R.id.match_series_name);
            matchDate =  v.findViewById(R.id.match_date);
            team1Name =  v.findViewById(R.id.team1_name);
            team2Name =  v.findViewById(R.id.team2_name);
            team1Img =   v.findViewById(R.id.team1_img);
            team2Img =  v.findViewById(R.id.team2_img);
            matchStatus =  v.findViewById(R.id.match_status);
            matchLocation =  v.findViewById(R.id.match_location);
        }
    }
}
