/*
 * Lists popular players and offers a player search. fetchPlayers loads a ListResult from a fixed
 * GET address into the players list. The inner adapter reads that list for its rows. Submitting a
 * search opens TransporterAct with the query, and tapping a row opens PlayerProfileAct for that
 * player.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Activity.TransporterAct;
import com.ixveNo.livecricketscore.ModelClasses.Players.ListPlayer;
import com.ixveNo.livecricketscore.ModelClasses.Players.ListResult;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BPlayerFrag extends Fragment {

    RecyclerView recyclerView;
    SearchView searchView;
    PopularPlayersAdapter popularPlayersAdapter;
    Toolbar toolbar;
    LinearLayout llIntro;
    /**
     * The only list shared by the fetch callback, which writes it, and the adapter, which reads
     * it. It is cleared and refilled in place so the adapter keeps the same reference.
     */
    List<ListPlayer> players = new ArrayList<>();

    public BPlayerFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_browse_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The adapter is created and attached before fetchPlayers so the response callback has an
        // adapter to notify.
        popularPlayersAdapter = new PopularPlayersAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(popularPlayersAdapter);

        fetchPlayers();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView also run its default action after the activity
                // is started.
                startActivity(new Intent(getContext(), TransporterAct.class).putExtra("keyword", query));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; only a submitted query starts a search.
                return false;
            }
        });
    }

    private void fetchPlayers() {


        AndroidNetworking.get(Constant.getPopularPlayer)
                .build().getAsObject(ListResult.class, new ParsedRequestListener<ListResult>() {
            @Override
            public void onResponse(ListResult result) {
                // Clearing first keeps a repeated fetch from duplicating rows.
                players.clear();
                // The intro is shown by default and hidden when the result, its popular list or
                // that list's contents are missing.
                llIntro.setVisibility(View.VISIBLE);
                if (result != null && result.getPopular() != null && result.getPopular().size() > 0)
                    players.addAll(result.getPopular());
                else llIntro.setVisibility(View.GONE);

                popularPlayersAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(ANError anError) {

                // On failure the list keeps its previous contents; only the intro is hidden.
                llIntro.setVisibility(View.GONE);

            }
        });
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rvPopularPlayers);
        llIntro = view.findViewById(R.id.llIntro);
        searchView = view.findViewById(R.id.svPlayer);
        // The casts require the host to be an AppCompatActivity, otherwise a ClassCastException is
        // thrown. The toolbar becomes its action bar titled "Player".
        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Player");
    }

    class PopularPlayersAdapter extends RecyclerView.Adapter<PopularPlayersAdapter.PlayerViewHolder> {


        @NonNull
        @Override
        public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses item_player_list_result, inflated against the parent without
            // attaching.
            return new PlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_player_list_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {

            ListPlayer player = players.get(position);

            holder.tvPlayer.setText(player.getFullName());
            holder.tvTeam.setText(player.getTeamName());


            // The team flag has no placeholder, while the profile face below falls back to a grey
            // colour both while loading and on failure.
            Picasso.get().load(Common.getTeamFlag(getContext(),player.getTeamId())).into(holder.ivTeam);

            Picasso.get().load(Common.getProfileFace(getContext(), player.getId())).placeholder(R.color.grey_500).error(R.color.grey_500).into(holder.ivPlayer);

        }

        @Override
        public int getItemCount() {
            // The count follows players directly, so it changes only after notifyDataSetChanged
            // runs in the fetch callback.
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

                // The listener is set once per holder, and the position is read at click time
                // rather than bind time. After the list is refilled, a tap therefore refers to the
                // row's current player.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns NO_POSITION (-1) during layout changes
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        Intent intent = new Intent(getActivity(), PlayerProfileAct.class);
                        intent.putExtra("title", players.get(getAdapterPosition()).getFullName());
                        // The id sent here is the same one used above to load the profile face.
                        intent.putExtra("playerId", players.get(getAdapterPosition()).getId());
                        startActivity(intent);
                    }
                });
            }
        }
    }


}
