/*
 * Shows one match's live score screen: a header block chosen by the match state, and a scrolling
 * ball-by-ball commentary list below it. fetchLiveScore sends two independent GET requests built
 * from dataPath. The mini-commentary reply is stored in miniCommentry and drawn by updateUI. The
 * commentary-detail reply refills objCommlines, which the inner CommentaryAdapter reads for every
 * row. A Handler re-posts runnable every Constant.REFRESH_RATE milliseconds, and swipe-to-refresh
 * calls the same fetch, so both replies keep arriving and each one overwrites what the last one
 * drew. initViews must run before any fetch, because the callbacks write straight into the views
 * it looks up.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.ixveNo.livecricketscore.Activity.PlayerProfileAct;
import com.ixveNo.livecricketscore.Classes.DConverter;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.BatsMan;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Commentary;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MatchComtryDetail;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.MiniCommentry;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that reads its match key from the "dataPath" argument. While its view exists, it keeps
 * redrawing that match's score header and commentary list from two network replies.
 */
public class LiveFrag extends Fragment {
    private LinearLayout llMom;
    private CircleImageView mIvMomProfile1;
    private TextView mTvMomName1;
    /**
     * The most recent parsed mini-commentary reply, or null before the first one arrives. updateUI
     * reads it, and so do the man-of-the-match and bowler click handlers when they fire.
     */
    private MiniCommentry miniCommentry;
    /**
     * The match key taken from the fragment arguments in onCreateView. It is passed to both URL
     * builders in Common and stays null if the fragment was created without arguments.
     */
    String dataPath;
    /**
     * The adapter's only data source. It is the same list instance for the fragment's lifetime:
     * each detail reply clears it and adds the new lines, so the adapter never needs a new
     * reference.
     */
    List<Commentary> objCommlines = new ArrayList<>();
    private LinearLayout mLlComplete, mLlPreview, mLlTeamNames, mLLTeamNameMain, mLlAdob, mLlMiniScore;
    private ImageView mIvTeamImage1, mIvTeamImage2;
    private TextView mTvCompltOne, mTvComRunOne, mTvComTwo, mTvComRunTwo, mTvComStatus, mTvStatusPreviewOne;
    private TextView mTvBatTeamName, mTvNoOfInnings, mTvScoreTeamMain, mTvOverTeamMain, mTvStatusTeamMain, mTvStatusPreview;
    private TextView mTvCrr, mCrr, mTvRrr, mRrr;
    private TextView mTvBatsman1, mTvBatsman2, mTvStar1, mTvStar2, mTvRunBatsman1, mTvBallBatman1, mTv4sBatman1, mTv6sBat1, mTvSrBat1, mTvRunBatsman2, mTvBallBatman2, mTv4sBatman2, mTv6sBat2, mTvSrBat2;
    private TextView mTvPship, mTvOlTv, mTvOverLeft;
    private TextView mTvBowlerName, mTvBowlerOver, mTvBowlerMeiden, mTvBowlerRun, mTvBowlerWicket, mTvBowlerEr, mTvAdob;
    private LinearLayout mLlManOfMatch, mLlManOfMatch1;
    private CircleImageView mIvMomProfile;
    private TextView mTvMomName;
    private LinearLayout mLlMatchNotStart;
    private TextView mTvMatchNotStart;
    private ProgressBar mProgressBar;
    RecyclerView mRcvComms;
    /**
     * Posts the refresh loop. It is created in onCreateView, so it runs on the thread that created
     * the view.
     */
    Handler handler;
    /**
     * The repeating refresh task built by autoRefreshMatch. It re-posts itself, so it keeps
     * running until removeCallbacks is called with this same instance.
     */
    Runnable runnable;
    SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView mNestedScrollView;
    /**
     * The latest commentary-detail reply. Over-break rows read the batting team name from it when
     * they are bound.
     */
    MatchComtryDetail matchComtryDetail;
    /**
     * Created in onViewCreated only after the first fetch has been sent. Both reply handlers call
     * notifyDataSetChanged on it.
     */
    CommentaryAdapter commentaryAdapter;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so match
     * data has to arrive through the argument Bundle and not through constructor parameters.
     */
    public LiveFrag() {
        // Required empty public constructor
    }


