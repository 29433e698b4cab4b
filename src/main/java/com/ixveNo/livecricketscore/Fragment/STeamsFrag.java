/*
 * Lists the teams of one cricket series in a swipe-to-refresh RecyclerView and opens a team's
 * squad screen when a row is tapped. onCreateView reads the series id and name from the arguments;
 * onViewCreated binds the views, attaches TeamsAdapter and starts the first load. fetchTeams sends
 * an asynchronous GET, and parsedReqListner refills the shared teamslist and notifies
 * TeamsAdapter, which binds each row from that same list. The first load and every swipe both go
 * through fetchTeams, which turns the spinner on; the listener turns it off.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.TeamSquadAct;
import com.ixveNo.livecricketscore.ModelClasses.SeriesClass.Teams;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class STeamsFrag extends Fragment {
    TeamsAdapter teamsAdapter;
    /**
     * Backing list shared by the response listener, which writes it, and TeamsAdapter, which reads
     * it. It is cleared and refilled in place so the adapter keeps pointing at the same object.
     */
    List<Teams.Team> teamslist = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView tvMessage;
    String seriesId;
    String seriesName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle; a missing "seriesId" or "seriesName" key just leaves that field null.
        seriesId = getArguments().getString("seriesId");
        seriesName = getArguments().getString("seriesName");
        return inflater.inflate(R.layout.fragment_series_teams, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The adapter must exist before fetchTeams runs, because the response listener calls
        // notifyDataSetChanged on it.
        teamsAdapter = new TeamsAdapter();

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(teamsAdapter);
        // The first load starts right away; later loads come from the swipe listener registered
        // next, which calls the same method.
        fetchTeams();
        setListener();

    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchTeams();
            }
        });
    }

    /**
     * Turns the spinner on, hides any earlier message, and requests the URL that
     * Common.getSeriesTeams builds from seriesId. Each call gets its own listener, so overlapping
     * requests (a swipe during a load) each clear and refill teamslist when they return.
     */
    public void fetchTeams() {
        swipeRefreshLayout.setRefreshing(true);
        tvMessage.setVisibility(View.GONE);
        AndroidNetworking
                .get(Common.getSeriesTeams(getContext(), seriesId)).build().
                getAsObject(Teams.class, new parsedReqListner());
    }

    /**
     * Must run before anything touches these three views, which is why onViewCreated calls it
     * first.
     */
    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swTeams);
        recyclerView = view.findViewById(R.id.rvTeams);
        tvMessage = view.findViewById(R.id.tvMessage);
    }

    /**
     * Handles both the parsed Teams result and request errors; both paths stop the spinner and
     * decide whether tvMessage is shown.
     */
    class parsedReqListner implements ParsedRequestListener<Teams> {
        @Override
        public void onResponse(Teams teams) {
            // Clearing before the emptiness check means a null or empty result shows no rows
            // instead of the previous ones.
            teamslist.clear();
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);

            // A null team list and an empty one are treated the same way and both show "Teams Not
            // Found".
            if (teams.getTeams() != null && teams.getTeams().size() > 0) {
                tvMessage.setVisibility(View.GONE);
                teamslist.addAll(teams.getTeams());
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("Teams Not Found");
            }
            // Runs on both branches, so the cleared list is also shown as empty.
            teamsAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError(ANError anError) {
            // teamslist is not cleared on error, so rows from an earlier successful load stay on
            // screen under the message.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                teamsAdapter.notifyDataSetChanged();
            }
            // The message is shown for every error; only its text depends on the cause checked
            // below.
            tvMessage.setVisibility(View.VISIBLE);
            // Connection failures arrive wrapped twice inside the ANError
            if (anError.getCause() != null && (anError.getCause().getCause() instanceof IOException ||
                    anError.getCause().getCause() instanceof ConnectException ||
                    anError.getCause().getCause() instanceof SocketTimeoutException ||
                    anError.getCause().getCause() instanceof UnknownHostException)) {
                // Reached when the cause's own cause is an IOException or one of the listed
                // subclasses. A null cause, or any other cause, falls through to the generic text.
                tvMessage.setText("No internet connection");
            } else {
                tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        }
    }

    /**
     * Binds teamslist rows; each row shows the captain, the team name and a flag image.
     */
    class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_teams, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Teams.Team team = teamslist.get(position);
            holder.tvCaptain.setText(team.getCaptain());
            holder.tvTeam.setText(team.getName());
            // The flag URL comes from Common.getTeamFlag with the team id. The grey colour fills
            // the image while it loads and stays there if the load fails.
            Picasso.get().load(Common.getTeamFlag(getContext(), team.getId()))
                    .placeholder(R.color.grey_300)
                    .error(R.color.grey_300)
                    .into(holder.ivTeam);
        }

        @Override
        public int getItemCount() {
            return teamslist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivTeam;
            TextView tvTeam;
            TextView tvCaptain;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTeam = itemView.findViewById(R.id.ivTeam);
                tvTeam = itemView.findViewById(R.id.tvTeam);
                tvCaptain = itemView.findViewById(R.id.tvCaptain);

                // getAdapterPosition is read when the click happens, not when the holder is
                // created, so a recycled holder opens the team it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "position" is always 1 here; it is a fixed value passed to TeamSquadAct
                        // with the team's series, name and id.
                        startActivity(new Intent(getActivity(), TeamSquadAct.class)
                                .putExtra("position", 1)
                                .putExtra("seriesId", seriesId)
                                        .putExtra("seriesName", seriesName)
                                .putExtra("teamName", teamslist.get(getAdapterPosition()).getName())
                                .putExtra("teamId", teamslist.get(getAdapterPosition()).getId()));

                    }
                });
            }
        }
    }

}
