/*
 * Loads a match scorecard from a data path passed in the arguments and renders its innings through
 * ScoreCardAdapter, which gets the innings list and the Match when it is built. fetchScoreCard is
 * the only loading path, used by the first load, by each swipe and by each timer tick. Its
 * listener stores the response in scoreCard, sets the status line through updateUI, refills
 * innings in place and then notifies the adapter. After every response or error, exactly one of
 * llContent and llMatchNotStarted is visible. The timer is a Handler and a Runnable held in
 * fields.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.Adapter.ScoreCardAdapter;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Innings;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Match;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.ScoreCard;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a match scorecard and reloads it on a timer and on swipe. The timer is started in
 * onViewCreated and stopped in onDestroyView.
 */
public class ScoreFrag extends Fragment {

    /**
     * The same list object is handed to ScoreCardAdapter; fetchScoreCard only clears and refills
     * it and never reassigns it.
     */
    List<Innings> innings = new ArrayList<>();
    String dataPath;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the latest response; updateUI reads this field, so it is assigned before updateUI is
     * called.
     */
    ScoreCard scoreCard;
    TextView tvMessage;
    RecyclerView mRcvScoreCard;

    TextView tvStatus;

    ScoreCardAdapter adapter;
    LinearLayout llContent, llMatchNotStarted;

    private Match match;

        Handler handler;
        Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are optional here; without them, dataPath and match stay null and are
        // passed on as null.
        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
            // The Match must be stored as a Serializable under the key "Match"; any other type
            // makes this cast throw.
            match= (Match) getArguments().getSerializable("Match");
        }
        // The Handler is made here so that autoRefreshMatch, onDestroyView and onDestroy share one
        // instance for posting and removing the runnable.
        handler = new Handler();

        return inflater.inflate(R.layout.fragment_scorecard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListener();

        // The adapter is built before fetchScoreCard so the response can notify it.
        adapter = new ScoreCardAdapter(getContext(), innings, match);
        mRcvScoreCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvScoreCard.setAdapter(adapter);
        fetchScoreCard();
        // autoRefreshMatch only assigns the runnable field, so it must run before the postDelayed
        // call below. The first tick therefore comes REFRESH_RATE ms after the initial fetch.
        autoRefreshMatch();
        handler.postDelayed(runnable, Constant.REFRESH_RATE);
    }

    // Reloads the scorecard and reschedules itself every REFRESH_RATE ms
    private void autoRefreshMatch() {
        runnable = new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                fetchScoreCard();
                // Rescheduling from inside run keeps one pending callback at a time, so
                // removeCallbacks in onDestroyView stops the chain.
                handler.postDelayed(runnable, Constant.REFRESH_RATE);
            }
        };
    }

    /**
     * Every caller starts an independent request; the timer does not wait for the previous request
     * to finish before the next tick.
     */
    public void fetchScoreCard() {
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(Common.getScoreCard(getContext(), dataPath))
                .build().getAsObject(ScoreCard.class, new ParsedRequestListener<ScoreCard>() {
            @Override
            public void onResponse(ScoreCard response) {
                scoreCard = response;
                swipeRefreshLayout.setRefreshing(false);
                // A null response shows the not-started panel but leaves tvMessage with whatever
                // text it already had.
                if (scoreCard == null) {
                    llContent.setVisibility(View.GONE);
                    llMatchNotStarted.setVisibility(View.VISIBLE);
                } else {
                    try {
                        updateUI();
                    } catch (Exception e) {

                    }
                    // When the innings are null or empty, the innings list keeps its old entries,
                    // but llContent is hidden so they are not shown.
                    if (scoreCard.getInnings() != null && scoreCard.getInnings().size() != 0) {
                        llContent.setVisibility(View.VISIBLE);
                        llMatchNotStarted.setVisibility(View.GONE);
                        innings.clear();
                        innings.addAll(scoreCard.getInnings());
                    } else {
                        llContent.setVisibility(View.GONE);
                        llMatchNotStarted.setVisibility(View.VISIBLE);
                        tvMessage.setText("Score Card Not Available");
                    }
                }
                // Runs on every response path, including a null scorecard.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ANError anError) {
                swipeRefreshLayout.setRefreshing(false);
                llContent.setVisibility(View.GONE);
                llMatchNotStarted.setVisibility(View.VISIBLE);
                // Connection-type causes only show a toast and leave tvMessage unchanged; any
                // other error sets "Scorecard not found" in the visible panel.
                if (anError.getCause() != null && (anError.getCause().getCause() instanceof IOException ||
                        anError.getCause().getCause() instanceof ConnectException ||
                        anError.getCause().getCause() instanceof SocketTimeoutException ||
                        anError.getCause().getCause() instanceof UnknownHostException)) {
                    // getContext() is null once the fragment is detached, and a network callback
                    // can arrive after that.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    tvMessage.setText("Scorecard not found");
                }
            }
        });
    }

    /**
     * Maps the state to a colour, matched case-insensitively: for example, a state equal to
     * Constant.COMPLETE gives blue, and any other non-null state not listed gives red. A null
     * state keeps the previous colour. The status text is always set, and String.format turns a
     * null status into "null".
     */
    public void updateUI() {
        String status = scoreCard.getState();
        if (status != null) {
            if (scoreCard.getState().equalsIgnoreCase(Constant.PREVIEW)) {
                tvStatus.setTextColor(getResources().getColor(R.color.brown_500));
            } else if (scoreCard.getState().equalsIgnoreCase(Constant.COMPLETE)) {
                tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
            } else if (scoreCard.getState().equalsIgnoreCase(Constant.ABANDON)) {
                tvStatus.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvStatus.setTextColor(getResources().getColor(R.color.red_500));
            }
        }
        tvStatus.setText(String.format("%s", scoreCard.getStatus()));
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchScoreCard();
            }
        });
    }

    private void initViews(View rootView) {
        tvMessage = rootView.findViewById(R.id.tvMessage);
        mRcvScoreCard = rootView.findViewById(R.id.rvScoreCard);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        llContent = rootView.findViewById(R.id.llContent);
        llMatchNotStarted = rootView.findViewById(R.id.llMatchNotStarted);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick before the view goes away, so no later tick calls setRefreshing
        // on a destroyed view.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback again, guarded against a null handler or runnable; removeCallbacks
        // does nothing when the runnable is not queued.
        if (handler != null){
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                Log.e("DEBUG", "Scorecard destroyed");
            }
        }
    }
}
