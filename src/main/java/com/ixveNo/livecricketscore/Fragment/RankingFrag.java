/*
 * Shows one cricket ranking table, picked by the "selection" argument, in a RecyclerView with
 * Test, ODI and T20 radio buttons and pull-to-refresh. A single GET request parses the whole
 * Ranking into the shared rank field. updateView then copies the list for the current selection
 * and format into objectList, which both inner adapters read directly, so each change to it must
 * be followed by a notify call on the adapter in use. Format changes and refreshes go back to the
 * network only while rank is still null; after that they rebuild objectList from the stored
 * response.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerCurrentRanks;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerRank;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Ranking;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Team;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.TeamCurrentRanks;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class RankingFrag extends Fragment
{
    RecyclerView recyclerView;
    PlayerAdapter playerAdapter;
    TeamRankingAdapter teamRankingAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RadioButton rbOdi, rbT20, rbTest;
    RadioGroup rgFormat;

    TextView tvMessage;

    /**
     * Rows shared by both adapters: PlayerCurrentRanks or TeamCurrentRanks entries plus one header
     * object at index 0 whenever a list is shown. It is cleared and refilled by fetchRanking, its
     * callbacks and updateView.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Last successful response, holding every format and every list type; it is null until the
     * first response arrives, and updateView dereferences it without a check, so updateView must
     * not run before then.
     */
    Ranking rank;
    /**
     * When true, request errors are reported with a toast; when false they are written into
     * tvMessage instead.
     */
    boolean contentLoaded = false;

    /**
     * Picks the table: 0, 1 and 2 select the batting, bowling and all-rounder player lists, 3 the
     * team list. It also decides which adapter onViewCreated creates.
     */
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getArguments() must carry a Bundle with the "selection" int; without one this line
        // throws a NullPointerException.
        position = getArguments().getInt("selection");
        View view = inflater.inflate(R.layout.fragment_ranking,container,false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only one adapter is created per instance and the other field stays null, which is why
        // fetchRanking null-checks both while updateView uses the one that matches position.
        if(position==3)
        {
            teamRankingAdapter = new TeamRankingAdapter();
            recyclerView.setAdapter(teamRankingAdapter);
        }
        else
        {
            playerAdapter = new PlayerAdapter();
            recyclerView.setAdapter(playerAdapter);
        }

        // The first load passes TEST, matching the Test button that setListeners checks right
        // after.
        fetchRanking(Constant.TEST);

        setListeners(view);
    }

    private void setListeners(View view)
    {
        // Checked before the listener below is attached, so setting this default does not fire
        // onCheckedChanged and start a second request.
        rbTest.setChecked(true);


        // Once rank holds a response, switching format only re-slices it; before that, a new
        // request is made. Example: tapping ODI with rank set calls updateView(Constant.ODI) and
        // makes no network call.
        rgFormat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

               if(checkedId==R.id.rbTest)
               {
                   if(rank!=null)
                       updateView(Constant.TEST);
                   else
                       fetchRanking(Constant.TEST);
               }
               else if(checkedId==R.id.rbOdi)
               {
                   if(rank!=null)
                      updateView(Constant.ODI);
                   else
                       fetchRanking(Constant.ODI);
               }
               else if(checkedId==R.id.rbT20)
               {
                   if(rank!=null)
                       updateView(Constant.T20);
                   else
                       fetchRanking(Constant.T20);
               }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // Reads the checked button instead of keeping a separate format field, so the
                // refresh follows whatever the user picked. With rank already set, a pull redraws
                // the stored data without downloading again, and updateView stops the spinner.
                int format = rgFormat.getCheckedRadioButtonId();

                if(format==R.id.rbTest)
                {
                    if(rank!=null)
                        updateView(Constant.TEST);
                    else
                        fetchRanking(Constant.TEST);
                }
                else if(format==R.id.rbOdi)
                {
                    if(rank!=null)
                        updateView(Constant.ODI);
                    else
                        fetchRanking(Constant.ODI);
                }
                else if(format==R.id.rbT20)
                {
                    if(rank!=null)
                        updateView(Constant.T20);
                    else
                        fetchRanking(Constant.T20);
                }
            }
        });
    }

    /**
     * Downloads the full ranking set and then shows the checked format. The response holds every
     * format, so one successful fetch serves all later format changes.
     */
    public void fetchRanking(final int format)
    {
        // Hides any earlier error text and empties the list, then notifies whichever adapter
        // exists so the old rows vanish while the request runs.
        tvMessage.setVisibility(View.GONE);
        objectList.clear();

        if(playerAdapter!=null)
            playerAdapter.notifyDataSetChanged();

        if(teamRankingAdapter!=null)
            teamRankingAdapter.notifyDataSetChanged();

        // The spinner is turned off again in both onResponse and onError.
        swipeRefreshLayout.setRefreshing(true);

        // The JSON reply is parsed straight into a Ranking object by the networking library and
        // handed to onResponse; any failure, including a parse failure, goes to onError.
        AndroidNetworking.get(Common.getRanking(getContext()))
                .build()
                .getAsObject(Ranking.class, new ParsedRequestListener<Ranking>() {
                    @Override
                    public void onResponse(Ranking response)
                    {
                        tvMessage.setVisibility(View.GONE);
                        objectList.clear();

                        swipeRefreshLayout.setRefreshing(false);
                        // Storing the response here is what makes later radio and refresh events
                        // call updateView instead of fetching.
                        rank = response;

                        // The button checked when the response arrives decides the format, so a
                        // choice restored or made while the request ran is kept.
                        int checked = rgFormat.getCheckedRadioButtonId();
                        updateView(checked==R.id.rbOdi ? Constant.ODI : checked==R.id.rbT20 ? Constant.T20 : Constant.TEST);
                    }

                    @Override
                    public void onError(ANError anError)
                    {
                        anError.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        objectList.clear();

                        // server errors carry no cause
                        Throwable cause = anError.getCause() != null ? anError.getCause().getCause() : null;

                        // Only the cause of the cause is inspected; if either level is missing,
                        // cause is null and the generic "Something went wrong" branch runs.
                        if(cause instanceof IOException ||
                                cause instanceof ConnectException ||
                                cause instanceof SocketTimeoutException ||
                                cause instanceof UnknownHostException)
                        {
                            // Either way objectList has just been cleared; the message tells the
                            // user why the table is empty.
                            if(contentLoaded)
                                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                            else
                            {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText("No internet connection");
                            }
                        }
                        else
                        {
                            if(contentLoaded)
                                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                            else
                            {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText("Something went wrong! \nPlease try after some time");
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds objectList from rank for the given format and the fragment's position, then shows
     * "No ranking found at this moment" when nothing was added. Each branch adds a list only when
     * its format matches and the list is non-null, so a format value other than the three
     * constants leaves the table empty. Any position other than 0 to 3 adds nothing and falls
     * through to the player empty check.
     */
    public void updateView(int format)
    {
        objectList.clear();

        // Calls from the radio or refresh listeners do not pass through onResponse, so the spinner
        // is stopped here as well.
        if(swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

       if(position==0)
       {
          if(format==Constant.ODI && rank.getPlayer().getODI().getBatting().getPlayerCurrentRanks()!=null)
             objectList.addAll(rank.getPlayer().getODI().getBatting().getPlayerCurrentRanks());

          if(format==Constant.TEST && rank.getPlayer().getTEST().getBatting().getPlayerCurrentRanks()!=null)
             objectList.addAll(rank.getPlayer().getTEST().getBatting().getPlayerCurrentRanks());

          if(format==Constant.T20 && rank.getPlayer().getT20().getBatting().getPlayerCurrentRanks()!=null)
             objectList.addAll(rank.getPlayer().getT20().getBatting().getPlayerCurrentRanks());
          // Notified before the header is inserted at the end of this method; the adapter reads
          // objectList.size() directly, so its count includes whatever the list holds when it is
          // next asked.
          playerAdapter.notifyDataSetChanged();
       }
       else if(position==1)
       {
           if(format==Constant.ODI && rank.getPlayer().getODI().getBowling().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getODI().getBowling().getPlayerCurrentRanks());

           if(format==Constant.TEST && rank.getPlayer().getTEST().getBowling().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getTEST().getBowling().getPlayerCurrentRanks());

           if(format==Constant.T20 && rank.getPlayer().getT20().getBowling().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getT20().getBowling().getPlayerCurrentRanks());

           playerAdapter.notifyDataSetChanged();
       }
       else if(position==2)
       {
           if(format==Constant.ODI && rank.getPlayer().getODI().getAllrounder().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getODI().getAllrounder().getPlayerCurrentRanks());

           if(format==Constant.TEST && rank.getPlayer().getTEST().getAllrounder().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getTEST().getAllrounder().getPlayerCurrentRanks());

           if(format==Constant.T20 && rank.getPlayer().getT20().getAllrounder().getPlayerCurrentRanks()!=null)
               objectList.addAll(rank.getPlayer().getT20().getAllrounder().getPlayerCurrentRanks());
           playerAdapter.notifyDataSetChanged();
       }
       else if(position==3)
       {
           // The team list always starts with a placeholder Team, which TeamRankingAdapter shows
           // as its header row because it is not a TeamCurrentRanks; the header alone counts as
           // an empty ranking below.
           objectList.add(new Team());

           if(format==Constant.ODI && rank.getTeam().getODI().getTeamCurrentRanks()!=null)
               objectList.addAll(rank.getTeam().getODI().getTeamCurrentRanks());

           if(format==Constant.T20 && rank.getTeam().getT20().getTeamCurrentRanks()!=null)
               objectList.addAll(rank.getTeam().getT20().getTeamCurrentRanks());

           if(format==Constant.TEST && rank.getTeam().getTEST().getTeamCurrentRanks()!=null)
               objectList.addAll(rank.getTeam().getTEST().getTeamCurrentRanks());

           teamRankingAdapter.notifyDataSetChanged();
       }


       // Emptiness is judged through getItemCount, which is objectList's size: the team list
       // counts as empty at 1 because of the Team placeholder, the player list at 0 because its
       // header has not been added yet.
       if(position==3)
       {
           if(teamRankingAdapter.getItemCount()==1)
           {
               tvMessage.setVisibility(View.VISIBLE);
               tvMessage.setText("No ranking found at this moment");
           }
           else
             tvMessage.setVisibility(View.GONE);
       }
       else
       {
           if(playerAdapter.getItemCount()==0)
           {
               tvMessage.setVisibility(View.VISIBLE);
               tvMessage.setText("No ranking found at this moment");
           }
           else
           {
               // PlayerAdapter treats any object that is not a PlayerCurrentRanks as its header,
               // so this PlayerRank is drawn as the first row. Example: 10 ranks give 11 rows,
               // with row 0 the header and rows 1 to 10 the players.
               objectList.add(0,new PlayerRank());
               tvMessage.setVisibility(View.GONE);
           }
       }
    }


    /**
     * Must run before anything touches the view fields; onViewCreated calls it first, ahead of
     * setting up the RecyclerView and listeners.
     */
    private void initViews(View view)
    {
        tvMessage = view.findViewById(R.id.tvMessage);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rgFormat = view.findViewById(R.id.rgFormat);
        rbOdi = view.findViewById(R.id.rbOdi);
        rbTest = view.findViewById(R.id.rbTest);
        rbT20 = view.findViewById(R.id.rbT20);
    }

    /**
     * Draws objectList for positions 0 to 2: each PlayerCurrentRanks becomes a player row and any
     * other object becomes the static header from item_rank_player_header.
     */
    class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * View type values returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        final int ITEM_HEADER = 0, ITEM_PLAYER = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Any view type other than ITEM_PLAYER gets the header layout.
            if(viewType==ITEM_PLAYER)
                return new PlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_player,parent,false));
            else
            return new PlayerHeaderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_player_header,parent,false));
        }

        @Override
        public int getItemViewType(int position)
        {
            if(objectList.get(position) instanceof PlayerCurrentRanks)
                return ITEM_PLAYER;
            else
                return ITEM_HEADER;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // The holder's type was produced by getItemViewType for this same position, so the
            // casts below match the object stored in objectList.
            switch (holder.getItemViewType())
            {
                case ITEM_PLAYER:
                    PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
                    final PlayerCurrentRanks playerRank = (PlayerCurrentRanks) objectList.get(position);

                    playerHolder.tvPlayer.setText(playerRank.getName());
                    playerHolder.tvTeam.setText(playerRank.getCountry());
                    // Rating and rank are turned into text with String.valueOf.
                    playerHolder.tvPoints.setText(String.valueOf(playerRank.getCurrentRating()));
                    playerHolder.tvRank.setText(String.valueOf(playerRank.getCurrentRank()));

                    // The trend is compared ignoring case; anything other than "up" or "down"
                    // hides the arrow with INVISIBLE, which keeps its layout space.
                    if(playerRank.getTrend().equalsIgnoreCase("up"))
                    {
                        playerHolder.ivTrend.setVisibility(View.VISIBLE);
                        playerHolder.ivTrend.setImageResource(R.drawable.ic_key_arrow_up_green_24dp);
                    }
                    else if(playerRank.getTrend().equalsIgnoreCase("down"))
                    {
                        playerHolder.ivTrend.setVisibility(View.VISIBLE);
                        playerHolder.ivTrend.setImageResource(R.drawable.ic_key_arrow_down_red_24dp);
                    }
                    else
                        playerHolder.ivTrend.setVisibility(View.INVISIBLE);

                    // The face image URL is built from the player id; the grey color is shown
                    // while it loads and stays if the load fails.
                    Picasso.get()
                           .load(Common.getProfileFace(getContext(),String.valueOf(playerRank.getId())))
                           .placeholder(R.color.grey_500).error(R.color.grey_500)
                           .into(playerHolder.ivPlayer);

                    // The listener captures this row's playerRank and opens PlayerProfileAct with
                    // the name under "title" and the id, as a string, under "playerId".
                    playerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            startActivity(new Intent(getActivity(), PlayerProfileAct.class)
                                    .putExtra("title",playerRank.getName())
                                    .putExtra("playerId",String.valueOf(playerRank.getId())));
                        }
                    });

                    break;
                // Header rows take their whole content from the layout, so nothing is bound.
                case ITEM_HEADER:



                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the header row.
            return objectList.size();
        }

        class PlayerHeaderHolder extends RecyclerView.ViewHolder
        {

            public PlayerHeaderHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        class PlayerViewHolder extends RecyclerView.ViewHolder
        {
            TextView tvPlayer,tvRank,tvPoints,tvTeam;
            CircleImageView ivPlayer;
            ImageView ivTrend;

            public PlayerViewHolder(@NonNull View itemView) {
                super(itemView);

                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                tvRank = itemView.findViewById(R.id.tvRank);
                tvPoints = itemView.findViewById(R.id.tvPoints);
                tvTeam = itemView.findViewById(R.id.tvTeam);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
                ivTrend = itemView.findViewById(R.id.ivTrend);
            }
        }
    }

    /**
     * Draws objectList for position 3: each TeamCurrentRanks becomes a team row, and any other
     * object, such as the Team placeholder updateView adds first, becomes the header from
     * item_rank_team_header.
     */
    class TeamRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        final int ITEM_HEADER = 0, ITEM_TEAM = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            if(viewType==ITEM_TEAM)
                return new TeamViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_team,parent,false));
            else
            return new TeamHeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank_team_header,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // The holder's type comes from getItemViewType for this position, so the
            // TeamCurrentRanks cast is reached only for team rows.
            switch (holder.getItemViewType())
            {
                case ITEM_HEADER:
                    break;

                case ITEM_TEAM:
                        TeamCurrentRanks teamRank = (TeamCurrentRanks) objectList.get(position);
                        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;

                        // Matches are formatted with %s, so whatever value getMatches returns is
                        // printed as text, for example "Matches: 5".
                        teamViewHolder.tvMatch.setText(String.format("Matches: %s",teamRank.getMatches()));
                        teamViewHolder.tvRatings.setText(teamRank.getCurrentRating());
                        teamViewHolder.tvPoints.setText(teamRank.getCurrentPoints());
                        teamViewHolder.tvTeam.setText(teamRank.getName());
                        teamViewHolder.tvRank.setText(teamRank.getCurrentRank());

                    // The flag URL is built from the team id, with the grey color shown while
                    // loading and kept on failure.
                    Picasso.get()
                           .load(Common.getTeamFlag(getContext(),teamRank.getId()))
                           .placeholder(R.color.grey_500)
                           .error(R.color.grey_500).into(teamViewHolder.ivTeam);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // The row type depends only on the object's class, which is why updateView can mark
            // the header with a plain Team instance.
            if(objectList.get(position) instanceof TeamCurrentRanks)
                return ITEM_TEAM;
            else
                return ITEM_HEADER;
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder header, so a loaded team list has at least one
            // row.
            return objectList.size();
        }

        class TeamViewHolder extends RecyclerView.ViewHolder
        {
            TextView tvMatch,tvTeam,tvRatings,tvPoints,tvRank;
            CircleImageView ivTeam;

            public TeamViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTeam = itemView.findViewById(R.id.tvTeam);
                tvMatch = itemView.findViewById(R.id.tvMatches);
                tvRatings = itemView.findViewById(R.id.tvRatings);
                tvPoints = itemView.findViewById(R.id.tvPoints);
                tvRank = itemView.findViewById(R.id.tvRank);
                ivTeam = itemView.findViewById(R.id.ivTeam);
            }
        }

        class TeamHeaderViewHolder extends RecyclerView.ViewHolder
        {

            public TeamHeaderViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
