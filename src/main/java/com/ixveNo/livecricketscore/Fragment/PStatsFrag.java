/*
 * Shows a six-column player statistics table for one match format. onCreateView decodes the
 * fragment arguments (a JSON-encoded TypeStats, a series id and a format string), and
 * onViewCreated sets up the RecyclerView and then calls updateViews. updateViews fills the shared
 * objects list with one Header followed by PlayerStats rows, and the inner adapter renders that
 * same list. Tapping a row opens PlayerProfileAct for that player. The arguments must be read
 * before updateViews runs, because it dereferences typeStats and format.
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

import com.google.gson.Gson;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.ModelClasses.Stastics.Header;
import com.ixveNo.livecricketscore.ModelClasses.Stastics.PlayerStats;
import com.ixveNo.livecricketscore.ModelClasses.Stastics.TypeStats;
import com.ixveNo.livecricketscore.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PStatsFrag extends Fragment {

    RecyclerView recyclerView;
    PlayerAdapter playerAdapter;
    TypeStats typeStats;
    String seriesId;
    String format;

    /**
     * Mixed list shared by updateViews and PlayerAdapter: after updateViews, index 0 holds the
     * Header and every later index holds a PlayerStats, and the adapter picks the view type by
     * checking each element's class.
     */
    ArrayList<Object> objects = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without arguments, typeStats and format stay null, yet updateViews needs both, so this
        // fragment has to be created with at least the "typeStats" and "format" arguments.
        if (getArguments() != null) {
            // The stats travel as a JSON string in the Bundle, and Gson rebuilds the TypeStats
            // object from it.
            typeStats = new Gson().fromJson(getArguments().getString("typeStats"), TypeStats.class);
            seriesId = getArguments().getString("seriesId");
            format = getArguments().getString("format");
        }
        return inflater.inflate(R.layout.fragment_playerstats, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The adapter is attached before updateViews so that the notifyDataSetChanged call at the
        // end of updateViews has an adapter to refresh.
        playerAdapter = new PlayerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(playerAdapter);
        updateViews();
    }

    private void updateViews() {
        // Clearing first means a repeated call rebuilds the table instead of appending a second
        // header and duplicate rows.
        objects.clear();

        // getHeader holds the display labels and getFeedHeader holds the matching JSON key for
        // each column, both comma-separated and read by position. Each needs at least six entries,
        // or the indexing below throws ArrayIndexOutOfBoundsException. For example, with a feed
        // header of "a,b,c,d,e,f", column 3 of every row reads key "c".
        String[] headerCols = typeStats.getHeader().split(",");
        String[] feedHeaderCols = typeStats.getFeedHeader().split(",");
        // Create and add header instance
        Header header = new Header();
        header.setCol1(headerCols[0]);
        header.setCol2(headerCols[1]);
        header.setCol3(headerCols[2]);
        header.setCol4(headerCols[3]);
        header.setCol5(headerCols[4]);
        header.setCol6(headerCols[5]);
        objects.add(header);

        // The match is case-insensitive, so "TEST" or "Odi" also select a list. Any other value
        // leaves the table with only the header row.
        if (format.equalsIgnoreCase("test")) {

            for (int i = 0; i < typeStats.getTest().size(); i++) {
                PlayerStats playerStats = new PlayerStats();
                try {
                    // Each entry is serialised back to JSON with Gson and parsed as a JSONObject,
                    // so a column can be looked up by the key name from the feed header at runtime
                    // instead of through a fixed getter.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getTest().get(i)));
                    // A key that is absent from the entry leaves that column unset on the
                    // PlayerStats rather than failing the row.
                    if (jsonObject.has(feedHeaderCols[0]))
                        playerStats.setCol1(jsonObject.getString(feedHeaderCols[0]));
                    if (jsonObject.has(feedHeaderCols[1]))
                        playerStats.setCol2(jsonObject.getString(feedHeaderCols[1]));

                    if (jsonObject.has(feedHeaderCols[2]))
                        playerStats.setCol3(jsonObject.getString(feedHeaderCols[2]));
                    if (jsonObject.has(feedHeaderCols[3]))
                        playerStats.setCol4(jsonObject.getString(feedHeaderCols[3]));
                    if (jsonObject.has(feedHeaderCols[4]))
                        playerStats.setCol5(jsonObject.getString(feedHeaderCols[4]));
                    if (jsonObject.has(feedHeaderCols[5]))
                        playerStats.setCol6(jsonObject.getString(feedHeaderCols[5]));
                    // "Id" is read without a has() check, so an entry lacking it throws
                    // JSONException before the add below, and that player is left out of the
                    // table.
                    playerStats.setId(jsonObject.getString("Id"));

                    objects.add(playerStats);
                } catch (JSONException e) {
                    // A failing entry is only logged, and the loop goes on with the next one.
                    e.printStackTrace();
                }
            }

        } else if (format.equalsIgnoreCase("t20")) {

            // Same column mapping as the Test branch, applied to the T20 list.
            for (int i = 0; i < typeStats.getT20().size(); i++) {
                PlayerStats playerStats = new PlayerStats();
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getT20().get(i)));
                    if (jsonObject.has(feedHeaderCols[0]))
                        playerStats.setCol1(jsonObject.getString(feedHeaderCols[0]));
                    if (jsonObject.has(feedHeaderCols[1]))
                        playerStats.setCol2(jsonObject.getString(feedHeaderCols[1]));
                    if (jsonObject.has(feedHeaderCols[2]))
                        playerStats.setCol3(jsonObject.getString(feedHeaderCols[2]));
                    if (jsonObject.has(feedHeaderCols[3]))
                        playerStats.setCol4(jsonObject.getString(feedHeaderCols[3]));
                    if (jsonObject.has(feedHeaderCols[4]))
                        playerStats.setCol5(jsonObject.getString(feedHeaderCols[4]));
                    if (jsonObject.has(feedHeaderCols[5]))
                        playerStats.setCol6(jsonObject.getString(feedHeaderCols[5]));

                    playerStats.setId(jsonObject.getString("Id"));
                    objects.add(playerStats);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (format.equalsIgnoreCase("odi")) {

            // Same column mapping again, applied to the ODI list.
            for (int i = 0; i < typeStats.getOdi().size(); i++) {
                PlayerStats playerStats = new PlayerStats();
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(typeStats.getOdi().get(i)));
                    if (jsonObject.has(feedHeaderCols[0]))
                        playerStats.setCol1(jsonObject.getString(feedHeaderCols[0]));
                    if (jsonObject.has(feedHeaderCols[1]))
                        playerStats.setCol2(jsonObject.getString(feedHeaderCols[1]));
                    if (jsonObject.has(feedHeaderCols[2]))
                        playerStats.setCol3(jsonObject.getString(feedHeaderCols[2]));
                    if (jsonObject.has(feedHeaderCols[3]))
                        playerStats.setCol4(jsonObject.getString(feedHeaderCols[3]));
                    if (jsonObject.has(feedHeaderCols[4]))
                        playerStats.setCol5(jsonObject.getString(feedHeaderCols[4]));
                    if (jsonObject.has(feedHeaderCols[5]))
                        playerStats.setCol6(jsonObject.getString(feedHeaderCols[5]));
                    playerStats.setId(jsonObject.getString("Id"));
                    objects.add(playerStats);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        // The whole list may have been replaced, so the adapter refreshes every position rather
        // than individual items.
        playerAdapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }


    /**
     * Inner class so it can read the fragment's objects list and call getContext, getActivity and
     * startActivity directly.
     */
    class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and compared in onCreateViewHolder and
         * onBindViewHolder.
         */
        int ITEM_HEADER = 0;
        int ITEM_VIEW = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than ITEM_HEADER gets the player row layout.
            if (viewType == ITEM_HEADER) {
                return new HeaderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_header_stats, parent, false));
            } else {
                return new PlayerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_stats, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only a Header element maps to ITEM_HEADER, which in the list built by updateViews is
            // position 0.
            if (objects.get(position) instanceof Header)
                return ITEM_HEADER;
            else
                return ITEM_VIEW;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The casts below depend on getItemViewType having classified this position by the
            // element's class, so the holder type and the element type always agree.
            if (holder.getItemViewType() == ITEM_HEADER) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                Header header = (Header) objects.get(position);
                headerHolder.tvCol1.setText(header.getCol1());
                headerHolder.tvCol2.setText(header.getCol2());
                headerHolder.tvCol3.setText(header.getCol3());
                headerHolder.tvCol4.setText(header.getCol4());
                headerHolder.tvCol5.setText(header.getCol5());
                headerHolder.tvCol6.setText(header.getCol6());

            } else {
                PlayerHolder playerHolder = (PlayerHolder) holder;
                PlayerStats playerStats = (PlayerStats) objects.get(position);
                playerHolder.tvCol1.setText(playerStats.getCol1());
                playerHolder.tvCol2.setText(playerStats.getCol2());
                playerHolder.tvCol3.setText(playerStats.getCol3());
                playerHolder.tvCol4.setText(playerStats.getCol4());
                playerHolder.tvCol5.setText(playerStats.getCol5());
                playerHolder.tvCol6.setText(playerStats.getCol6());
                // The listener is set on every bind, so a recycled holder drops the listener of
                // its previous row, and the captured playerStats is the one bound at this
                // position.
                playerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first column's value becomes the screen title, and the id read from
                        // "Id" identifies the player.
                        startActivity(new Intent(getActivity(), PlayerProfileAct.class)
                                .putExtra("title", playerStats.getCol1())
                                .putExtra("playerId", playerStats.getId()));
                    }
                });


            }


        }

        @Override
        public int getItemCount() {
            // The count includes the header row, so n parsed players give n + 1 items.
            return objects.size();
        }

        /**
         * Both holders look up the same six view ids, each inside its own layout.
         */
        class PlayerHolder extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5, tvCol6;

            public PlayerHolder(@NonNull View view) {
                super(view);
                tvCol1 = view.findViewById(R.id.tvCol1);
                tvCol2 = view.findViewById(R.id.tvCol2);
                tvCol3 = view.findViewById(R.id.tvCol3);
                tvCol4 = view.findViewById(R.id.tvCol4);
                tvCol5 = view.findViewById(R.id.tvCol5);
                tvCol6 = view.findViewById(R.id.tvCol6);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5, tvCol6;

            public HeaderHolder(@NonNull View view) {
                super(view);
                tvCol1 = view.findViewById(R.id.tvCol1);
                tvCol2 = view.findViewById(R.id.tvCol2);
                tvCol3 = view.findViewById(R.id.tvCol3);
                tvCol4 = view.findViewById(R.id.tvCol4);
                tvCol5 = view.findViewById(R.id.tvCol5);
                tvCol6 = view.findViewById(R.id.tvCol6);
            }
        }


    }
}
