/*
 * Loads one cricket player's career record and shows, for each of five formats (T20, Test, ODI,
 * IPL, CL), the debut match and the last match played. onCreateView reads the player id from the
 * arguments. onViewCreated binds the views, starts the banner ad, calls fetchPlayer and connects
 * pull-to-refresh to fetchPlayer. fetchPlayer issues a GET request that is parsed into
 * PlayerInfoModel and handed to the inner ParseRequestLister. That listener rebuilds Debut and
 * LastPlayed from whichever JSON shape each field holds, then fills or hides each format's row, or
 * shows a message on failure.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Cl;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Debut;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Ipl;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.LastPlayed;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Odi;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.T20;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Test;
import com.ixveNo.livecricketscore.MyApplication;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PCareerFrag extends Fragment {

    /**
     * Read from the "playerId" argument; if the fragment has no arguments it stays null and is
     * passed to Common.getPlayerProfile as is.
     */
    private String playerId;
    /**
     * Each format has a row container plus a debut text and a last-played text; the container is
     * hidden unless both sides exist for that format.
     */
    private LinearLayout llT20;
    private TextView dbT20,lpT20;
    private LinearLayout llTest;
    private TextView dbTest,lpTest;
    private LinearLayout llOdi;
    private TextView dbOdi,lpOdi;
    private LinearLayout llIpl;
    private TextView dbIpl,lpIpl;
    private LinearLayout llCl;
    private TextView dbCl,lpCl;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvMessage;
    private ProgressBar progress;
    /**
     * Container passed to MyApplication.startAppCoverAd once the views are bound.
     */
    FrameLayout flBanner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
        }

        View view = inflater.inflate(R.layout.fragment_career, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before fetchPlayer, because fetchPlayer and both listener callbacks
        // dereference progress, tvMessage and swipeRefreshLayout.
        initViews(view);
        MyApplication.startAppCoverAd(getActivity(), flBanner);
        fetchPlayer();
        // A pull-to-refresh repeats the same request, and its result goes through the same
        // listener that clears the refreshing spinner.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayer();
            }
        });
    }

    private void initViews(View view) {
        this.swipeRefreshLayout = view.findViewById(R.id.swip);
        this.tvMessage = view.findViewById(R.id.message);
        this.progress = view.findViewById(R.id.progress);

        this.llT20 = view.findViewById(R.id.llT2o);
        this.dbT20 = view.findViewById(R.id.debut_t20);
        this.lpT20 = view.findViewById(R.id.lp_t20);

        this.llTest = view.findViewById(R.id.llTest);
        this.dbTest = view.findViewById(R.id.debut_test);
        this.lpTest = view.findViewById(R.id.lp_test);

        this.llOdi = view.findViewById(R.id.llOdi);
        this.lpOdi = view.findViewById(R.id.lp_odi);
        this.dbOdi = view.findViewById(R.id.debut_odi);

        this.llIpl = view.findViewById(R.id.llIpl);
        this.dbIpl = view.findViewById(R.id.debut_ipl);
        this.lpIpl = view.findViewById(R.id.lp_ipl);

        this.llCl = view.findViewById(R.id.llCl);
        this.dbCl = view.findViewById(R.id.debut_cl);
        this.lpCl = view.findViewById(R.id.lp_cl);

        flBanner = view.findViewById(R.id.flBanner);

    }

    /**
     * Puts the screen into its loading state; only onResponse or onError takes it out again. Each
     * call builds a new listener, and nothing here cancels a request that is still in flight.
     */
    public void fetchPlayer(){
        this.progress.setVisibility(View.VISIBLE);
        this.tvMessage.setVisibility(View.GONE);
        this.swipeRefreshLayout.setRefreshing(true);


        // getAsObject parses the body into PlayerInfoModel and delivers it to onResponse, or
        // passes any failure to onError.
        AndroidNetworking.get(Common.getPlayerProfile(getContext(), playerId))
                .build()
                .getAsObject(PlayerInfoModel.class, new ParseRequestLister());
    }

    /**
     * Serializes any object to JSON text with Gson so it can be re-read as a JSONObject whatever
     * runtime type the field holds.
     */
    public static String toJsonString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);

    }

    /**
     * A non-static inner class, so its callbacks can reach the fragment's view fields directly.
     */
    class ParseRequestLister implements ParsedRequestListener<PlayerInfoModel>{

        @Override
        public void onResponse(PlayerInfoModel response) {
            // The loading state is cleared before the content is checked, so the spinner also
            // stops when the result is empty.
            progress.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);


            // Only the debut field is checked for null here; a null last_played reaches the final
            // else branch further down.
            if (response!=null && response.getDebut()!=null) {

                // Holders that the display step below reuses, first for the debut value and then
                // for the last-played value.
                Ipl ipl = null;
                Cl cl = null;
                Odi odi = null;
                T20 t20 = null;
                Test test = null;

                // Both start with every format null; if parsing throws, they stay that way and
                // every row is hidden.
                Debut debut=new Debut();
                LastPlayed lastPlayed =new LastPlayed();
                // getDebut() can hold a JSON object, a JSON array or some other value, so each
                // shape gets its own branch. In this branch a missing key leaves that format null
                // and its row hidden.
                if (response.getDebut() instanceof JSONObject) {

                    // The value is serialized with Gson and reparsed as a JSONObject, so the keys
                    // can be read by name.
                    String mainString = toJsonString(response.getDebut());
                    try {
                        JSONObject json=new JSONObject(mainString);

                        debut = new Debut();
                        // optString returns the nested value as text, which Gson maps onto the
                        // model class.
                        debut.setIpl(new Gson().fromJson(json.optString("ipl", null),Ipl.class));
                        debut.setCl(new Gson().fromJson(json.optString("cl", null),Cl.class));
                        debut.setOdi(new Gson().fromJson(json.optString("odi", null),Odi.class));
                        debut.setT20(new Gson().fromJson(json.optString("t20", null),T20.class));
                        debut.setTest(new Gson().fromJson(json.optString("test", null),Test.class));

                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.getDebut() instanceof JSONArray) {
                    // An array shape gives each format an empty, non-null model, so the debut side
                    // of every visibility check passes and lastPlayed alone decides which rows
                    // appear.
                    debut = new Debut();

                    debut.setIpl(new Ipl());
                    debut.setCl(new Cl());
                    debut.setOdi(new Odi());
                    debut.setT20(new T20());
                    debut.setTest(new Test());


                } else  {
                    // Each key is guarded with has(), so an absent format stays null. If the
                    // JSONObject constructor throws, debut keeps its initial all-null instance. If
                    // getString throws partway through, the formats already set are kept and the
                    // rest stay null.
                    String mainString = toJsonString(response.getDebut());
                    try {
                        JSONObject json=new JSONObject(mainString);

                        debut = new Debut();


                        if(json.has("ipl")){
                            debut.setIpl(new Gson().fromJson(json.getString("ipl"),Ipl.class));
                        }

                        if(json.has("cl")){
                            debut.setCl(new Gson().fromJson(json.getString("cl"),Cl.class));
                        }

                        if(json.has("odi")){
                            debut.setOdi(new Gson().fromJson(json.getString("odi"),Odi.class));
                        }

                        if(json.has("t20")){
                            debut.setT20(new Gson().fromJson(json.getString("t20"),T20.class));
                        }

                        if(json.has("test")){
                            debut.setTest(new Gson().fromJson(json.getString("test"),Test.class));
                        }

                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // Parsed with the same has()-guarded pattern as the debut fallback branch, with
                // the same behavior on a partial failure.
                if (response.getLast_played() instanceof JSONObject) {
                    String mainString = toJsonString(response.getLast_played());
                    try {
                        JSONObject json=new JSONObject(mainString);

                        lastPlayed = new LastPlayed();
                        if(json.has("ipl")){
                            lastPlayed.setIpl(new Gson().fromJson(json.getString("ipl"),Ipl.class));
                        }

                        if(json.has("cl")){
                            lastPlayed.setCl(new Gson().fromJson(json.getString("cl"),Cl.class));
                        }

                        if(json.has("odi")){
                            lastPlayed.setOdi(new Gson().fromJson(json.getString("odi"),Odi.class));
                        }

                        if(json.has("t20")){
                            lastPlayed.setT20(new Gson().fromJson(json.getString("t20"),T20.class));
                        }

                        if(json.has("test")){
                            lastPlayed.setTest(new Gson().fromJson(json.getString("test"),Test.class));
                        }



                    }catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (response.getLast_played() instanceof JSONArray) {
                    LastPlayed emptyLastPlayed = new LastPlayed();

                    lastPlayed.setIpl(new Ipl());
                    lastPlayed.setCl(new Cl());
                    lastPlayed.setOdi(new Odi());
                    lastPlayed.setT20(new T20());
                    lastPlayed.setTest(new Test());

                    // the filled-in instance is not used; an empty one hides every row
                    lastPlayed = emptyLastPlayed;


                } else  {
                    // This branch also covers a null last_played. Gson serializes null as "null",
                    // which the JSONObject constructor rejects with a JSONException. lastPlayed
                    // then keeps its initial all-null instance, so every row is hidden.
                    String mainString = toJsonString(response.getLast_played());
                    try {
                        JSONObject json=new JSONObject(mainString);

                        lastPlayed = new LastPlayed();
                        if(json.has("ipl")){
                            lastPlayed.setIpl(new Gson().fromJson(json.getString("ipl"),Ipl.class));
                        }

                        if(json.has("cl")){
                            lastPlayed.setCl(new Gson().fromJson(json.getString("cl"),Cl.class));
                        }

                        if(json.has("odi")){
                            lastPlayed.setOdi(new Gson().fromJson(json.getString("odi"),Odi.class));
                        }

                        if(json.has("t20")){
                            lastPlayed.setT20(new Gson().fromJson(json.getString("t20"),T20.class));
                        }

                        if(json.has("test")){
                            lastPlayed.setTest(new Gson().fromJson(json.getString("test"),Test.class));
                        }



                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A row is shown only when both the debut and the last-played entry exist. If
                // getAgainst gives "A", getDate gives "D" and getAt gives "V", the text reads "vs
                // A, D, V". String.format writes a null field as the word "null".
                if(debut.getT20()!=null && lastPlayed.getT20()!=null){

                    llT20.setVisibility(View.VISIBLE);
                    t20= debut.getT20();
                    dbT20.setText(String.format("vs %s, %s, %s", t20.getAgainst(), t20.getDate(), t20.getAt()));
                    t20= lastPlayed.getT20();
                    lpT20.setText(String.format("vs %s, %s, %s", t20.getAgainst(), t20.getDate(), t20.getAt()));
                }
                else {
                    llT20.setVisibility(View.GONE);
                }

                // The five format blocks are independent and follow the same pattern, so one
                // format can show while another hides.
                if(debut.getOdi()!=null && lastPlayed.getOdi()!=null){
                    odi= debut.getOdi();
                    llOdi.setVisibility(View.VISIBLE);
                    dbOdi.setText(String.format("vs %s, %s, %s", odi.getAgainst(), odi.getDate(), odi.getAt()));
                    odi= lastPlayed.getOdi();
                    lpOdi.setText(String.format("vs %s, %s, %s", odi.getAgainst(), odi.getDate(), odi.getAt()));
                }
                else {
                    llOdi.setVisibility(View.GONE);
                }

                if(debut.getTest()!=null && lastPlayed.getTest()!=null){
                    test= debut.getTest();
                    llTest.setVisibility(View.VISIBLE);
                    dbTest.setText(String.format("vs %s, %s, %s", test.getAgainst(), test.getDate(), test.getAt()));
                    test= lastPlayed.getTest();
                    lpTest.setText(String.format("vs %s, %s, %s", test.getAgainst(), test.getDate(), test.getAt()));
                }
                else {
                    llTest.setVisibility(View.GONE);
                }

                if(debut.getCl()!=null && lastPlayed.getCl()!=null){
                    cl= debut.getCl();
                    llCl.setVisibility(View.VISIBLE);
                    dbCl.setText(String.format("vs %s, %s, %s", cl.getAgainst(), cl.getDate(), cl.getAt()));
                    cl= lastPlayed.getCl();
                    lpCl.setText(String.format("vs %s, %s, %s", cl.getAgainst(), cl.getDate(), cl.getAt()));
                }
                else {
                    llCl.setVisibility(View.GONE);
                }
                if(debut.getIpl()!=null && lastPlayed.getIpl()!=null){
                    ipl= debut.getIpl();
                    llIpl.setVisibility(View.VISIBLE);
                    dbIpl.setText(String.format("vs %s, %s, %s", ipl.getAgainst(), ipl.getDate(), ipl.getAt()));
                    ipl= lastPlayed.getIpl();
                    lpIpl.setText(String.format("vs %s, %s, %s", ipl.getAgainst(), ipl.getDate(), ipl.getAt()));
                }
                else {
                    llIpl.setVisibility(View.GONE);
                }

            }
            else {
                // This branch does not touch the rows, so after a refresh that returns nothing,
                // rows from an earlier successful load keep their visibility and text.
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("No records found");

            }

        }

        @Override
        public void onError(ANError anError) {
            // Unlike onResponse, this sets no row visibility, so data from an earlier load stays
            // on screen under the message.
            progress.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            // Only the cause's cause is inspected. ConnectException, SocketTimeoutException and
            // UnknownHostException are all subclasses of IOException, so any IOException at that
            // depth gives the connection message. An IOException that is the direct cause falls
            // through to "No records found".
            if (anError.getCause() != null && (anError.getCause().getCause() instanceof IOException || anError.getCause().getCause() instanceof ConnectException
                    || anError.getCause().getCause() instanceof SocketTimeoutException || anError.getCause().getCause() instanceof UnknownHostException)) {
                tvMessage.setText("No internet connection");
            } else {
                tvMessage.setText("No records found");
            }
            // Clearing refreshing ends the pull-to-refresh animation that fetchPlayer started.
            swipeRefreshLayout.setRefreshing(false);

        }
    }
}
