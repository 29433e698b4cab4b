/*
 * Shows the highlight commentary of one match in a pull-to-refresh list that also reloads itself
 * on a timer. The match is picked by a "dataPath" argument: fetchHighlights asks the highlights
 * feed for it and, when that feed has no lines, asks the full commentary feed instead, copying
 * whichever lines arrive into the shared objCommlines list. CommentaryAdapter reads that same list
 * directly, so each change to it is followed by notifyDataSetChanged. Each row is drawn as an
 * over-break summary, a ball entry with an event icon, or a plain text line, and over-break rows
 * request player names on their own as they are bound.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Commentary;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.HighLights;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchComtryDetail;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.MyApplication;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class HighlightFrag extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRcvHighlights;
    private TextView tvMsg;
    /**
     * Read once from the arguments in onCreateView; with no arguments it stays null and is still
     * passed to the URL builders.
     */
    private String dataPath;
    /**
     * Assigned by autoRefreshMatch and null until then, which is why onDestroy checks it before
     * use.
     */
    private Runnable runnable;
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the looper of the
     * thread that builds the view, and every timed fetch runs on that thread.
     */
    private Handler handler;
    /**
     * Holds the most recent highlights reply; only its line list is copied out for display.
     */
    HighLights highLights;
    /**
     * Container handed to MyApplication.startAppCoverAd once the views are found.
     */
    FrameLayout mFlCover;
    /**
     * Backing list for the adapter, whose item count is its size. It is cleared and refilled in
     * place and never replaced, so the adapter always reads the current lines.
     */
    List<Commentary> objCommlines = new ArrayList<>();

    private CommentaryAdapter commentaryAdapter;

    public HighlightFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            // getString gives null when the key is absent, leaving dataPath null.
            dataPath = getArguments().getString("dataPath");
        }
        handler = new Handler();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_highlight, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything below, since the ad call, the listeners and fetchHighlights all
        // use the views it looks up.
        initViews(view);

        MyApplication.startAppCoverAd(getActivity(), mFlCover);
        // A pull gesture runs the same fetch that the timer runs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchHighlights();
            }
        });


        // The reply arrives asynchronously after this method has returned, by which time the
        // adapter below is attached, so the callbacks find commentaryAdapter set.
        fetchHighlights();
        autoRefreshMatch();


        // autoRefreshMatch() must run first: it assigns runnable, and posting a null Runnable here
        // would fail. The runnable re-posts itself, so this starts a loop of one fetch every
        // Constant.REFRESH_RATE that onDestroyView stops; a new view starts a new loop here.
        handler.postDelayed(runnable, Constant.REFRESH_RATE);


        // Each fling is passed on as a nested fling marked not consumed, and false is returned so
        // the list still scrolls itself; an enclosing scrolling parent can react to the same
        // fling.
        mRcvHighlights.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                mRcvHighlights.dispatchNestedFling(velocityX, velocityY, false);
                return false;
            }
        });

        // The adapter keeps no copy of its own; it indexes objCommlines on every call.
        commentaryAdapter = new CommentaryAdapter();
        mRcvHighlights.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvHighlights.setAdapter(commentaryAdapter);
    }


    /**
     * Only builds the Runnable and stores it; nothing is scheduled until onViewCreated posts it.
     * Each call replaces the stored object, so removeCallbacks matches only the latest one.
     */
    private void autoRefreshMatch() {
        runnable = new Runnable() {
            public void run() {
                // Shows the spinner before the fetch so a timed reload looks like a pulled one;
                // fetchHighlights sets it as well.
                swipeRefreshLayout.setRefreshing(true);
                fetchHighlights();
                // Rescheduling from inside run() is what keeps the loop going; removeCallbacks in
                // onDestroyView removes only the pending post, so a run already executing still
                // finishes its fetch.
                handler.postDelayed(runnable, Constant.REFRESH_RATE);
            }
        };
    }

    /**
     * Public, so code holding this fragment can also start a reload. It needs initViews to have
     * run, as it touches swipeRefreshLayout at once. Calls may overlap; each reply clears and
     * refills objCommlines, so the reply that lands last decides what is shown.
     */
    public void fetchHighlights() {
        swipeRefreshLayout.setRefreshing(true);
        // Common.getHighligh builds the URL from the context and dataPath, and the JSON reply is
        // parsed straight into a HighLights object.
        AndroidNetworking.get(Common.getHighligh(getContext(), dataPath))
                .build()
                .getAsObject(HighLights.class, new ParsedRequestListener<HighLights>() {
                    @Override
                    public void onResponse(HighLights response) {
                        highLights = response;
                        // A good reply shows the list again, undoing the error message a failed
                        // earlier fetch may have left.
                        tvMsg.setVisibility(View.GONE);
                        mRcvHighlights.setVisibility(View.VISIBLE);
                        // Clearing first keeps repeated refreshes from stacking duplicates; a null
                        // line list leaves the list empty, which leads to the fallback below.
                        objCommlines.clear();
                        if (highLights.getComm_lines() != null) {
                            objCommlines.addAll(highLights.getComm_lines());
                        }
                        // For example, a highlights reply with zero lines or a null list leaves
                        // size 0 here, so the commentary feed for the same dataPath is requested;
                        // a reply with 5 lines skips that request and shows those 5.
                        if (objCommlines.size() == 0) {
                            // no highlights yet, fall back to the full commentary
                            AndroidNetworking.get(Common.getCommentryDetail(getContext(), dataPath))
                                    .build()
                                    .getAsObject(MatchComtryDetail.class, new ParsedRequestListener<MatchComtryDetail>() {
                                        @Override
                                        public void onResponse(MatchComtryDetail response) {

                                            tvMsg.setVisibility(View.GONE);
                                            mRcvHighlights.setVisibility(View.VISIBLE);
                                            // The fallback reply replaces the list the same way
                                            // the highlights reply did.
                                            objCommlines.clear();
                                            if (response.getComm_lines() != null) {
                                                objCommlines.addAll(response.getComm_lines());
                                            }
                                            // Only when both feeds came back empty is the message
                                            // shown in place of the list.
                                            if (objCommlines.size() == 0) {
                                                if (swipeRefreshLayout.isRefreshing()) {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                                mRcvHighlights.setVisibility(View.GONE);
                                                tvMsg.setVisibility(View.VISIBLE);
                                                tvMsg.setText("No Data Available");
                                            }

                                            // Redraws with the fallback lines and stops the
                                            // spinner the earlier notify already stopped, if a new
                                            // fetch restarted it.
                                            commentaryAdapter.notifyDataSetChanged();
                                            if (swipeRefreshLayout.isRefreshing()) {
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                        }

                                        @Override
                                        public void onError(ANError anError) {
                                            // the screen was left: no view or activity to tell
                                            if (getView() == null) {
                                                return;
                                            }
                                            if (swipeRefreshLayout.isRefreshing()) {
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                            // Constant.isOnline picks between an in-view message
                                            // when the device is connected and a toast when it is
                                            // not.
                                            if (Constant.isOnline(getActivity())) {
                                                tvMsg.setVisibility(View.VISIBLE);
                                                mRcvHighlights.setVisibility(View.GONE);
                                                tvMsg.setText("Something Went Wrong !!!\nPlease Try Again");
                                            } else {
                                                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                        }

                        // Runs right after the fallback request is started, not after it answers,
                        // so for an empty highlights reply the empty list is drawn and the spinner
                        // stops at once; the fallback callback redraws again when its lines
                        // arrive.
                        commentaryAdapter.notifyDataSetChanged();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // the screen was left: no view or activity to tell
                        if (getView() == null) {
                            return;
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Same choice as in the fallback: connected means an in-view message,
                        // offline means a toast that leaves the current list visible.
                        if (Constant.isOnline(getActivity())) {
                            tvMsg.setVisibility(View.VISIBLE);
                            mRcvHighlights.setVisibility(View.GONE);
                            tvMsg.setText("Something Went Wrong !!!\nPlease Try Again");
                        } else {
                            Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Looks up views by id in fragment_highlight; the results are used for the rest of the view's
     * life.
     */
    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRcvHighlights = view.findViewById(R.id.rcvHighlights);
        tvMsg = view.findViewById(R.id.tvMessage);
        mFlCover = view.findViewById(R.id.flCover);
    }


    /**
     * Chooses one of three row kinds per position from the Commentary fields; the type numbers 1,
     * 3 and 4 only need to differ from each other.
     */
    class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int SHORT_SUMMARY = 1, OVER_BREAK = 3, BOUNDARY = 4;

        @Override
        public int getItemViewType(int position) {
            // Order matters: over-break lines also carry an over number, so the event check comes
            // first. Example: evt "over-break" with o_no "5.0" gives OVER_BREAK, evt "four" with
            // o_no "4.3" gives BOUNDARY, and a line with neither gives SHORT_SUMMARY.
            if (objCommlines.get(position).getEvt() != null && objCommlines.get(position).getEvt().equalsIgnoreCase("over-break")) {
                return OVER_BREAK;
            } else if (objCommlines.get(position).getO_no() != null) {
                return BOUNDARY;
            } else {
                return SHORT_SUMMARY;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Any type other than BOUNDARY or OVER_BREAK falls to the short summary layout.
            if (viewType == BOUNDARY) {
                return new BoundryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_boundary, parent, false));
            } else if (viewType == OVER_BREAK) {
                return new OverBreakHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_over_summary, parent, false));
            } else {
                return new ShortSummaryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_short_summary, parent, false));
            }
        }

        @SuppressLint({"SetTextI18n", "StaticFieldLeak"})
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // The holder's type was chosen from this same position, so each cast below matches the
            // holder created for it.
            final Commentary commentary = objCommlines.get(position);
            if (holder.getItemViewType() == BOUNDARY) {
                final BoundryHolder boundryHolder = (BoundryHolder) holder;
                if (commentary.getComm() != null) {
                    // Html.fromHtml turns markup in the comment into styled text.
                    boundryHolder.tvCommntry.setText(Html.fromHtml(commentary.getComm()));
                }

                // getItemViewType only returns BOUNDARY when the over number is present, so this
                // check always passes here.
                if (commentary.getO_no() != null) {
                    boundryHolder.tvBallNo.setText(commentary.getO_no());
                }

                // Every branch sets the icon's visibility, so a recycled holder never keeps an
                // earlier row's icon; unknown events hide it.
                if (commentary.getEvt() != null) {
                    boundryHolder.ivEventImg.setVisibility(View.VISIBLE);
                    if (commentary.getEvt().equalsIgnoreCase("four")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_4);
                    } else if (commentary.getEvt().equalsIgnoreCase("six")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_6);
                    } else if (commentary.getEvt().equalsIgnoreCase("wide")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_wd);
                    } else if (commentary.getEvt().equalsIgnoreCase("wicket")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_w);
                    } else if (commentary.getEvt().equalsIgnoreCase("noball")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_nb);
                    } else if (commentary.getEvt().equalsIgnoreCase("fifty")) {
                        boundryHolder.ivEventImg.setImageResource(R.drawable.ic_shortcut_50);
                    } else {
                        boundryHolder.ivEventImg.setVisibility(View.GONE);
                    }
                } else {
                    boundryHolder.ivEventImg.setVisibility(View.GONE);
                }

            } else if (holder.getItemViewType() == OVER_BREAK) {
                final OverBreakHolder overBreakHolder = (OverBreakHolder) holder;
                // Rounds the over number to a whole over: "5.0" gives 5 and "19.6" gives 20. It
                // needs o_no to be numeric text, since Float.parseFloat throws on null or anything
                // else.
                overBreakHolder.tvONo.setText(String.format("END OF OVER %s", Math.round(Float.parseFloat(commentary.getO_no()))));
                String bat_s_name = commentary.getBat_s_name();

                // One profile request is made per player each time the row is bound, so scrolling
                // repeats these requests. The names of the row the holder showed before are
                // cleared, and a reply writes only while the holder still shows this row.
                overBreakHolder.itemView.setTag(commentary);
                overBreakHolder.tvSName.setText("");
                overBreakHolder.tvNSName.setText("");
                overBreakHolder.tvBName.setText("");
                // getPlayerProfile builds the URL from the striker's name; only the name in the
                // reply's info is shown.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bat_s_name))
                        .build()
                        .getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                            @Override
                            public void onResponse(PlayerInfoModel response) {
                                // The flag is set on the fresh reply object, which is not kept
                                // once this callback ends.
                                response.setAvailable(true);
                                if (response.info != null && overBreakHolder.itemView.getTag() == commentary) {
                                    overBreakHolder.tvSName.setText(response.info.getName());
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // A failed lookup is only logged; the name view stays blank from
                                // the clearing above.
                                Log.e("PlayerError", "onError: ", anError);
                            }
                        });

                // Shown as runs(balls): 34 runs off 21 balls gives "34(21)".
                overBreakHolder.tvSScore.setText(String.format("%s(%s)", commentary.getBat_s_runs(), commentary.getBat_s_balls()));
                String bat_ns_name = commentary.getBat_ns_name();

                // Same lookup as above, for the non-striker's name.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bat_ns_name))
                        .build()
                        .getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                            @Override
                            public void onResponse(PlayerInfoModel response) {
                                response.setAvailable(true);
                                if (response.info != null && overBreakHolder.itemView.getTag() == commentary) {
                                    overBreakHolder.tvNSName.setText(response.info.getName());
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                Log.e("PlayerError", "onError: ", anError);
                            }
                        });

                overBreakHolder.tvNSScore.setText(String.format("%s(%s)", commentary.getBat_ns_runs(), commentary.getBat_ns_balls()));
                String bowl_name = commentary.getBowl_name();
                // Same lookup again, for the bowler's name.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bowl_name))
                        .build()
                        .getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                            @Override
                            public void onResponse(PlayerInfoModel response) {
                                response.setAvailable(true);
                                if (response.info != null && overBreakHolder.itemView.getTag() == commentary) {
                                    overBreakHolder.tvBName.setText(response.info.getName());
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                Log.e("PlayerError", "onError: ", anError);
                            }
                        });


                // Bowling figures as overs-maidens-runs-wickets: 4, 0, 28 and 2 give "4-0-28-2".
                overBreakHolder.tvBDetail.setText(String.format("%s-%s-%s-%s", commentary.getBowl_overs(), commentary.getBowl_maidens(), commentary.getBowl_runs(), commentary.getBowl_wickets()));
                overBreakHolder.tvOverSummary.setText(String.format("%s", commentary.getO_summary()));
                // The over's total, for example "12 Runs".
                overBreakHolder.tvORuns.setText(String.format("%s Runs", commentary.getRuns()));

            } else {
                final ShortSummaryHolder shortSummaryHolder = (ShortSummaryHolder) holder;
                // recycled holders may still be hidden from an earlier row
                shortSummaryHolder.mLLMain.setVisibility(View.VISIBLE);
                if (commentary.getComm() != null) {
                    if (commentary.getComm().contains("Cricbuzz")) {
                        // Rows whose comment contains this fixed marker text are collapsed, though
                        // the text is still set below.
                        shortSummaryHolder.mLLMain.setVisibility(View.GONE);
                    }
                    shortSummaryHolder.mCmnt.setText(Html.fromHtml(commentary.getComm()));
                }

            }


        }

        @Override
        public int getItemCount() {
            // Follows objCommlines directly, so it is only consistent with the list after
            // notifyDataSetChanged.
            return objCommlines.size();
        }

        /**
         * Views of item_over_summary, looked up once per holder so binding only sets text.
         */
        class OverBreakHolder extends RecyclerView.ViewHolder {

            TextView tvONo, tvScore, tvSName, tvSScore, tvNSName, tvNSScore, tvBName, tvBDetail, tvOverSummary, tvORuns;

            public OverBreakHolder(View itemView) {
                super(itemView);
                tvONo = itemView.findViewById(R.id.over_no);
                tvScore = itemView.findViewById(R.id.score);
                tvSName = itemView.findViewById(R.id.s_name);
                tvSScore = itemView.findViewById(R.id.s_score);
                tvNSName = itemView.findViewById(R.id.ns_name);
                tvNSScore = itemView.findViewById(R.id.ns_score);
                tvBName = itemView.findViewById(R.id.b_name);
                tvBDetail = itemView.findViewById(R.id.b_details);
                tvOverSummary = itemView.findViewById(R.id.over_su);
                tvORuns = itemView.findViewById(R.id.over_runs);
            }
        }

        /**
         * Views of item_boundary: ball number, event icon and comment text.
         */
        class BoundryHolder extends RecyclerView.ViewHolder {
            TextView tvBallNo, tvCommntry;
            ImageView ivEventImg;

            public BoundryHolder(View itemView) {
                super(itemView);
                tvBallNo = itemView.findViewById(R.id.ball_no);
                ivEventImg = itemView.findViewById(R.id.event_img);
                tvCommntry = itemView.findViewById(R.id.commentry);
            }
        }

        /**
         * Views of item_short_summary; mLLMain is the layout hidden for marked rows.
         */
        class ShortSummaryHolder extends RecyclerView.ViewHolder {
            TextView mCmnt;
            LinearLayout mLLMain;

            public ShortSummaryHolder(View itemView) {
                super(itemView);
                mCmnt = itemView.findViewById(R.id.tvCmt);
                mLLMain = itemView.findViewById(R.id.llMain);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the loop stops with its view; onViewCreated starts it again for a new one
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both can be null if the view was never created; removing a runnable that is no longer
        // posted does nothing, so running after onDestroyView is harmless.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            Log.e("DEBUG", "Live destroyed");
        }
    }

    @Override
    public void onStop() {
        // Adds nothing to the base behaviour; the refresh loop keeps posting while stopped until
        // onDestroyView removes it.
        super.onStop();

    }
}
