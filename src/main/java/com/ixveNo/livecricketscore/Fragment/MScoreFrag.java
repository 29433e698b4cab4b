/*
 * Shows a list of match mini scorecards fetched from Constant.getHomeLink and keeps it current.
 * onCreateView binds the views, starts the first fetch and schedules a Handler runnable that
 * fetches again every Constant.REFRESH_RATE milliseconds; a swipe-to-refresh gesture also calls
 * currentMatch. Each successful response replaces the contents of matchesLists, which the inner
 * adapter reads both to bind rows and to build the detail Intent when a card is tapped.
 * contentLoaded records whether any response has arrived, and it decides whether a later error
 * appears as a toast or in tvMessage.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.MatchDetailAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;
import com.ixveNo.livecricketscore.MyApplication;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page Fragment
 */
public class MScoreFrag extends Fragment {

    MiniScoreCardAdapter miniScoreCardAdapter;
    View view;
    TextView tvMessage;
    Activity activity;
    FrameLayout mFbNativeBanner;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Handler handler;
    Runnable runnable;
    ProgressBar progressBar;
    /**
     * Set to true on the first successful response and never reset. After that, errors show as a
     * toast so the loaded list stays on screen instead of being covered by tvMessage.
     */
    boolean contentLoaded = false;
    /**
     * Shared with MiniScoreCardAdapter, which indexes it by adapter position. onResponse empties
     * and refills it, so its contents always come from the latest successful fetch.
     */
    ArrayList<Match> matchesLists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_miniscorecard, container, false);
        activity = getActivity();
        // Must run before the banner call and currentMatch, because both use fields that initViews
        // assigns (mFbNativeBanner, progressBar, swipeRefreshLayout).
        initViews();

        MyApplication.startAppBannerAd(getActivity(), mFbNativeBanner);

        currentMatch();

        // The no-argument Handler binds to the Looper of the calling thread, here the main thread,
        // so the runnable can touch views directly.
        handler = new Handler();
        // This call only builds the runnable; the postDelayed below schedules it. Because
        // currentMatch already ran above, the first poll comes one REFRESH_RATE after the initial
        // load.
        autoRefreshMatch();
        handler.postDelayed(runnable, Constant.REFRESH_RATE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While the swipe spinner is active, isRefreshing() is true, so currentMatch hides
                // the centre progressBar and only the swipe spinner shows.
                currentMatch();
            }
        });
        return view;
    }

    private void initViews() {
        tvMessage = view.findViewById(R.id.tvMessage);
        recyclerView = view.findViewById(R.id.rvMiniScore);
        progressBar = view.findViewById(R.id.progressBar);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        miniScoreCardAdapter = new MiniScoreCardAdapter();
        recyclerView.setAdapter(miniScoreCardAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        mFbNativeBanner = view.findViewById(R.id.fbNativeBanner);
    }

    /**
     * Builds a runnable that reloads the matches and then reposts itself. This gives a poll every
     * Constant.REFRESH_RATE milliseconds until onDestroyView removes it.
     */
    private void autoRefreshMatch() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Stops any swipe spinner first, so that currentMatch sees isRefreshing() as false
                // and shows progressBar for the polled load.
                swipeRefreshLayout.setRefreshing(false);
                currentMatch();
                // Reposting from inside run() keeps the loop going; removeCallbacks on this same
                // runnable is the only thing that ends it.
                handler.postDelayed(runnable, Constant.REFRESH_RATE);
            }
        };
    }

    /**
     * Picks which loading indicator to show, then issues a GET and parses the body as a list of
     * Match. Both callbacks update views, so the request's result decides what replaces the
     * indicator.
     */
    public void currentMatch() {
        if (swipeRefreshLayout.isRefreshing())
            progressBar.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.VISIBLE);

        // Authentication header: current time in millis without its last 4 digits
        AndroidNetworking.get(Constant.getHomeLink)
                .addHeaders("Authentication", String.valueOf(System.currentTimeMillis()).substring(0, String.valueOf(System.currentTimeMillis()).length() - 4))
                .build()
                .getAsObjectList(Match.class, new ParsedRequestListener<List<Match>>() {
                    @Override
                    public void onResponse(List<Match> matches) {

                        // The list is cleared before addAll, so repeated polls do not stack
                        // duplicates. An empty response empties the screen but still sets
                        // contentLoaded.
                        matchesLists.clear();
                        contentLoaded = true;

                        matchesLists.addAll(matches);
                        miniScoreCardAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        tvMessage.setVisibility(View.GONE);


                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ANError error) {
                        progressBar.setVisibility(View.GONE);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        // Looks two levels down the cause chain. If the first level is missing,
                        // cause is null, and the code falls through to the generic message.
                        Throwable cause = error.getCause() != null ? error.getCause().getCause() : null;
                        // ConnectException, SocketTimeoutException and UnknownHostException all
                        // extend IOException, so the IOException test alone decides whether this
                        // branch runs.
                        if (cause instanceof IOException || cause instanceof ConnectException
                                || cause instanceof SocketTimeoutException || cause instanceof UnknownHostException) {
                            // With content already shown, a toast reports the failure and keeps
                            // the list visible. Before any load, the message is written into
                            // tvMessage on the otherwise empty screen.
                            if (contentLoaded)
                                Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                            else {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText("No internet connection");
                            }
                        } else {
                            if (contentLoaded)
                                Toast.makeText(activity, "Something went wrong! \nPlease try after some time", Toast.LENGTH_SHORT).show();
                            else {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText("Something went wrong! \nPlease try after some time");
                            }
                        }
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts a new loop when the view is made again.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against nulls because handler and runnable are assigned only in onCreateView.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Binds rows straight from the fragment's matchesLists and inflates them with the fragment's
     * activity. It has no data of its own, so notifyDataSetChanged from the fragment is what
     * refreshes it.
     */
    class MiniScoreCardAdapter extends RecyclerView.Adapter<MiniScoreCardAdapter.MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_miniscard, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Each row reads its Match from the shared list at the given position, so the list
            // must not change between notifyDataSetChanged and this bind.
            Match match = matchesLists.get(position);

            // The flag source is built by Common.getTeamFlag from the team id, and Picasso loads
            // it asynchronously into the ImageView.
            Picasso.get().load(Common.getTeamFlag(getContext(), match.getTeam1().getId())).into(holder.ivTeam1Flag);
            Picasso.get().load(Common.getTeamFlag(getContext(), match.getTeam2().getId())).into(holder.ivTeam2Flag);


            holder.tvSeries.setText(match.getSrs());
            holder.tvDesc.setText(match.getHeader().getMnum());
            // Joins the additional status and the status with one space. For example, "X" and "Y"
            // give "X Y".
            holder.tvStatus.setText(String.format("%s %s", match.getHeader().getAddnStatus(), match.getHeader().getStatus()));

            // Holders are recycled, and the no-miniscore branch sets these rows to GONE. Resetting
            // them to VISIBLE here keeps a reused holder from hiding scores for a match that has
            // them.
            holder.llTeam1Runs.setVisibility(View.VISIBLE);
            holder.llTeam2Runs.setVisibility(View.VISIBLE);
            holder.tvDate.setText(match.getHeader() != null ? match.getHeader().getStartdt() : "");
            // Match state is compared case-insensitively against the Constant values. Any state
            // other than preview, complete or abandon gets the matchProgress colour.
            if (match.getHeader().getMchState().equalsIgnoreCase(Constant.PREVIEW)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.blue_500));

            } else if (match.getHeader().getMchState().equalsIgnoreCase(Constant.COMPLETE)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.matchCmplt));

            } else if (match.getHeader().getMchState().equalsIgnoreCase(Constant.ABANDON)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.black));
            } else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.matchProgress));
            }
            if (match.getMiniscore() != null) {


                holder.tvTeam1Name.setText(match.getTeam1().getName());
                holder.tvTeam2Name.setText(match.getTeam2().getName());


                // Whichever team's id equals batteamid gets "batteamscore (overs)", and the other
                // team gets "bowlteamscore (bowlteamovers)". For example, if batteamid equals
                // team2's id, team2's row shows the batting score.
                String batteamid = match.getMiniscore().getBatteamid();

                if (batteamid.equals(match.getTeam1().getId())) {

                    holder.tvTeam1Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.tvTeam2Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));


                    holder.tvTeam1Run.setVisibility(View.VISIBLE);
                    // The bowling side's run text is shown only when bowlteamovers is non-null and
                    // non-empty and bowlteamscore is non-empty. Otherwise that run text is hidden
                    // while the batting side's stays visible.
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals("")) {
                        holder.tvTeam2Run.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTeam2Run.setVisibility(View.GONE);
                    }
                } else if (batteamid.equals(match.getTeam2().getId())) {

                    holder.tvTeam2Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(), match.getMiniscore().getOvers()));
                    holder.tvTeam1Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(), match.getMiniscore().getBowlteamovers()));


                    holder.tvTeam2Run.setVisibility(View.VISIBLE);
                    if (match.getMiniscore().getBowlteamovers() != null && !match.getMiniscore().getBowlteamovers().equals("") && !match.getMiniscore().getBowlteamscore().equals("")) {
                        holder.tvTeam1Run.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTeam1Run.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a miniscore, both run rows are hidden and only the team names are filled
                // in.
                holder.llTeam1Runs.setVisibility(View.GONE);
                holder.llTeam2Runs.setVisibility(View.GONE);

                holder.tvTeam1Name.setText(match.getTeam1().getName());
                holder.tvTeam2Name.setText(match.getTeam2().getName());

            }

        }

        @Override
        public int getItemCount() {
            return matchesLists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTeam1Name, tvTeam2Name, tvTeam1Run, tvTeam2Run, tvSchedule, tvPointsTable, tvSeries, tvStatus, tvDesc, tvDate;
            ImageView ivTeam1Flag, ivTeam2Flag;
            LinearLayout llSchedule, llTeam1Runs, llTeam2Runs;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvTeam1Name = itemView.findViewById(R.id.tvTeam1Name);
                tvTeam2Name = itemView.findViewById(R.id.tvTeam2Name);
                tvTeam1Run = itemView.findViewById(R.id.tvTeam1Run);
                tvTeam2Run = itemView.findViewById(R.id.tvTeam2Run);
                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvPointsTable = itemView.findViewById(R.id.tvPointsTable);
                llSchedule = itemView.findViewById(R.id.llSchedule);
                llTeam1Runs = itemView.findViewById(R.id.llTeam1Runs);
                llTeam2Runs = itemView.findViewById(R.id.llTeam2Runs);
                tvSeries = itemView.findViewById(R.id.tvSeries);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvDesc = itemView.findViewById(R.id.tvMatchDesc);
                ivTeam1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                ivTeam2Flag = itemView.findViewById(R.id.ivTeam2Flag);
                tvDate = itemView.findViewById(R.id.tvMatchDate);
                cardView = itemView.findViewById(R.id.card_view);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition() returns NO_POSITION while the holder is detached
                        // from the data, for example during an update. Returning early avoids
                        // indexing the list with -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        // The extras carry the match id, series id and header texts, plus the
                        // whole Match under "Match". That overload of putExtra needs Match to be
                        // Serializable or Parcelable.
                        Intent intent = new Intent(getActivity(), MatchDetailAct.class);
                        intent.putExtra("dataPath", matchesLists.get(getAdapterPosition()).getMatchId());
                        intent.putExtra("seriesId", matchesLists.get(getAdapterPosition()).getSrsid());
                        intent.putExtra("title", matchesLists.get(getAdapterPosition()).getHeader().getMchDesc());
                        intent.putExtra("subTitle", matchesLists.get(getAdapterPosition()).getHeader().getMnum());
                        intent.putExtra("Match", matchesLists.get(getAdapterPosition()));
                        startActivity(intent);
                    }
                });
            }
        }
    }

}
