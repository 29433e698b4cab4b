/*
 * Shows the matches of one series in a pull-to-refresh list and opens a detail screen when a match
 * card is tapped. onViewCreated binds the views, attaches MatchesAdapter, clears the shared
 * matches list and calls fetchMatches. fetchMatches requests the series matches by seriesId,
 * parses them into MatchDetail, appends them to matches and notifies the adapter. The adapter
 * reads matches directly without a copy, so the list is state shared by the fragment, the network
 * callbacks and the click listeners. Each row's team names, status text and colour, score rows and
 * clickability depend on the header state and on which batting and bowling teams are present.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.ixveNo.livecricketscore.Classes.DConverter;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchComtryDetail;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchDetail;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SMatchesFrag extends Fragment {

    /**
     * Backing list for MatchesAdapter; fetches append to it, so a refresh or a new view has to clear
     * it first or rows repeat.
     */
    List<MatchComtryDetail> matches = new ArrayList<>();

    RecyclerView rvMatches;
    TextView tvMessage;
    ProgressBar pbLoading;
    MatchesAdapter matchesAdapter;
    LinearLayoutManager mLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last parsed response; onResponse overwrites it on every success and reads its match list.
     */
    private MatchDetail match;
    /**
     * Series id read from the arguments in onCreateView and sent with every fetch, including
     * refreshes.
     */
    String seriesId;

    public SMatchesFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle; a missing "seriesId" key leaves seriesId null for
        // Common.getSeriesMatches.
        seriesId = getArguments().getString("seriesId");
        return inflater.inflate(R.layout.fragment_series_matches, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews has to run first, because the adapter setup, fetchMatches and setListener all
        // use the view fields it assigns.
        initViews(view);
        matchesAdapter = new MatchesAdapter();
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvMatches.setLayoutManager(mLayoutManager);
        rvMatches.setAdapter(matchesAdapter);
        matches.clear();
        fetchMatches();
        setListener();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the list on screen at once;
                // the response then appends fresh rows into the empty list.
                matches.clear();
                matchesAdapter.notifyDataSetChanged();
                fetchMatches();
            }
        });
    }

    public void fetchMatches() {
        // The swipe spinner and the progress bar are both shown here; each callback below turns
        // both off again.
        swipeRefreshLayout.setRefreshing(true);
        pbLoading.setVisibility(View.VISIBLE);
        // The request runs asynchronously, and the response body is parsed into a MatchDetail
        // before one of the two callbacks runs.
        AndroidNetworking.
                get(Common.getSeriesMatches(getContext(), seriesId)).
                build().
                getAsObject(MatchDetail.class, new ParsedRequestListener<MatchDetail>() {
                    @Override
                    public void onResponse(MatchDetail response) {
                        pbLoading.setVisibility(View.GONE);
                        match = response;
                        // An empty list shows the message and leaves matches untouched; because
                        // callers clear it first, the adapter ends up with no rows.
                        if (match.getMatches().size() == 0) {
                            tvMessage.setText("No Matches Found");
                            tvMessage.setVisibility(View.VISIBLE);
                        } else {
                            tvMessage.setVisibility(View.GONE);
                            // Rows are appended, not replaced; the refresh path and a new view
                            // clear the list beforehand.
                            matches.addAll(match.getMatches());
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        matchesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError e) {
                        if (pbLoading.getVisibility() == View.VISIBLE)
                            pbLoading.setVisibility(View.GONE);
                        tvMessage.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                        // Only an IOException two levels down the cause chain counts as offline,
                        // e.g. ANError, then a wrapper, then UnknownHostException; any other
                        // failure, including a missing cause, gets the generic text.
                        if (e.getCause() != null && e.getCause().getCause() instanceof IOException) {
                            tvMessage.setText("No internet connection");
                        } else {
                            tvMessage.setText("Something went wrong!. \nPlease try after some time");
                        }
                    }
                });
    }

    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        pbLoading = view.findViewById(R.id.pbLoading);
        rvMatches = view.findViewById(R.id.rvMatches);
        tvMessage = view.findViewById(R.id.tvMessage);
        // Both start hidden; fetchMatches and its callbacks switch them on as needed.
        pbLoading.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
    }


    /**
     * Adapter over the fragment's matches list. It keeps no copy of its own, so every change to
     * matches must be followed by a notify call.
     */
    class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_series_match, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            MatchComtryDetail match = matches.get(position);

            //Team 1 Details
            Picasso.get().
                    load(Common.getTeamFlag(getContext(), match.getTeam1().getId())).
                    into(viewHolder.ivTeam1Flag);

            //Team 2 Details
            Picasso.get().
                    load(Common.getTeamFlag(getContext(), match.getTeam2().getId())).
                    into(viewHolder.ivTeam2Flag);

            //Date
            String date = DConverter.FormatDate("EEE, MMM dd", String.format("%s000", match.getHeader().getStart_time()));
            // The date above is built by appending "000" to start_time, which multiplies its
            // digits by 1000, e.g. "1600000000" becomes "1600000000000", before
            // DConverter.FormatDate applies the weekday, month and day pattern.
            viewHolder.tvDate.setText(date);

            //MatchDetail Description
            viewHolder.tvDesc.setText(match.getHeader().getMatch_desc());

            //Team Name
            if (match.getHeader().getState().equalsIgnoreCase(Constant.PREVIEW)) {
                // PREVIEW rows show the full team names; every other state uses the short names
                // from getS_name.
                viewHolder.tvTeam1Name.setText(match.getTeam1().getName());
                viewHolder.tvTeam2Name.setText(match.getTeam2().getName());
            } else {
                viewHolder.tvTeam1Name.setText(match.getTeam1().getS_name());
                viewHolder.tvTeam2Name.setText(match.getTeam2().getS_name());
            }

            //Match Status
            if (match.getHeader().getState().equalsIgnoreCase(Constant.PREVIEW) || match.getHeader().getState().equalsIgnoreCase(Constant.UPCOMING)) {
                // PREVIEW and UPCOMING rows show the start time in brown instead of a status text,
                // using the same "000" conversion as the date plus the hour and AM/PM.
                viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.brown_500));
                String startTime = DConverter.FormatDate("EEE, dd MMM, hh:mm a", String.format("%s000", match.getHeader().getStart_time()));
                viewHolder.tvStatus.setText(startTime);
            } else {
                // COMPLETE rows show the status text in blue and ABANDON rows in black; any other
                // state counts as live and is drawn in red.
                if (match.getHeader().getState().equalsIgnoreCase(Constant.COMPLETE)) {
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
                    viewHolder.tvStatus.setText(String.format("%s", match.getHeader().getStatus()));
                } else if (match.getHeader().getState().equalsIgnoreCase(Constant.ABANDON)) {
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.tvStatus.setText(String.format("%s", match.getHeader().getStatus()));
                } else {
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.red_500));
                    // An empty or null status for a live match falls back to the literal "Live".
                    if (TextUtils.isEmpty(match.getHeader().getStatus())) {
                        viewHolder.tvStatus.setText("Live");
                    } else {
                        viewHolder.tvStatus.setText(String.format("%s", match.getHeader().getStatus()));
                    }
                }
            }

            //Bat Team
            if (match.getBat_team() != null) {
                // The score goes to the row whose team id matches, compared case-insensitively.
                // One entry is shown as is and two are joined, e.g. "245" and "180/4" become "245
                // & 180/4"; any other count leaves the text as it was.
                if (match.getBat_team().getId().equalsIgnoreCase(match.getTeam1().getId())) {
                    if (match.getBat_team().getScore().size() == 1)
                        viewHolder.tvTeam1Run.setText(match.getBat_team().getScore().get(0));
                    else if (match.getBat_team().getScore().size() == 2)
                        viewHolder.tvTeam1Run.setText(String.format("%s & %s", match.getBat_team().getScore().get(0), match.getBat_team().getScore().get(1)));

                } else {
                    if (match.getBat_team().getScore().size() == 1)
                        viewHolder.tvTeam2Run.setText(match.getBat_team().getScore().get(0));
                    else if (match.getBat_team().getScore().size() == 2)
                        viewHolder.tvTeam2Run.setText(String.format("%s & %s", match.getBat_team().getScore().get(0), match.getBat_team().getScore().get(1)));
                }
                // Both score rows are shown as soon as the batting side exists, so the other
                // team's row is visible too.
                viewHolder.llTeam2Runs.setVisibility(View.VISIBLE);
                viewHolder.llTeam1Runs.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llTeam1Runs.setVisibility(View.GONE);
                viewHolder.llTeam2Runs.setVisibility(View.GONE);
            }

            //Bowl Team
            if (match.getBow_team() != null) {
                // The bowling side is placed the same way, so with both sides present each team's
                // row gets its own score.
                if (match.getBow_team().getId().equalsIgnoreCase(match.getTeam1().getId())) {
                    if (match.getBow_team().getScore().size() == 1)
                        viewHolder.tvTeam1Run.setText(match.getBow_team().getScore().get(0));
                    else if (match.getBow_team().getScore().size() == 2)
                        viewHolder.tvTeam1Run.setText(String.format("%s & %s", match.getBow_team().getScore().get(0), match.getBow_team().getScore().get(1)));

                } else {
                    if (match.getBow_team().getScore().size() == 1)
                        viewHolder.tvTeam2Run.setText(match.getBow_team().getScore().get(0));
                    else if (match.getBow_team().getScore().size() == 2)
                        viewHolder.tvTeam2Run.setText(String.format("%s & %s", match.getBow_team().getScore().get(0), match.getBow_team().getScore().get(1)));
                }
                viewHolder.llTeam2Runs.setVisibility(View.VISIBLE);
                viewHolder.llTeam1Runs.setVisibility(View.VISIBLE);
            } else if (match.getBat_team() == null) {
                // Rows are hidden only when neither side exists; with a batting team but no
                // bowling team, the visibility set above stands.
                viewHolder.llTeam1Runs.setVisibility(View.GONE);
                viewHolder.llTeam2Runs.setVisibility(View.GONE);
            }

            //Venue Name
            viewHolder.tvVenue.setText(match.getVenue().getName());

            // setOnClickListener in the holder made the card clickable, so this toggle is what
            // stops UPCOMING cards from opening details. Holders are reused, so every other state
            // has to switch clicks back on.
            if (match.getHeader().getState().equalsIgnoreCase(Constant.UPCOMING))
                viewHolder.cardView.setClickable(false);
            else
                viewHolder.cardView.setClickable(true);

        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        class MatchViewHolder extends RecyclerView.ViewHolder {

            TextView tvTeam1Name, tvTeam2Name, tvTeam1Run, tvTeam2Run, tvSchedule, tvPointsTable, tvDate, tvVenue, tvStatus, tvDesc;
            ImageView ivTeam1Flag, ivTeam2Flag;
            CardView cardView;
            LinearLayout llTeam1Runs, llTeam2Runs;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTeam1Name = itemView.findViewById(R.id.tvTeam1Name);
                tvTeam2Name = itemView.findViewById(R.id.tvTeam2Name);
                tvTeam1Run = itemView.findViewById(R.id.tvTeam1Run);
                tvTeam2Run = itemView.findViewById(R.id.tvTeam2Run);
                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvPointsTable = itemView.findViewById(R.id.tvPointsTable);
                llTeam1Runs = itemView.findViewById(R.id.llTeam1Runs);
                llTeam2Runs = itemView.findViewById(R.id.llTeam2Runs);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvVenue = itemView.findViewById(R.id.tvVenue);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvDesc = itemView.findViewById(R.id.tvMatchDesc);
                ivTeam1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                ivTeam2Flag = itemView.findViewById(R.id.ivTeam2Flag);
                cardView = itemView.findViewById(R.id.card_view);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition() returns NO_POSITION (-1) while the row is being
                        // removed or is not yet laid out; matches.get(-1) would throw, so the tap
                        // is dropped.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        // MatchDetailAct receives the match id as "dataPath", the series id, the
                        // match description as "title" and the series name as "subTitle".
                        startActivity(new Intent(getActivity(), MatchDetailAct.class).
                                putExtra("dataPath", matches.get(getAdapterPosition()).getMatch_id()).
                                putExtra("seriesId", matches.get(getAdapterPosition()).getSeries_id()).
                                putExtra("title", matches.get(getAdapterPosition()).getHeader().getMatch_desc()).
                                putExtra("subTitle", matches.get(getAdapterPosition()).getSeries_name()));
                    }
                });
            }
        }
    }
}
