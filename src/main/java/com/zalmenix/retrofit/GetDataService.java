package com.zalmenix.retrofit;

import com.zalmenix.models.Player;
import com.zalmenix.models.currentMatch.CurrentMatch;
import com.zalmenix.models.matchDetail.MatchDetail;
import com.zalmenix.models.matchlist.Matchlist;
import com.zalmenix.models.news.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The requests of the score feeds (live list, match detail, squads) and of the app's backend
 * (scheduled matches, news). Each is made against the base URL its caller gives.
 */
public interface GetDataService {

    @GET("currentmatches.json")
    Call<List<CurrentMatch>> getLiveMatches();

    @GET("api.php")
    Call<Matchlist> getScheduledMatches(@Query("action") String action, @Query("category_id") String categoryId);

    /**
     * dataPath is the match's datapath, relative to the base URL.
     */
    @GET
    Call<MatchDetail> apiGetMatchDetail(@Url String dataPath);

    @GET("{seriesId}/squads/{teamId}")
    Call<List<Player>> apiGetSquad(@Path("seriesId") String seriesId, @Path("teamId") String teamId);

    @GET("news.php")
    Call<News> getNews();
}
