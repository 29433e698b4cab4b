/*
 * Shows the players of one team in one series in a swipe-to-refresh list and opens a player's
 * profile on tap. The seriesId and teamId from the arguments build the request URL through
 * Common.getSeriesTeamSquad. fetchPlayers sends the request and parses the body as a list of
 * Players. squadResponce replaces the contents of the shared players list and notifies
 * SquadAdapter, which binds the name, role and face image from that list. The first load and every
 * swipe both go through fetchPlayers.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Players;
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

public class SquadFrag extends Fragment {
    String teamId;
    String seriesId;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by the response listener, which clears and refills it, and SquadAdapter, which reads
     * it to bind and to handle clicks.
     */
    List<Players> players = new ArrayList<>();
    RecyclerView rvSquad;
    SquadAdapter squadAdapter;
    public TextView tvMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null; a missing key only leaves that id null.
        seriesId = getArguments().getString("seriesId");
        teamId = getArguments().getString("teamId");
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        rvSquad.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before fetchPlayers so the listener has something to notify.
        squadAdapter = new SquadAdapter();
        rvSquad.setAdapter(squadAdapter);
        fetchPlayers();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayers();
            }
        });
    }

    /**
     * Hides tvMessage so an earlier error or empty-list text does not stay over a new load.
     */
    public void fetchPlayers() {
        swipeRefreshLayout.setRefreshing(true);
        tvMessage.setVisibility(View.GONE);
        AndroidNetworking.get(Common.getSeriesTeamSquad(getContext(), seriesId, teamId))
                .build().getAsObjectList(Players.class, new squadResponce());
    }

    private void initViews(View view) {
        rvSquad = view.findViewById(R.id.rvSquad);
        tvMessage = view.findViewById(R.id.tvMessage);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    class squadResponce implements ParsedRequestListener<List<Players>> {
        @Override
        public void onResponse(List<Players> response) {
            // Clears first, so an empty response shows no rows together with "No data found!".
            players.clear();
            swipeRefreshLayout.setRefreshing(false);
            if (response.size() > 0) {
                tvMessage.setVisibility(View.GONE);
                players.addAll(response);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("No data found!");
            }
            squadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ANError anError) {
            // players is left as it was on error, so rows from an earlier load stay visible under
            // the message.
            swipeRefreshLayout.setRefreshing(false);
            tvMessage.setVisibility(View.VISIBLE);
            // A cause whose own cause is an IOException, or one of the listed subclasses, gives
            // the connection text; anything else, including a null cause, gives the generic text.
            if (anError.getCause() != null && (anError.getCause().getCause() instanceof IOException ||
                    anError.getCause().getCause() instanceof ConnectException ||
                    anError.getCause().getCause() instanceof SocketTimeoutException ||
                    anError.getCause().getCause() instanceof UnknownHostException)) {
                tvMessage.setText("No internet connection");
            } else {
                tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        }
    }

    class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent's context, so it does not depend on the fragment's own
            // context.
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_squad_player, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ((MyViewHolder) holder).tvPlayer.setText(players.get(position).getF_name());
            ((MyViewHolder) holder).tvRole.setText(players.get(position).getRole());
            // The face URL comes from the player id through Common.getProfileFace, and ic_player
            // is shown while the image loads.
            Picasso.get()
                    .load(Common.getProfileFace(getContext(), players.get(position).getId()))
                    .placeholder(getContext().getResources().getDrawable(R.drawable.ic_player))
                    .into(((MyViewHolder) holder).ivPlayer);
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView ivPlayer;
            TextView tvPlayer;
            TextView tvRole;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                tvRole = itemView.findViewById(R.id.tvRole);

                // The position is read at click time so the intent carries the player the row
                // currently shows; the title extra uses the getF_name value shown in tvPlayer.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PlayerProfileAct.class)
                                .putExtra("title", players.get(getAdapterPosition()).getF_name())
                                .putExtra("playerId", players.get(getAdapterPosition()).getId()));
                    }
                });
            }
        }
    }
}