    /**
     * Reads dataPath before anything can fetch, and creates a fresh Handler each time a new view
     * is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }
        handler = new Handler();
        return inflater.inflate(R.layout.fragment_live, container, false);

    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);


        // Must come first: the refresh listener, both fetch callbacks and updateUI all use the
        // view fields assigned here.
        initViews(itemView);
        // A pull-down starts the same fetch as the timer. fetchLiveScore shows the spinner itself,
        // and the detail request's callbacks hide it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLiveScore();
            }
        });

        // The first fetch goes out at once. The timer started just below fires its first refresh
        // only after REFRESH_RATE has passed.
        fetchLiveScore();
        // Only builds runnable and does not schedule it. The postDelayed call after this is what
        // starts the loop.
        autoRefreshMatch();
        // The loop is stopped in onDestroyView, so no tick touches a view that is gone, and a new
        // view starts it again here.
        handler.postDelayed(runnable, Constant.REFRESH_RATE);

        // Passes each fling on to the nested-scrolling parent as unconsumed. Returning false lets
        // the RecyclerView still run its own default fling, so the list and the outer scroll view
        // move together.
        mRcvComms.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                mRcvComms.dispatchNestedFling(velocityX, velocityY, false);
                return false;
            }
        });
        commentaryAdapter = new CommentaryAdapter();
        // A plain vertical list. The row kind is chosen per item by
        // CommentaryAdapter.getItemViewType.
        mRcvComms.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvComms.setAdapter(commentaryAdapter);
    }

    /**
     * Wraps one refresh tick in runnable. Because the re-post reads the field, each tick schedules
     * whatever instance runnable currently holds.
     */
    private void autoRefreshMatch() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Shows the spinner before each timed fetch. Only the commentary-detail callbacks
                // ever turn it off again.
                swipeRefreshLayout.setRefreshing(true);
                fetchLiveScore();
                //Re-running the handler after certain period.
                handler.postDelayed(runnable, Constant.REFRESH_RATE);
            }
        };
    }

    /**
     * Sends the mini-commentary and the commentary-detail requests back to back. Nothing orders
     * their replies, so either one can arrive first and each updates its own part of the screen
     * independently. A failure in one does not stop the other.
     */
    public void fetchLiveScore() {
        swipeRefreshLayout.setRefreshing(true);
        // The URL comes from Common.getMiniCommentry, and the library parses the reply body into a
        // MiniCommentry instance.
        AndroidNetworking.get(Common.getMiniCommentry(getContext(), dataPath)).build().getAsObject(MiniCommentry.class, new ParsedRequestListener<MiniCommentry>() {
            @Override
            public void onResponse(MiniCommentry response) {
                miniCommentry = response;
                // A null reply is still stored in miniCommentry but draws nothing, so the header
                // keeps showing what the previous reply drew.
                if (miniCommentry != null) {
                    // Any exception thrown while drawing, such as a NumberFormatException from a
                    // non-numeric figure or a NullPointerException from a missing field, is only
                    // logged. The remaining view updates and the notify call below are then
                    // skipped for this reply.
                    try {
                        updateUI();
                        // Refreshes the list rows as well, although the rows' data comes from the
                        // detail request.
                        commentaryAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        Log.e("LiveFrag.Exception", "onResponse: ", exception);
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                // A failed header request never shows an error panel. Only a device that is
                // offline gets a toast, and the detail request handles any on-screen error
                // message.
                Log.e("Error : Fetch Score", "onError: ", anError);
                // the screen was left: no activity to check or toast with
                if (getView() == null) {
                    return;
                }
                // Constant.isOnline decides between saying nothing, while the detail request
                // reports the failure, and telling the user the device is offline.
                if (!Constant.isOnline(getActivity())) {
                    Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The second request fills the commentary list. Its callbacks also own the spinner, the
        // initial progress bar and the error panel.
        AndroidNetworking.get(Common.getCommentryDetail(getContext(), dataPath)).build().getAsObject(MatchComtryDetail.class, new ParsedRequestListener<MatchComtryDetail>() {
            @Override
            public void onResponse(MatchComtryDetail response) {
                matchComtryDetail = response;
                // A successful detail reply clears any error message a previous failed attempt
                // left in the not-started panel, and hides the initial progress bar.
                mLlMatchNotStart.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // The list is cleared before being refilled, so lines from the previous reply
                // never mix with the new ones.
                objCommlines.clear();
                // A response without comm_lines (match not started) leaves the list empty.
                if (matchComtryDetail.getComm_lines() != null) {
                    objCommlines.addAll(matchComtryDetail.getComm_lines());
                }
                commentaryAdapter.notifyDataSetChanged();
                // Stops the spinner whether this fetch came from the timer, a pull-down or the
                // initial call.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(ANError anError) {
                // the screen was left: no activity to check or toast with
                if (getView() == null) {
                    return;
                }
                // The spinner is stopped on failure too. Otherwise it would keep turning until the
                // next successful detail reply.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // When the device is online, the failure is shown inside the not-started panel,
                // which stays visible until a later successful reply or allLayoutGone hides it.
                // When it is offline, only a toast appears.
                if (Constant.isOnline(getActivity())) {
                    mLlMatchNotStart.setVisibility(View.VISIBLE);
                    mTvMatchNotStart.setVisibility(View.VISIBLE);
                    mTvMatchNotStart.setText("Something Went Wrong !!!\nPlease Try Again");
                } else {
                    Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Looks up every view of fragment_live once per created view. These fields are assigned
     * nowhere else, so they always point at the current view hierarchy.
     */
    private void initViews(View itemView) {
        llMom = itemView.findViewById(R.id.llMom);
        // The pull-to-refresh container. The fetch code uses its refreshing flag as the one busy
        // indicator for both automatic and manual refreshes.
        swipeRefreshLayout = itemView.findViewById(R.id.swipe_container);
        // The finished-match result block: the two team flags, names, innings scores and the
        // result text.
        mLlComplete = itemView.findViewById(R.id.complete);
        mIvTeamImage1 = itemView.findViewById(R.id.team_image1);
        mTvCompltOne = itemView.findViewById(R.id.com_one);
        mTvComRunOne = itemView.findViewById(R.id.com_run1);
        mIvTeamImage2 = itemView.findViewById(R.id.team_image2);
        mTvComTwo = itemView.findViewById(R.id.com_two);
        mTvComRunTwo = itemView.findViewById(R.id.com_run2);
        mTvComStatus = itemView.findViewById(R.id.com_status);

        // The block shown before a match starts, with the start time and the countdown.
        mLlPreview = itemView.findViewById(R.id.preview);
        mTvStatusPreview = itemView.findViewById(R.id.status_preview);
        mTvStatusPreviewOne = itemView.findViewById(R.id.status_preview_one);

        mLlTeamNames = itemView.findViewById(R.id.team_names);
        mLLTeamNameMain = itemView.findViewById(R.id.team_names_main);

        mTvBatTeamName = itemView.findViewById(R.id.bat_team_name);
        mTvNoOfInnings = itemView.findViewById(R.id.no_of_inn);
        mTvScoreTeamMain = itemView.findViewById(R.id.score_team_main);
        mTvOverTeamMain = itemView.findViewById(R.id.over);
        mTvStatusTeamMain = itemView.findViewById(R.id.status_team_name_main);
        mTvCrr = itemView.findViewById(R.id.crr_tv);
        mCrr = itemView.findViewById(R.id.crr);
        mTvRrr = itemView.findViewById(R.id.rrr_tv);
        mRrr = itemView.findViewById(R.id.rrr);

        // The abandoned-match block, which holds only the status text.
        mLlAdob = itemView.findViewById(R.id.adob);
        mTvAdob = itemView.findViewById(R.id.adob_status);

        mNestedScrollView = itemView.findViewById(R.id.sv);

        // The live block: partnership, overs left or last wicket, two batsman rows and the current
        // bowler.
        mLlMiniScore = itemView.findViewById(R.id.mini_score);
        mTvPship = itemView.findViewById(R.id.p_ship);
        mTvOlTv = itemView.findViewById(R.id.ol_tv);
        mTvOverLeft = itemView.findViewById(R.id.over_left);

        mTvBatsman1 = itemView.findViewById(R.id.batsmen_1);
        mTvStar1 = itemView.findViewById(R.id.star1);
        mTvRunBatsman1 = itemView.findViewById(R.id.bet_1_run);
        mTvBallBatman1 = itemView.findViewById(R.id.bet_1_ball);
        mTv4sBatman1 = itemView.findViewById(R.id.bat_1_4s);
        mTv6sBat1 = itemView.findViewById(R.id.bat_1_6s);
        mTvSrBat1 = itemView.findViewById(R.id.bat_1_sr);

        mTvBatsman2 = itemView.findViewById(R.id.batsmen_2);
        mTvStar2 = itemView.findViewById(R.id.star2);
        mTvRunBatsman2 = itemView.findViewById(R.id.bet_2_run);
        mTvBallBatman2 = itemView.findViewById(R.id.bet_2_ball);
        mTv4sBatman2 = itemView.findViewById(R.id.bat_2_4s);
        mTv6sBat2 = itemView.findViewById(R.id.bat_2_6s);
        mTvSrBat2 = itemView.findViewById(R.id.bat_2_sr);

        mTvBowlerName = itemView.findViewById(R.id.bowler_name);
        mTvBowlerOver = itemView.findViewById(R.id.bowler_over);
        mTvBowlerMeiden = itemView.findViewById(R.id.bowler_meiden);
        mTvBowlerRun = itemView.findViewById(R.id.bowler_run);
        mTvBowlerWicket = itemView.findViewById(R.id.bowler_wicket);
        mTvBowlerEr = itemView.findViewById(R.id.bowler_er);

        // The first man-of-the-match card. Its click listener is set on llMom, not on this layout.
        mLlManOfMatch = itemView.findViewById(R.id.mom);
        mIvMomProfile = itemView.findViewById(R.id.mom_player_image);
        mTvMomName = itemView.findViewById(R.id.mom_name);

        // The second man-of-the-match card, filled only when the reply lists at least two players.
        mLlManOfMatch1 = itemView.findViewById(R.id.mom1);
        mIvMomProfile1 = itemView.findViewById(R.id.mom_player_image1);
        mTvMomName1 = itemView.findViewById(R.id.mom_name1);

        // The not-started panel. The detail request's error handler also uses it to show a failure
        // message.
        mLlMatchNotStart = itemView.findViewById(R.id.match_not_start);
        mTvMatchNotStart = itemView.findViewById(R.id.notStartMsg);

        mProgressBar = itemView.findViewById(R.id.progrss);

        mRcvComms = itemView.findViewById(R.id.recycleView);


    }


    /**
     * Picks one of four layouts by comparing the header state, ignoring case: preview or toss,
     * complete or man-of-the-match, abandoned, and everything else treated as live. Each branch
     * first calls allLayoutGone, so only that branch's sections end up visible. The caller must
     * have checked that miniCommentry is non-null, and the header and its state must be present.
     */
    public void updateUI() {
        // Before the match: shows the start time and, when the reply carries one, the time still
        // to go.
        if (miniCommentry.getHeader().getState().equalsIgnoreCase(Constant.PREVIEW) || miniCommentry.getHeader().getState().equalsIgnoreCase(Constant.TOSS)) {
            allLayoutGone();
            mLlPreview.setVisibility(View.VISIBLE);
            mRcvComms.setVisibility(View.VISIBLE);
            // getResources needs the fragment to be attached, so the colour is only changed while
            // an activity is present.
            if (getActivity() != null) {
                mTvStatusPreview.setTextColor(getResources().getColor(R.color.brown_500));
            }
            // start time is in seconds; append "000" to get milliseconds
            mTvStatusPreview.setText("Starts on " + DConverter.FormatDate("EEE, MMM dd - hh:mm a", miniCommentry.getHeader().getStart_time() + "000"));
            // timeDiff is split on ":" into hours and minutes. For example, "2:15" is shown as "2h
            // 15m". The split must give at least two parts.
            if (miniCommentry.getHeader().getTimeDiff() != null) {
                String[] time = miniCommentry.getHeader().getTimeDiff().split(":");
                mTvStatusPreviewOne.setVisibility(View.VISIBLE);
                mTvStatusPreviewOne.setText(String.format("%sh %sm", time[0], time[1]));
            } else {
                mTvStatusPreviewOne.setVisibility(View.GONE);
            }

        } else if (miniCommentry.getHeader().getState().equalsIgnoreCase(Constant.COMPLETE) || miniCommentry.getHeader().getState().equalsIgnoreCase(Constant.MOM)) {
            allLayoutGone();
            // getMom holds player ids and getMomNames holds the matching names at the same index.
            // The first entry always fills the first card.
            if (miniCommentry.getHeader().getMom() != null) {
                mLlManOfMatch.setVisibility(View.VISIBLE);
                Picasso.get().load(Common.getPlayerProfileFace(getContext(), String.valueOf(miniCommentry.getHeader().getMom().get(0)))).into(mIvMomProfile);
                mTvMomName.setText(miniCommentry.getHeader().getMomNames().get(0));

                // The first card's click opens the player profile screen, passing the name as
                // "title" and the id as "playerId".
                llMom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PlayerProfileAct.class);
                        // The click handler reads miniCommentry when it runs, so it sees whatever
                        // miniCommentry holds at click time, after later refreshes.
                        intent.putExtra("title", miniCommentry.getHeader().getMomNames().get(0));
                        intent.putExtra("playerId", String.valueOf(miniCommentry.getHeader().getMom().get(0)));
                        startActivity(intent);
                    }
                });

                // The second card is shown and made clickable only when at least two ids are
                // listed. Otherwise it is hidden explicitly.
                if (miniCommentry.getHeader().getMom().size() >= 2) {
                    mLlManOfMatch1.setVisibility(View.VISIBLE);
                    Picasso.get().load(Common.getPlayerProfileFace(getContext(), String.valueOf(miniCommentry.getHeader().getMom().get(1)))).into(mIvMomProfile1);
                    mTvMomName1.setText(miniCommentry.getHeader().getMomNames().get(1));

                    mLlManOfMatch1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PlayerProfileAct.class);
                            intent.putExtra("title", miniCommentry.getHeader().getMomNames().get(1));
                            intent.putExtra("playerId", String.valueOf(miniCommentry.getHeader().getMom().get(1)));
                            startActivity(intent);
                        }
                    });
                } else {
                    mLlManOfMatch1.setVisibility(View.GONE);
                }


            }

            if (getActivity() != null) {
                mTvComStatus.setTextColor(getResources().getColor(R.color.blue_600));
            }
            // The result block needs both teams. If either one is missing, the whole block stays
            // hidden.
            if (miniCommentry != null && (miniCommentry.getBat_team() != null && miniCommentry.getBow_team() != null)) {
                mLlComplete.setVisibility(View.VISIBLE);
                Picasso.get().load(Common.getTeamFlag(getContext(), miniCommentry.getBat_team().getId())).into(mIvTeamImage1);
                Picasso.get().load(Common.getTeamFlag(getContext(), miniCommentry.getBow_team().getId())).into(mIvTeamImage2);

                mTvCompltOne.setText(miniCommentry.getBat_team().getName());
                mTvComTwo.setText(miniCommentry.getBow_team().getName());

                // Each innings prints as "score/wkts (overs)", and the innings are joined with
                // "&". For example, two innings of 250 for 10 in 80.2 overs and 120 for 3 in 30
                // overs give "250/10 (80.2)&120/3 (30)". With one innings, only index 0 is read.
                int batInnings = miniCommentry.getBat_team().getInnings().size();
                StringBuilder t1runs = new StringBuilder();
                if (batInnings >= 2) {
                    for (int i = 0; i < batInnings; i++) {
                        t1runs.append(String.format("%s/%s (%s)", miniCommentry.getBat_team().getInnings().get(i).getScore(), miniCommentry.getBat_team().getInnings().get(i).getWkts(), miniCommentry.getBat_team().getInnings().get(i).getOvers()));
                        if (i != batInnings - 1) {
                            t1runs.append("&");
                        }
                    }
                } else {
                    t1runs.append(String.format("%s/%s (%s)", miniCommentry.getBat_team().getInnings().get(0).getScore(), miniCommentry.getBat_team().getInnings().get(0).getWkts(), miniCommentry.getBat_team().getInnings().get(0).getOvers()));
                }
                mTvComRunOne.setText(t1runs.toString());

                // Builds the bowling team's line the same way from its own innings list.
                int bowlInnings = miniCommentry.getBow_team().getInnings().size();
                StringBuilder t2runs = new StringBuilder();
                if (bowlInnings >= 2) {
                    for (int i = 0; i < bowlInnings; i++) {
                        t2runs.append(String.format("%s/%s (%s)", miniCommentry.getBow_team().getInnings().get(i).getScore(), miniCommentry.getBow_team().getInnings().get(i).getWkts(), miniCommentry.getBow_team().getInnings().get(i).getOvers()));
                        if (i != bowlInnings - 1) {
                            t2runs.append("&");
                        }
                    }
                } else {
                    t2runs.append(String.format("%s/%s (%s)", miniCommentry.getBow_team().getInnings().get(0).getScore(), miniCommentry.getBow_team().getInnings().get(0).getWkts(), miniCommentry.getBow_team().getInnings().get(0).getOvers()));
                }
                mTvComRunTwo.setText(t2runs.toString());
                // The header status carries the result text shown under both scores.
                mTvComStatus.setText(miniCommentry.getHeader().getStatus());
            } else {
                mLlComplete.setVisibility(View.GONE);
            }

        } else if (miniCommentry.getHeader().getState().equalsIgnoreCase(Constant.ABANDON)) {
            allLayoutGone();
            mLlAdob.setVisibility(View.VISIBLE);
            mTvAdob.setText(miniCommentry.getHeader().getStatus());
            mTvAdob.setTextColor(getResources().getColor(R.color.black));
        } else {
            allLayoutGone();
            mLlMiniScore.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                mTvStatusPreview.setTextColor(getResources().getColor(R.color.red_500));
            }
            if (miniCommentry != null) {
                // The batting team line shows the first innings entry only: its id formatted by
                // Common.setInningsFormate, "score/wkts", and the overs in parentheses.
                mLlTeamNames.setVisibility(View.VISIBLE);
                if (miniCommentry.getBat_team() != null) {
                    mTvBatTeamName.setText(miniCommentry.getBat_team().getName());

                    // The innings id is parsed as an int before formatting, so it must be a plain
                    // integer string.
                    mTvNoOfInnings.setText(String.format("%s inn", Common.setInningsFormate(Integer.parseInt(miniCommentry.getBat_team().getInnings().get(0).getId()))));
                    mTvScoreTeamMain.setText(String.format("%s/%s", miniCommentry.getBat_team().getInnings().get(0).getScore(), miniCommentry.getBat_team().getInnings().get(0).getWkts()));
                    mTvOverTeamMain.setText(String.format("(%s)", miniCommentry.getBat_team().getInnings().get(0).getOvers()));
                }
                // A missing status keeps the text the previous reply set.
                if (miniCommentry.getHeader().getStatus() != null) {
                    mTvStatusTeamMain.setText(miniCommentry.getHeader().getStatus());
                }

                // The current run rate is hidden when it is absent or exactly "0.0" or "0". This
                // is a string comparison, so only those two spellings count as zero.
                if ((miniCommentry.getCrr() != null) && (!miniCommentry.getCrr().equals("0.0") && !miniCommentry.getCrr().equals("0"))) {
                    mTvCrr.setVisibility(View.VISIBLE);
                    mCrr.setVisibility(View.VISIBLE);
                    mCrr.setText(miniCommentry.getCrr());
                } else {
                    mTvCrr.setVisibility(View.GONE);
                    mCrr.setVisibility(View.GONE);
                }
                // The required run rate follows the same show-or-hide rule as the current run
                // rate.
                if ((miniCommentry.getRrr() != null) && (!miniCommentry.getRrr().equals("0.0") && !miniCommentry.getRrr().equals("0"))) {
                    mTvRrr.setVisibility(View.VISIBLE);
                    mRrr.setVisibility(View.VISIBLE);
                    mRrr.setText(miniCommentry.getRrr());
                } else {
                    mTvRrr.setVisibility(View.GONE);
                    mRrr.setVisibility(View.GONE);
                }

            }
            // The partnership text is only overwritten when the reply has one. Otherwise the old
            // value stays.
            if (miniCommentry.getPrtshp() != null) {
                mTvPship.setText(miniCommentry.getPrtshp());
            }
            // When overs_left is "0", the label switches to the last wicket, showing its batsman's
            // name and score separated by two spaces. Any other value is shown as the number of
            // overs left.
            if (miniCommentry.getOvers_left() != null) {
                if (miniCommentry.getOvers_left().equalsIgnoreCase("0")) {
                    mTvOlTv.setText("LAST WI");
                    mTvOverLeft.setText(String.format("%s  %s", miniCommentry.getLast_wkt_name(), miniCommentry.getLast_wkt_score()));
                } else {
                    mTvOlTv.setText("OVS LEFT");
                    mTvOverLeft.setText(miniCommentry.getOvers_left());
                }
            }
            if (miniCommentry.getBatsman() != null && miniCommentry.getBatsman().size() != 0) {
                // batsmen are read back by JSON key through a Gson round trip
                String json = new Gson().toJson(miniCommentry.getBatsman());
                // Each field is read with optString, so a key missing from the JSON gets
                // optString's default and does not raise an exception.
                final BatsMan batsMan1 = new BatsMan();
                // If the array cannot be parsed, the exception is printed and batsMan1 keeps
                // whatever its constructor left in it.
                try {
                    JSONArray batsmenJson = new JSONArray(json);
                    JSONObject batsmen1 = batsmenJson.getJSONObject(0);
                    batsMan1.setId(batsmen1.optString("id"));
                    batsMan1.setName(batsmen1.optString("name"));
                    batsMan1.setStrike(batsmen1.optString("strike"));
                    batsMan1.setR(batsmen1.optString("r"));
                    batsMan1.setB(batsmen1.optString("b"));
                    batsMan1.setFours(batsmen1.optString("4s"));
                    batsMan1.setSixs(batsmen1.optString("6s"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mTvBatsman1.setText(batsMan1.getName());
                // The listener captures this refresh's batsMan1. Every refresh replaces it with a
                // new one, so a click always uses the latest values drawn.
                mTvBatsman1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PlayerProfileAct.class).putExtra("title", batsMan1.getName()).putExtra("playerId", batsMan1.getId()));
                    }
                });
                // A strike value of "1" marks the batsman on strike with the star. Any other value
                // hides it.
                if (batsMan1.getStrike().equalsIgnoreCase("1")) {
                    mTvStar1.setVisibility(View.VISIBLE);
                } else {
                    mTvStar1.setVisibility(View.GONE);
                }
                // Runs and balls are parsed as floats for the strike-rate division and shown
                // truncated to whole numbers. For example, "45" is shown as 45.
                float tempbatsman1Run = Float.parseFloat(batsMan1.getR());
                float tempbatsman1Ball = Float.parseFloat(batsMan1.getB());
                mTvRunBatsman1.setText(String.valueOf((int) tempbatsman1Run));
                mTvBallBatman1.setText(String.valueOf((int) tempbatsman1Ball));
                mTv4sBatman1.setText(batsMan1.getFours());
                mTv6sBat1.setText(batsMan1.getSixs());
                // Strike rate is runs per ball times 100, printed to one decimal. For example, 45
                // runs off 30 balls gives 45 / 30 * 100 = 150.0. A batsman yet to face a ball
                // shows 0.0.
                mTvSrBat1.setText(String.format("%.01f", tempbatsman1Ball == 0 ? 0f : ((tempbatsman1Run / tempbatsman1Ball) * 100)));


                // The second batsman row is filled and shown only when the list has at least two
                // entries.
                ((View) mTvRunBatsman2.getParent()).setVisibility(miniCommentry.getBatsman().size() >= 2 ? View.VISIBLE : View.GONE);
                // The second entry is parsed from the same JSON string at index 1 and drawn in the
                // same way as the first.
                if (miniCommentry.getBatsman().size() >= 2) {

                    final BatsMan batsMan2 = new BatsMan();
                    try {
                        JSONArray batsmenJson = new JSONArray(json);
                        JSONObject batsmen2 = batsmenJson.getJSONObject(1);

                        batsMan2.setId(batsmen2.optString("id"));
                        batsMan2.setName(batsmen2.optString("name"));
                        batsMan2.setStrike(batsmen2.optString("strike"));
                        batsMan2.setR(batsmen2.optString("r"));
                        batsMan2.setB(batsmen2.optString("b"));
                        batsMan2.setFours(batsmen2.optString("4s"));
                        batsMan2.setSixs(batsmen2.optString("6s"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mTvBatsman2.setText(batsMan2.getName());
                    mTvBatsman2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), PlayerProfileAct.class).putExtra("title", batsMan2.getName()).putExtra("playerId", batsMan2.getId()));
                        }
                    });
                    if (batsMan2.getStrike().equalsIgnoreCase("1")) {
                        mTvStar2.setVisibility(View.VISIBLE);
                    } else {
                        mTvStar2.setVisibility(View.GONE);
                    }
                    float tempbatsman2Run = Float.parseFloat(batsMan2.getR());
                    float tempbatsman2Ball = Float.parseFloat(batsMan2.getB());
                    mTvRunBatsman2.setText(String.valueOf((int) tempbatsman2Run));
                    mTvBallBatman2.setText(String.valueOf((int) tempbatsman2Ball));
                    mTv4sBatman2.setText(batsMan2.getFours());
                    mTv6sBat2.setText(batsMan2.getSixs());
                    mTvSrBat2.setText(String.format("%.01f", tempbatsman2Ball == 0 ? 0f : ((tempbatsman2Run / tempbatsman2Ball) * 100)));
                }
            }
            // Only the first bowler entry is drawn.
            if (miniCommentry.getBowler() != null && miniCommentry.getBowler().size() != 0) {

                mTvBowlerName.setText(miniCommentry.getBowler().get(0).getName());
                // Like the man-of-the-match listener, this reads miniCommentry when the click
                // happens, not when the listener is set.
                mTvBowlerName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), PlayerProfileAct.class).putExtra("title", miniCommentry.getBowler().get(0).getName()).putExtra("playerId", miniCommentry.getBowler().get(0).getId()));
                    }
                });

                float oversFigure = Float.parseFloat(miniCommentry.getBowler().get(0).getO()); //'7.3'
                float bowlerRuns = Float.parseFloat(miniCommentry.getBowler().get(0).getR());
                // The figure after the point counts balls, so "7.3" is 7 overs and 3 balls, 7.5 overs.
                float overs = (int) oversFigure + Math.round((oversFigure - (int) oversFigure) * 10) / 6f;
                // Math.round above absorbs float error. (7.3 − 7) × 10 comes out just under 3 in
                // float, rounding gives 3 balls, and 3 / 6 adds 0.5 overs. The raw figure, "7.3",
                // is what gets displayed.
                mTvBowlerOver.setText(miniCommentry.getBowler().get(0).getO());
                mTvBowlerMeiden.setText(miniCommentry.getBowler().get(0).getM());
                // Runs are shown truncated. The float value is kept only for the economy division.
                mTvBowlerRun.setText(String.valueOf((int) bowlerRuns));
                mTvBowlerWicket.setText(miniCommentry.getBowler().get(0).getW());
                // Economy is runs per over. For example, 30 runs with "7.3" overs gives 30 / 7.5 =
                // 4.0; a bowler yet to finish a ball shows 0.0.
                mTvBowlerEr.setText(String.format("%.01f", overs == 0 ? 0f : (bowlerRuns / overs)));
            }

        }

    }


    /**
     * Hides every header section, both man-of-the-match cards, the not-started panel and the
     * progress bar. It leaves the commentary list alone.
     */
    private void allLayoutGone() {
        mLlComplete.setVisibility(View.GONE);
        mLlPreview.setVisibility(View.GONE);
        mLlTeamNames.setVisibility(View.GONE);
        mLlAdob.setVisibility(View.GONE);
        mLlMiniScore.setVisibility(View.GONE);
        mLlManOfMatch.setVisibility(View.GONE);
        mLlManOfMatch1.setVisibility(View.GONE);
        mLlMatchNotStart.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Stops the loop when the view goes, so a tick never reaches views that belong to a destroyed
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the loop stops with its view; onViewCreated starts it again for a new one
        handler.removeCallbacks(runnable);
    }

    /**
     * A second removal on final destroy. The null checks cover a fragment whose view was never
     * created, because handler is only assigned in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            Log.e("DEBUG", "Live destroyed");
        }
    }


    /**
     * Nothing extra happens on stop, so the refresh loop keeps running while the view still
     * exists.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Turns each entry of objCommlines into one of three row kinds. It keeps no data of its own
     * and reads the fragment's list on every call.
     */
    class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row-kind ids returned by getItemViewType. They are only compared with each other.
         */
        int SHORT_SUMMARY = 1;
        int OVER_BREAK = 3;
        int BOUNDARY = 4;

        /**
         * The order matters. An evt of "over-break" wins even when an over number is present. Any
         * other entry with o_no becomes a ball row, whatever its event. Entries without o_no
         * become plain text rows.
         */
        @Override
        public int getItemViewType(int position) {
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
            // Inflates the layout that matches each row kind, so the casts in onBindViewHolder
            // line up with the holder that was created.
            if (viewType == BOUNDARY) {
                return new BoundryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_boundary, parent, false));
            } else if (viewType == OVER_BREAK) {
                return new OverBreakHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_over_summary, parent, false));
            } else {
                return new ShortSummaryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_short_summary, parent, false));
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Commentary commentary = objCommlines.get(position);

            // Ball row: the ball number, the HTML commentary text and an optional event icon.
            if (holder.getItemViewType() == BOUNDARY) {
                BoundryHolder boundryHolder = (BoundryHolder) holder;

                // Commentary text may contain HTML markup, so it is rendered through Html.fromHtml
                // rather than set as plain text.
                if (commentary.getComm() != null) {
                    boundryHolder.tvCommntry.setText(Html.fromHtml(commentary.getComm()));
                }
                if (commentary.getO_no() != null) {
                    boundryHolder.tvBallNo.setText(commentary.getO_no());
                }
                // Each path sets the icon's visibility explicitly. A recycled holder therefore
                // never keeps the icon from an earlier row. Events other than four, six, wide,
                // wicket, noball and fifty show no icon.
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
                // The over number is parsed as a float and rounded. For example, "20.0" shows "END
                // OF OVER 20", and "19.6" would also round to 20.
                overBreakHolder.tvONo.setText(String.format("END OF OVER %s", Math.round(Float.parseFloat(commentary.getO_no()))));
                // The team name comes from the latest detail reply, not from this line. The score
                // and wickets come from the line itself.
                overBreakHolder.tvScore.setText(String.format("%s(%s-%s)", matchComtryDetail.getBat_team().getName(), commentary.getScore(), commentary.getWkts()));
                // player names are looked up from their profiles
                String bat_s_name = commentary.getBat_s_name();
                // Each bind of an over-break row starts three network lookups. The names of the row
                // the holder showed before are cleared, and a reply writes only while the holder
                // still shows this row.
                overBreakHolder.itemView.setTag(commentary);
                overBreakHolder.tvSName.setText("");
                overBreakHolder.tvNSName.setText("");
                overBreakHolder.tvBName.setText("");
                // Striker lookup. Only the name text waits for the reply, and a reply for a holder
                // that has been rebound to another line is dropped by the tag check. Each refresh
                // builds new Commentary objects, so replies from before a refresh no longer match.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bat_s_name)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                    @Override
                    public void onResponse(PlayerInfoModel model) {
                        model.setAvailable(true);
                        if (model.info != null && overBreakHolder.itemView.getTag() == commentary) {
                            overBreakHolder.tvSName.setText(model.info.getName());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("PlayerError", "onError: ", anError);
                    }
                });
                // The striker's runs and balls come straight from the line as "runs(balls)", for
                // example "34(27)".
                overBreakHolder.tvSScore.setText(String.format("%s(%s)", commentary.getBat_s_runs(), commentary.getBat_s_balls()));
                String bat_ns_name = commentary.getBat_ns_name();
                // Non-striker lookup, guarded by the same tag check.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bat_ns_name)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                    @Override
                    public void onResponse(PlayerInfoModel model) {
                        model.setAvailable(true);
                        if (model.info != null && overBreakHolder.itemView.getTag() == commentary) {
                            overBreakHolder.tvNSName.setText(model.info.getName());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("PlayerError", "onError: ", anError);
                    }
                });

                overBreakHolder.tvNSScore.setText(String.format("%s(%s)", commentary.getBat_ns_runs(), commentary.getBat_ns_balls()));
                String bowl_name = commentary.getBowl_name();
                // Bowler lookup, guarded by the same tag check.
                AndroidNetworking.get(Common.getPlayerProfile(getContext(), bowl_name)).build().getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                    @Override
                    public void onResponse(PlayerInfoModel model) {
                        model.setAvailable(true);
                        if (model.info != null && overBreakHolder.itemView.getTag() == commentary) {
                            overBreakHolder.tvBName.setText(model.info.getName());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("PlayerError", "onError: ", anError);
                    }
                });

                // Bowler figures print as overs-maidens-runs-wickets, for example "4-0-28-2".
                overBreakHolder.tvBDetail.setText(String.format("%s-%s-%s-%s", commentary.getBowl_overs(), commentary.getBowl_maidens(), commentary.getBowl_runs(), commentary.getBowl_wickets()));
                overBreakHolder.tvOverSummary.setText(String.format("%s", commentary.getO_summary()));
                overBreakHolder.tvORuns.setText(String.format("%s Runs", commentary.getRuns()));
            } else {
                // Plain text row: the commentary line with no ball number or icon.
                ShortSummaryHolder shortHolder = (ShortSummaryHolder) holder;
                // recycled holders may still be hidden from an earlier row
                shortHolder.mLLMain.setVisibility(View.VISIBLE);
                // Lines containing the word checked below keep their text set, but their container
                // is hidden.
                if (commentary.getComm() != null) {
                    // Rows whose text contains this word have their container hidden.
                    if (commentary.getComm().contains("Cricbuzz")) {
                        shortHolder.mLLMain.setVisibility(View.GONE);
                    }
                    shortHolder.mCmnt.setText(Html.fromHtml(commentary.getComm()));
                }
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows objCommlines directly, so any change to the list must be
            // followed by a notify call, as both fetch paths do.
            return objCommlines.size();
        }

        /**
         * The plain text row's views are looked up once per holder and reused on every bind.
         */
        class ShortSummaryHolder extends RecyclerView.ViewHolder {
            TextView mCmnt;
            LinearLayout mLLMain;

            public ShortSummaryHolder(@NonNull View itemView) {
                super(itemView);
                mCmnt = itemView.findViewById(R.id.tvCmt);
                mLLMain = itemView.findViewById(R.id.llMain);
            }
        }

        /**
         * The ball row's views are looked up once per holder: the ball number, the event icon and
         * the commentary text.
         */
        class BoundryHolder extends RecyclerView.ViewHolder {
            TextView tvBallNo, tvCommntry;
            ImageView ivEventImg;

            public BoundryHolder(@NonNull View itemView) {
                super(itemView);
                tvBallNo = itemView.findViewById(R.id.ball_no);
                ivEventImg = itemView.findViewById(R.id.event_img);
                tvCommntry = itemView.findViewById(R.id.commentry);
            }
        }

        /**
         * The end-of-over summary row. The three name fields are cleared at each bind and filled
         * later by the profile lookups.
         */
        class OverBreakHolder extends RecyclerView.ViewHolder {
            TextView tvONo, tvScore, tvSName, tvSScore, tvNSName, tvNSScore, tvBName, tvBDetail, tvOverSummary, tvORuns;

            public OverBreakHolder(@NonNull View itemView) {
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
    }


}
