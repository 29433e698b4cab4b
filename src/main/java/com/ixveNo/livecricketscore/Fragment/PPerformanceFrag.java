/*
 * Fetches one player's profile over the network and shows either the batting or the bowling
 * statistics as a table, picked by the "position" argument. onCreateView reads the arguments, and
 * onViewCreated binds the views, starts the banner, attaches the adapter and calls fetchPlayer,
 * which pull-to-refresh also calls. The listener's onResponse rebuilds the shared objectList as
 * one header row plus one row per stat key, looking each key up in the Test, ODI, T20 and IPL stat
 * objects and using "0" when it is missing. The adapter reads objectList directly and picks a
 * layout from each element's class.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.PlayerPerformance;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.header.PlayerPerformanceHeader;
import com.ixveNo.livecricketscore.MyApplication;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PPerformanceFrag extends Fragment {

    /**
     * Shared by the response listener, which fills it, and the adapter, which renders it. It holds
     * one PlayerPerformanceHeader first, followed by PlayerPerformance rows.
     */
    List<Object> objectList = new ArrayList<>();
    PerformanceAdapter performanceAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvMessage;
    FrameLayout flBanner;
    String playerId;

    /**
     * 1 selects batting and 2 selects bowling in onResponse. Any other value leaves the list empty
     * after it is cleared, with no message shown.
     */
    int position=1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, playerId stays null and position keeps its default of 1. If arguments
        // exist but lack "position", Bundle.getInt returns 0, so neither section is built.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            position = getArguments().getInt("position");
        }
        // The inflated layout must contain every id that initViews looks up, or those fields stay
        // null.
        return inflater.inflate(R.layout.fragment_player_profile,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Has to run first, because the banner, adapter and fetch calls below all use the views it
        // assigns.
        initViews(view);

        MyApplication.startAppBannerAd(getActivity(),flBanner);

        // The adapter is attached before the first fetch so that the notifyDataSetChanged calls in
        // the listener reach a bound RecyclerView.
        performanceAdapter = new PerformanceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(performanceAdapter);

        // Initial load. The refresh listener below reuses the same method, so a pull repeats the
        // full request and rebuild.
        fetchPlayer();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayer();
            }
        });
    }

    /**
     * Hides any earlier message, shows the spinner, and issues a GET to the URL that
     * Common.getPlayerProfile builds from playerId. The body is parsed into PlayerInfoModel and
     * handed to a fresh listener. Each call makes its own listener, so overlapping refreshes each
     * clear and rebuild objectList when they answer.
     */
    public void fetchPlayer() {
        tvMessage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(Common.getPlayerProfile(getContext(),playerId))
                .build()
                .getAsObject(PlayerInfoModel.class, new ParseRequestLister());
    }

    /**
     * Converts the parsed model into table rows for the selected section, or shows a text message
     * when the data is absent or the request fails.
     */
    class ParseRequestLister implements ParsedRequestListener<PlayerInfoModel> {

        @Override
        public void onResponse(PlayerInfoModel response) {
            // The spinner stops and the list is cleared before any rows are built, so a refresh
            // replaces the rows instead of appending to them.
            swipeRefreshLayout.setRefreshing(false);
            objectList.clear();

            if (position == 1)
            {
                if (response.getBatting() != null)
                {
                    try {
                        // The header's columns 2 to 5 follow the same order as the per-row lookups
                        // below: Test, ODI, T20, IPL.
                        PlayerPerformanceHeader performanceHeader = new PlayerPerformanceHeader();
                        performanceHeader.setCol1("Batting");
                        performanceHeader.setCol2("TEST");
                        performanceHeader.setCol3("ODI");
                        performanceHeader.setCol4("T20");
                        performanceHeader.setCol5("IPL");

                        objectList.add(performanceHeader);

                        // header supplies the JSON keys to look up and title the row labels. Both
                        // are indexed by the same i, so title must be at least as long as header.
                        List<String> header = response.getBatting().getHeader();
                        List<String> title = response.getBatting().getTitle();

                        // The typed model is serialised back to JSON with Gson so that each stat
                        // can be read by a key name taken from header rather than through fixed
                        // getters. Gson leaves out null fields by default, so a null stats object
                        // makes this has() check fail.
                        JSONObject json = new JSONObject(new Gson().toJson(response.getBatting()));
                        if (json.has("stats"))
                        {
                            JSONObject statJson = json.getJSONObject("stats");

                            // Example: with two header keys, where the Test stats hold only the
                            // first key, row one shows that Test value and row two shows "0" in
                            // the Test column. Every other column is resolved the same way.
                            for (int i=0; i<header.size(); i++)
                            {
                                PlayerPerformance playerPerformance = new PlayerPerformance();
                                playerPerformance.setCol1(title.get(i));

                                // A column gets a real value only when the typed getter is
                                // non-null and the JSON copy has both the format object and the
                                // key. Every other case writes "0".
                                if (response.getBatting().getStats()!=null)
                                {
                                    if (response.getBatting().getStats().getTest() != null)
                                    {
                                        if (statJson.has("test"))
                                        {
                                            // JSONObject.getString also returns numeric values as
                                            // their string form, so numbers in the stats show as
                                            // text.
                                            JSONObject jsonTest = statJson.getJSONObject("test");
                                            if (jsonTest.has(header.get(i)))
                                                playerPerformance.setCol2(jsonTest.getString(header.get(i)));
                                            else
                                                playerPerformance.setCol2("0");
                                        }
                                        else
                                            playerPerformance.setCol2("0");
                                    }
                                    else
                                        playerPerformance.setCol2("0");

                                    if (response.getBatting().getStats().getOdi() != null)
                                    {
                                        if (statJson.has("odi"))
                                        {
                                            JSONObject jsonOdi = statJson.getJSONObject("odi");
                                            if (jsonOdi.has(header.get(i)))
                                                playerPerformance.setCol3(jsonOdi.getString(header.get(i)));
                                            else
                                                playerPerformance.setCol3("0");
                                        }
                                        else
                                            playerPerformance.setCol3("0");
                                    }
                                    else
                                        playerPerformance.setCol3("0");

                                    if (response.getBatting().getStats().getT20() != null)
                                    {
                                        if (statJson.has("t20"))
                                        {
                                            JSONObject jsonT20 = statJson.getJSONObject("t20");
                                            if (jsonT20.has(header.get(i)))
                                                playerPerformance.setCol4(jsonT20.getString(header.get(i)));
                                            else
                                                playerPerformance.setCol4("0");
                                        }
                                        else
                                            playerPerformance.setCol4("0");
                                    }
                                    else
                                        playerPerformance.setCol4("0");

                                    if (response.getBatting().getStats().getIpl() != null)
                                    {
                                        if (statJson.has("ipl"))
                                        {
                                            JSONObject jsonIpl = statJson.getJSONObject("ipl");
                                            if (jsonIpl.has(header.get(i)))
                                                playerPerformance.setCol5(jsonIpl.getString(header.get(i)));
                                            else
                                                playerPerformance.setCol5("0");
                                        }
                                        else
                                            playerPerformance.setCol5("0");
                                    }
                                    else
                                        playerPerformance.setCol5("0");
                                }
                                else
                                {
                                    // With no stats object at all, the row keeps its label and
                                    // every format column reads "0".
                                    playerPerformance.setCol2("0");
                                    playerPerformance.setCol3("0");
                                    playerPerformance.setCol4("0");
                                    playerPerformance.setCol5("0");
                                }

                                objectList.add(playerPerformance);
                                // Notifies after each row, and the closing notifyDataSetChanged in
                                // onResponse runs again once the section is done.
                                performanceAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            // Without a "stats" key, one all-zero row is still built per header
                            // entry, so the labels still appear.
                            for (int i=0; i<header.size(); i++)
                            {
                                PlayerPerformance playerPerformance = new PlayerPerformance();
                                playerPerformance.setCol1(title.get(i));
                                playerPerformance.setCol2("0");
                                playerPerformance.setCol3("0");
                                playerPerformance.setCol4("0");
                                playerPerformance.setCol5("0");

                                objectList.add(playerPerformance);
                                performanceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        // If a format value is present but is not a JSON object, the loop stops
                        // here. The header and any rows added so far stay in the list and are
                        // shown by the final notify.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // No batting section at all: objectList was already cleared, so only this
                    // message is visible.
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("No records found");
                }
            }
            else if (position == 2)
            {
                // Mirrors the batting branch, using the bowling section and the label "Bowling".
                if (response.getBowling() != null)
                {
                    try
                    {
                        PlayerPerformanceHeader performanceHeader = new PlayerPerformanceHeader();
                        performanceHeader.setCol1("Bowling");
                        performanceHeader.setCol2("TEST");
                        performanceHeader.setCol3("ODI");
                        performanceHeader.setCol4("T20");
                        performanceHeader.setCol5("IPL");

                        objectList.add(performanceHeader);

                        // As in batting, listTitle must be at least as long as listHeader, because
                        // both are read at index i.
                        List<String> listHeader = response.getBowling().getHeader();
                        List<String> listTitle = response.getBowling().getTitle();

                        JSONObject json = new JSONObject(new Gson().toJson(response.getBowling()));
                        if (json.has("stats"))
                        {
                            JSONObject statJson = json.getJSONObject("stats");

                            for (int i=0; i< listHeader.size(); i++)
                            {
                                PlayerPerformance playerPerformance = new PlayerPerformance();
                                playerPerformance.setCol1(listTitle.get(i));

                                // The same rule applies as for batting: the typed getter, the JSON
                                // format object and the key must all be present, otherwise the
                                // column gets "0".
                                if (response.getBowling().getStats() != null)
                                {
                                    if (response.getBowling().getStats().getTest() != null)
                                    {
                                        if (statJson.has("test"))
                                        {
                                            JSONObject testStat = statJson.getJSONObject("test");
                                            if (testStat.has(listHeader.get(i)))
                                                playerPerformance.setCol2(testStat.getString(listHeader.get(i)));
                                            else
                                                playerPerformance.setCol2("0");
                                        }
                                        else
                                            playerPerformance.setCol2("0");
                                    }
                                    else
                                        playerPerformance.setCol2("0");

                                    if (response.getBowling().getStats().getOdi() != null)
                                    {
                                        if (statJson.has("odi"))
                                        {
                                            JSONObject odiStat = statJson.getJSONObject("odi");
                                            if (odiStat.has(listHeader.get(i)))
                                                playerPerformance.setCol3(odiStat.getString(listHeader.get(i)));
                                            else
                                                playerPerformance.setCol3("0");
                                        }
                                        else
                                            playerPerformance.setCol3("0");
                                    }
                                    else
                                        playerPerformance.setCol3("0");

                                    if (response.getBowling().getStats().getT20() != null)
                                    {
                                        if (statJson.has("t20"))
                                        {
                                            JSONObject t20Stat = statJson.getJSONObject("t20");
                                            if (t20Stat.has(listHeader.get(i)))
                                                playerPerformance.setCol4(t20Stat.getString(listHeader.get(i)));
                                            else
                                                playerPerformance.setCol4("0");
                                        }
                                        else
                                            playerPerformance.setCol4("0");
                                    }
                                    else
                                        playerPerformance.setCol4("0");

                                    if (response.getBowling().getStats().getIpl() != null)
                                    {
                                        if (statJson.has("ipl"))
                                        {
                                            JSONObject iplStat = statJson.getJSONObject("ipl");
                                            if (iplStat.has(listHeader.get(i)))
                                                playerPerformance.setCol5(iplStat.getString(listHeader.get(i)));
                                            else
                                                playerPerformance.setCol5("0");
                                        }
                                        else
                                            playerPerformance.setCol5("0");
                                    }
                                    else
                                        playerPerformance.setCol5("0");

                                }
                                else
                                {
                                    playerPerformance.setCol2("0");
                                    playerPerformance.setCol3("0");
                                    playerPerformance.setCol4("0");
                                    playerPerformance.setCol5("0");
                                }

                                // Each row is added and notified immediately.
                                objectList.add(playerPerformance);
                                performanceAdapter.notifyDataSetChanged();

                            }
                            // Ends onResponse after the rows built from stats, skipping the lines
                            // that follow and the final notify. The per-row notifications have
                            // already refreshed the list, and the message was hidden in
                            // fetchPlayer.
                            return;
                        }
                        else
                        {
                            for (int i=0; i< listHeader.size(); i++)
                            {
                                PlayerPerformance playerPerformance = new PlayerPerformance();
                                playerPerformance.setCol1(listTitle.get(i));
                                playerPerformance.setCol2("0");
                                playerPerformance.setCol3("0");
                                playerPerformance.setCol4("0");
                                playerPerformance.setCol5("0");

                                objectList.add(playerPerformance);
                                performanceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // Reached only after the all-zero loop or a JSONException. Both are repeated
                    // here even though the start of onResponse and fetchPlayer already set them.
                    swipeRefreshLayout.setRefreshing(false);
                    tvMessage.setVisibility(View.GONE);
                }
                else
                {
                    // No bowling section: the list was cleared above, and the final notify removes
                    // the old rows from the screen.
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("No records found");
                }
            }
            // Runs for every branch that does not return early, including an unknown position, so
            // a cleared list is also redrawn as empty.
            performanceAdapter.notifyDataSetChanged();
        }

        /**
         * Shows a message but leaves objectList unchanged, so rows from an earlier successful load
         * stay visible beneath it.
         */
        @Override
        public void onError(ANError anError) {
            // exception occurred
            tvMessage.setVisibility(View.VISIBLE);

            // Only the cause of the cause is examined. ConnectException, SocketTimeoutException
            // and UnknownHostException are all IOExceptions, so any I/O failure at that depth
            // shows the connection message. An error without a cause, or with a differently
            // wrapped one, falls through to "No records found".
            if (anError.getCause() != null &&
                    (anError.getCause().getCause() instanceof IOException ||
                    anError.getCause().getCause() instanceof ConnectException ||
                    anError.getCause().getCause() instanceof SocketTimeoutException ||
                    anError.getCause().getCause() instanceof UnknownHostException))
            {
                tvMessage.setText("No internet connection");
            }
            else
            {
                tvMessage.setText("No records found");
            }

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Renders objectList with two row types that share one holder class and differ only in layout.
     */
    class PerformanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType and compared in onCreateViewHolder and
         * onBindViewHolder.
         */
        final int HEADER = 0;
        final int VIEW = 1;

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both layouts are bound through PerformanceViewHolder, so both must define tvTitle,
            // tvTest, tvOdi, tvT20 and tvIpl.
            if (viewType == HEADER)
                return new PerformanceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header_performance, parent, false));
            else
                return new PerformanceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_profile_performance, parent, false));
        }

        /**
         * Any element that is not a PlayerPerformanceHeader counts as a data row and is later cast
         * to PlayerPerformance, so the list must hold only these two types.
         */
        public int getItemViewType(int position) {
            if (objectList.get(position) instanceof PlayerPerformanceHeader)
                return HEADER;
            else
                return VIEW;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Header and data rows fill the same five text views; the only difference is the model
            // class each is read from.
            if (holder.getItemViewType()==HEADER) {
                PlayerPerformanceHeader header = (PlayerPerformanceHeader) objectList.get(position);

                PerformanceViewHolder performanceViewHolder = (PerformanceViewHolder) holder;
                performanceViewHolder.tvTitle.setText(header.getCol1());
                performanceViewHolder.tvTest.setText(header.getCol2());
                performanceViewHolder.tvOdi.setText(header.getCol3());
                performanceViewHolder.tvT20.setText(header.getCol4());
                performanceViewHolder.tvIpl.setText(header.getCol5());

            } else if (holder.getItemViewType() == VIEW) {

                PlayerPerformance performance = (PlayerPerformance) objectList.get(position);
                PerformanceViewHolder performanceViewHolder = (PerformanceViewHolder) holder;
                performanceViewHolder.tvTitle.setText(performance.getCol1());
                performanceViewHolder.tvTest.setText(performance.getCol2());
                performanceViewHolder.tvOdi.setText(performance.getCol3());
                performanceViewHolder.tvT20.setText(performance.getCol4());
                performanceViewHolder.tvIpl.setText(performance.getCol5());

            }

        }

        @Override
        public int getItemCount() {
            // Both branches return the list size, so an empty list gives 0 rows.
            if (objectList.size() != 0)
                return objectList.size();
            else
                return 0;
        }

        /**
         * Looks up the five column views once per inflated row so that binding only sets their
         * text.
         */
        class PerformanceViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvTest, tvOdi, tvT20, tvIpl;

            public PerformanceViewHolder(@NonNull View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvTest = itemView.findViewById(R.id.tvTest);
                tvOdi = itemView.findViewById(R.id.tvOdi);
                tvT20 = itemView.findViewById(R.id.tvT20);
                tvIpl = itemView.findViewById(R.id.tvIpl);
            }
        }
    }

    /**
     * Assigns the views used by fetchPlayer, the listener and the banner. The banner container is
     * the view with id fbNativeBanner.
     */
    private void initViews(View v) {
        flBanner = v.findViewById(R.id.fbNativeBanner);
        recyclerView = v.findViewById(R.id.recyclerView);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        tvMessage = v.findViewById(R.id.tvMessage);
    }
}
