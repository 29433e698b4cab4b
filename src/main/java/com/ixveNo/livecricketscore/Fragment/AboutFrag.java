/*
 * Shows the details of one match in a pull-to-refresh screen. Arguments supply a data path and a
 * Match. onViewCreated binds the views and requests a MatchDetail for that path. A successful
 * response is stored in matchDetail and drawn by updateUI, which hides each table row whose value
 * is absent. Tapping either team name opens MatchSquadsAct with the stored detail and a position
 * of 0 or 1.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.MatchSquadsAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchDetail;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class AboutFrag extends Fragment {


    /**
     * Passed to Common.getMatchDetailByMatch, whose result is the GET address for every fetch.
     */
    String dataPath;
    TextView tvMessage;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the latest successful response. It is null until the first response arrives and is
     * replaced on every refresh.
     */
    MatchDetail matchDetail;
    /**
     * Supplies toss, decision, date and time from its header. When it is null, updateUI fills
     * nothing below the squads bar.
     */
    private Match match;
    private LinearLayout llSquads;
    private TextView tvTeam1Name, tvTeam2Name;
    private TextView tvMatchName, tvSeriesName;
    private TextView tvTossWin;
    private TextView tvDecision;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvVenue;
    private TextView tvUmpires;
    private TextView tv3rdUmpire;
    private TextView tvRefree;
    private TextView tvStadium;
    private TextView tvCity;
    /**
     * Each row wraps one label and value so the whole line can be hidden when its value is
     * missing.
     */
    private TableRow trToss, trDecision, trDate, trTime, trVenue, trUmpires, tr3rdUmpire, trReferee;
    private CoordinatorLayout coordinatorLayout;

    public AboutFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            // Arguments are read here, before onViewCreated starts the first fetch. Without
            // arguments, dataPath and match stay null.
            dataPath = getArguments().getString("dataPath");
            match = (Match) getArguments().getSerializable("Match");
        }
        return inflater.inflate(R.layout.fragment_about, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before fetchInfo and the listeners, which all dereference the view fields it
        // assigns.
        initViews(view);
        fetchInfo();
        // Pull-to-refresh repeats the same request, and each success redraws everything from the
        // new matchDetail.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchInfo();
            }
        });
        tvTeam1Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MatchSquadsAct.class);
                intent.putExtra("matchDetails", matchDetail);
                // Position 0 selects team 1 in MatchSquadsAct; the listener below sends 1 for team
                // 2.
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
        tvTeam2Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MatchSquadsAct.class);
                intent.putExtra("matchDetails", matchDetail);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Hides the message and shows the spinner, then issues a GET parsed into MatchDetail. The
     * callbacks decide whether the content or the message ends up visible.
     */
    public void fetchInfo() {
        tvMessage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(Common.getMatchDetailByMatch(getContext(), dataPath))
                .build().getAsObject(MatchDetail.class, new ParsedRequestListener<MatchDetail>() {
            @Override
            public void onResponse(MatchDetail response) {
                matchDetail = response;
                coordinatorLayout.setVisibility(View.VISIBLE);
                // An exception thrown while filling views is only logged, for instance from a null
                // header or venue. The lines after it still stop the spinner and hide the message.
                try {
                    updateUI();
                } catch (Exception e) {
                    Log.e("Exception : ", "onResponse: ", e);
                }

                swipeRefreshLayout.setRefreshing(false);
                tvMessage.setVisibility(View.GONE);
            }

            @Override
            public void onError(ANError anError) {
                // Stops the spinner, hides the content and shows a message in its place.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                tvMessage.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                // The network failure is looked for two cause levels down. If there is no direct
                // cause, cause is null and the generic message is shown. ConnectException,
                // SocketTimeoutException and UnknownHostException are all IOException subclasses,
                // so the first test alone already matches them.
                Throwable cause = anError.getCause() != null ? anError.getCause().getCause() : null;
                if (cause instanceof IOException || cause instanceof ConnectException
                        || cause instanceof SocketTimeoutException
                        || cause instanceof UnknownHostException) {
                    tvMessage.setText("No internet connection");
                } else
                    tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        });
    }

    /**
     * The squads bar appears only when both teams are present. The rest is filled only when, in
     * addition, match is non-null.
     */
    public void updateUI() {
        if (matchDetail.getTeam1() != null && matchDetail.getTeam2() != null)
            llSquads.setVisibility(View.VISIBLE);
        else llSquads.setVisibility(View.GONE);

        if (match != null) {

            if (matchDetail.getTeam1() != null && matchDetail.getTeam2() != null) {
                tvTeam1Name.setText(matchDetail.getTeam1().getName());
                tvTeam2Name.setText(matchDetail.getTeam2().getName());
                tvMatchName.setText(matchDetail.getHeader().getMatch_desc());
                tvSeriesName.setText(matchDetail.getSeries_name());

                // Rows are first made visible and then hidden one by one, so a refresh that brings
                // a value back shows its row again.
                if (match.getHeader() != null) {
                    trToss.setVisibility(View.VISIBLE);
                    trDecision.setVisibility(View.VISIBLE);
                    trDate.setVisibility(View.VISIBLE);
                    trTime.setVisibility(View.VISIBLE);
                    // An empty toss-winner string counts as missing, the same as null.
                    if (match.getHeader().getTW() != null && !match.getHeader().getTW().equalsIgnoreCase(""))
                        tvTossWin.setText(match.getHeader().getTW());
                    else trToss.setVisibility(View.GONE);
                    if (match.getHeader().getDecisn() != null && !match.getHeader().getDecisn().equalsIgnoreCase(""))
                        tvDecision.setText(match.getHeader().getDecisn());
                    else trDecision.setVisibility(View.GONE);
                    // Date and time are shown as the header's raw strings, with no conversion.
                    tvDate.setText(match.getHeader().getStartdt());
                    tvTime.setText(match.getHeader().getStTme());
                } else {
                    trToss.setVisibility(View.GONE);
                    trDecision.setVisibility(View.GONE);
                    trDate.setVisibility(View.GONE);
                    trTime.setVisibility(View.GONE);
                }

                // The venue name is also written to tvStadium further down.
                tvVenue.setText(matchDetail.getVenue().getName());

                // When officials are null, these rows keep whatever visibility they had from the
                // layout or the previous call.
                if (matchDetail.getOfficial() != null) {
                    trUmpires.setVisibility(View.VISIBLE);
                    tr3rdUmpire.setVisibility(View.VISIBLE);
                    trReferee.setVisibility(View.VISIBLE);
                    // The umpires row needs both on-field umpires and joins them as "A,B" with no
                    // space.
                    if (matchDetail.getOfficial().getUmpire1() != null && matchDetail.getOfficial().getUmpire2() != null)
                        tvUmpires.setText(String.format("%s,%s", matchDetail.getOfficial().getUmpire1().getName(), matchDetail.getOfficial().getUmpire2().getName()));
                    else trUmpires.setVisibility(View.GONE);
                    if (matchDetail.getOfficial().getUmpire3() != null)
                        tv3rdUmpire.setText(matchDetail.getOfficial().getUmpire3().getName());
                    else tr3rdUmpire.setVisibility(View.GONE);
                    if (matchDetail.getOfficial().getReferee() != null)
                        tvRefree.setText(matchDetail.getOfficial().getReferee().getName());
                    else trReferee.setVisibility(View.GONE);
                }

                tvStadium.setText(matchDetail.getVenue().getName());
                tvCity.setText(matchDetail.getVenue().getLocation());
            }
        }
    }

    /**
     * Each ID must exist in fragment_about, or the field stays null and the first use throws.
     */
    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvMessage = view.findViewById(R.id.tvMessage);
        llSquads = view.findViewById(R.id.llSquads);
        tvTeam1Name = view.findViewById(R.id.tv_team_name1);
        tvTeam2Name = view.findViewById(R.id.tv_team_name2);
        tvMatchName = view.findViewById(R.id.txt_match);
        tvSeriesName = view.findViewById(R.id.txt_series);
        tvTossWin = view.findViewById(R.id.txt_toss_won);
        tvDecision = view.findViewById(R.id.txt_decision);
        tvDate = view.findViewById(R.id.txt_date);
        tvTime = view.findViewById(R.id.txt_time);
        tvVenue = view.findViewById(R.id.txt_venue);
        tvUmpires = view.findViewById(R.id.txt_umpires);
        tv3rdUmpire = view.findViewById(R.id.txt_third_umpire);
        tvRefree = view.findViewById(R.id.txt_referee);
        tvStadium = view.findViewById(R.id.txt_stadium);
        tvCity = view.findViewById(R.id.txt_city);

        trToss = view.findViewById(R.id.trTossWin);
        trDecision = view.findViewById(R.id.trDecision);
        trDate = view.findViewById(R.id.trDate);
        trTime = view.findViewById(R.id.trTime);
        trVenue = view.findViewById(R.id.trVenue);
        trUmpires = view.findViewById(R.id.trUmpires);
        tr3rdUmpire = view.findViewById(R.id.tr3rdUmpire);
        trReferee = view.findViewById(R.id.trReferee);
        coordinatorLayout = view.findViewById(R.id.coordinator);
    }


}
