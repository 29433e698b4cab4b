/*
 * Searches players by a keyword taken from the arguments and lists each result with its team flag
 * and face image; tapping a row opens the player profile. onViewCreated binds the views, sets up
 * SearchPlayerAdapter and calls fetchPlayers, which is also the pull-to-refresh action. Each
 * response goes to a ParseReqListner, which replaces the players list and toggles the intro layout
 * and the message text. The adapter reads players directly, so the list is state shared by the
 * callbacks, the adapter and the row click listeners.
 */
package com.ixveNo.livecricketscore.Fragment;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.ModelClasses.Players.ListPlayer;
import com.ixveNo.livecricketscore.ModelClasses.Players.ListResult;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SPlayerFrag extends Fragment {

    /**
     * Rows for the adapter; each response replaces its contents rather than adding to them.
     */
    List<ListPlayer> players = new ArrayList<>();
    SearchPlayerAdapter searchPlayerAdapter = new SearchPlayerAdapter();
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout llIntro;
    TextView tvMessage;

    /**
     * Search text from the arguments, passed to Common.searchPlayer and quoted in the no-result
     * message.
     */
    String keyword;

    public SPlayerFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, keyword stays null and is still sent to Common.searchPlayer.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        return inflater.inflate(R.layout.fragment_search_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        searchPlayerAdapter = new SearchPlayerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(searchPlayerAdapter);

        // The first search runs as soon as the view exists; pulling to refresh repeats it with the
        // same keyword.
        fetchPlayers();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayers();
            }
        });
    }


    public void fetchPlayers() {
        // Only the swipe spinner marks loading here; both callbacks clear it.
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.
                get(Common.searchPlayer(getContext(), keyword)).
                build().
                getAsObject(ListResult.class, new ParseReqListner());
    }

    /**
     * Callback for the search request. Clearing players at the start of onResponse lets a refresh
     * replace the rows instead of appending to them.
     */
    class ParseReqListner implements ParsedRequestListener<ListResult> {

        @Override
        public void onResponse(ListResult response) {
            players.clear();
            tvMessage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // A false status and an empty or null result list end the same way: the intro layout
            // and the message are shown and players stays empty. E.g. keyword "abc" gives No
            // result found for 'abc'.
            if (response.isStatus()) {
                llIntro.setVisibility(View.GONE);
                if (response.getResponseResults() != null && response.getResponseResults().size() > 0) {
                    players.addAll(response.getResponseResults());
                } else {
                    llIntro.setVisibility(View.VISIBLE);
                    tvMessage.setText("No result found for '" + keyword + "'");
                    tvMessage.setVisibility(View.VISIBLE);
                }
            } else {
                llIntro.setVisibility(View.VISIBLE);
                tvMessage.setText("No result found for '" + keyword + "'");
                tvMessage.setVisibility(View.VISIBLE);
            }
            // The adapter is notified on every response, so cleared rows disappear even when
            // nothing new was added.
            searchPlayerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ANError anError) {
            // players is not cleared here, so rows from an earlier search stay in the list behind
            // the message.
            swipeRefreshLayout.setRefreshing(false);
            llIntro.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            // The cause two levels down is checked. Every listed type is an IOException, so any
            // IOException there gives the connection message, and anything else, including a
            // missing cause, gets the generic one.
            Throwable cause = anError.getCause() != null ? anError.getCause().getCause() : null;
            if (cause instanceof IOException ||
                    cause instanceof ConnectException ||
                    cause instanceof SocketTimeoutException ||
                    cause instanceof UnknownHostException) {
                tvMessage.setText("No internet connection");
                return;
            }
            tvMessage.setText("Something went wrong! \nPlease try after some time");
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rvPopularPlayers);
        llIntro = view.findViewById(R.id.llIntro);
        tvMessage = view.findViewById(R.id.tvMessage);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    class SearchPlayerAdapter extends RecyclerView.Adapter<SearchPlayerAdapter.PlayerViewHolder> {

        @NonNull
        @Override
        public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_player_list_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
            ListPlayer player = players.get(position);
            holder.tvPlayer.setText(player.getFullName());
            holder.tvTeam.setText(player.getTeamName());
            Picasso.get().
                    load(Common.getTeamFlag(getContext(), player.getTeamId())).
                    into(holder.ivTeam);
            // Face images show grey while loading and on failure; team flags get no placeholder.
            Picasso.get().
                    load(Common.getProfileFace(getContext(), player.getId())).
                    placeholder(R.color.grey_500).
                    error(R.color.grey_500).
                    into(holder.ivPlayer);
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            TextView tvPlayer, tvTeam;
            CircleImageView ivPlayer, ivTeam;

            public PlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
                tvTeam = itemView.findViewById(R.id.tvTeam);
                ivTeam = itemView.findViewById(R.id.ivTeam);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NO_POSITION means the row is no longer tied to a list index; the tap is
                        // ignored rather than calling players.get(-1).
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        // The profile screen receives the full name as "title" and the player id,
                        // passed through String.valueOf, as "playerId".
                        startActivity(new Intent(getActivity(), PlayerProfileAct.class).
                                putExtra("title", players.get(getAdapterPosition()).getFullName()).
                                putExtra("playerId", String.valueOf(players.get(getAdapterPosition()).getId())));
                    }
                });
            }
        }
    }
}
