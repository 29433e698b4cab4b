/*
 * Shows one player's profile as a single scrolling list, built from one network response. The
 * player id comes from the fragment arguments. fetchPlayer requests the profile and parses it into
 * a PlayerInfoModel, then flattens it into objectList as a fixed sequence of row objects: cover,
 * headers, label/value pairs, rankings and text blocks. The inner ProfileViewAdapter reads that
 * same list and picks a layout and binder for each row from the row object's class.
 * Pull-to-refresh repeats the fetch, and tvMessage replaces the list content with a status text
 * when the request fails.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Info;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.PlayerInfoModel;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.Rankings;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.ProfileView;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.SingleTextView;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.TwoTextView;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.recyclerview.header.SingleTextHeader;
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

public class PInfoFrag extends Fragment {
    /**
     * Read from the "playerId" argument in onCreateView; if no arguments were supplied it stays
     * null and is still passed to the URL builder.
     */
    String playerId;
    RecyclerView recyclerView;
    ProfileViewAdapter profileViewAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared between the fragment, which rebuilds it on each successful response, and the adapter,
     * which reads it by position, so the insertion order here is the on-screen order.
     */
    List<Object> objectList = new ArrayList<>();
    TextView tvMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read before inflation so playerId is set before onViewCreated starts the
        // first fetch.
        if(getArguments()!=null){
            playerId = getArguments().getString("playerId");
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player_profile, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups must run first, since the adapter setup and fetchPlayer below use
        // recyclerView, swipeRefreshLayout and tvMessage.
        initViews(view);
        profileViewAdapter = new ProfileViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(profileViewAdapter);
        // Starts the first load right away; the refresh listener below only covers later
        // pull-downs.
        fetchPlayer();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPlayer();
            }
        });
    }


    public void fetchPlayer(){
        // Clears any earlier error text and shows the spinner before the request goes out; both
        // callbacks turn the spinner off again.
        tvMessage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        // Common builds the profile URL from the context and playerId, and the library parses the
        // response body into a PlayerInfoModel before calling onResponse.
        AndroidNetworking.get(Common.getPlayerProfile(getContext(), playerId))
                .build()
                .getAsObject(PlayerInfoModel.class, new ParsedRequestListener<PlayerInfoModel>() {
                    @Override
                    public void onResponse(PlayerInfoModel playerInfoModel) {
                        swipeRefreshLayout.setRefreshing(false);

                        // The list is emptied before rebuilding, so a refresh replaces the rows
                        // instead of appending a second copy of the profile.
                        objectList.clear();

                        Info info = playerInfoModel.getInfo();

                        // The cover row is always added first, so the adapter binds position 0
                        // with the cover layout, name, nationality and both images.
                        ProfileView profileView = new ProfileView();
                        profileView.setId(info.getId());
                        profileView.setName(info.getName());
                        profileView.setNationality(info.getNationality());
                        profileView.setCoverImageName(info.getCoverImageName());

                        objectList.add(profileView);

                        // A header row is a SingleTextHeader that only holds a title; the adapter
                        // shows it with the simple header layout.
                        SingleTextHeader titleHeader = new SingleTextHeader();
                        titleHeader.setTitle("PERSONAL INFORMATION");
                        objectList.add(titleHeader);

                        // Birth date is checked only for null, so an empty date string still
                        // produces a "Born" row with a blank value, unlike the fields below.
                        if(info.getDoB()!=null){
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Born");
                            twoTextView.setSubTitle(info.getDoB());

                            objectList.add(twoTextView);
                        }

                        // Rows that follow are added only when the value is non-null and
                        // non-empty, so missing fields leave no gap in the list.
                        if(info.getBirth_place()!=null && !TextUtils.isEmpty(info.getBirth_place())){
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Birth Place");
                            twoTextView.setSubTitle(info.getBirth_place());

                            objectList.add(twoTextView);
                        }

                        if(info.getRole()!=null && !TextUtils.isEmpty(info.getRole())){
                            TwoTextView twoTextView = new TwoTextView();
                            twoTextView.setTitle("Role");
                            twoTextView.setSubTitle(info.getRole());

                            objectList.add(twoTextView);
                        }

                        // With no style object, neither the batting nor the bowling style row is
                        // added; each of the two is then checked on its own.
                        if(info.getStyle()!=null){
                            if(info.getStyle().getBat()!=null && !TextUtils.isEmpty(info.getStyle().getBat())){
                                TwoTextView twoTextView = new TwoTextView();
                                twoTextView.setTitle("Batting Style");
                                twoTextView.setSubTitle(info.getStyle().getBat());

                                objectList.add(twoTextView);
                            }

                            if(info.getStyle().getBowl()!=null && !TextUtils.isEmpty(info.getStyle().getBowl())){
                                TwoTextView twoTextView = new TwoTextView();
                                twoTextView.setTitle("Bowling Style");
                                twoTextView.setSubTitle(info.getStyle().getBowl());

                                objectList.add(twoTextView);
                            }

                        }

                        // The Rankings object itself goes into the list as a single row, and the
                        // adapter spreads it over a nine-cell grid of batting, bowling and
                        // all-round by format.
                        if(playerInfoModel.getRankings()!=null){
                            SingleTextHeader singleTextHeader = new SingleTextHeader();
                            singleTextHeader.setTitle("ICC RANKING");
                            objectList.add(singleTextHeader);

                            objectList.add(playerInfoModel.getRankings());
                        }

                        // The teams block is added whenever the list is non-null; an empty list
                        // still gives a "TEAMS" header above a blank text row.
                        if(playerInfoModel.getInfo().getTeams()!=null){

                            SingleTextHeader singleTextHeader = new SingleTextHeader();
                            singleTextHeader.setTitle("TEAMS");
                            objectList.add(singleTextHeader);

                            SingleTextView singleTextView = new SingleTextView();
                            StringBuilder stringBuilder = new StringBuilder();

                            // Joins team names with commas and no spaces, with no trailing comma
                            // after the last one; for example ["A","B","C"] becomes "A,B,C", and a
                            // single team has no comma at all.
                            for(int i=0; i<playerInfoModel.getInfo().getTeams().size();i++){
                                stringBuilder.append(playerInfoModel.getInfo().getTeams().get(i));

                                if(i!=playerInfoModel.getInfo().getTeams().size()-1){
                                    stringBuilder.append(",");
                                }
                            }

                            singleTextView.setTitle(stringBuilder.toString());

                            objectList.add(singleTextView);
                        }

                        // The bio becomes a "PROFILE" header plus a text row only when it is
                        // non-empty.
                        if(playerInfoModel.getBio()!=null && !TextUtils.isEmpty(playerInfoModel.getBio())){

                            // A bio containing the fixed word checked here is left out entirely,
                            // header included.
                            if(!playerInfoModel.getBio().contains("Cricbuzz")){
                                SingleTextHeader singleTextHeader = new SingleTextHeader();
                                singleTextHeader.setTitle("PROFILE");
                                objectList.add(singleTextHeader);

                                SingleTextView singleTextView = new SingleTextView();
                                singleTextView.setTitle(playerInfoModel.getBio());

                                objectList.add(singleTextView);
                            }
                        }

                        // A full data-set change is signalled because every row may have changed
                        // position after the rebuild.
                        profileViewAdapter.notifyDataSetChanged();
                        tvMessage.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(ANError anError) {
                        // "No data to display" is the default message for every failure; the check
                        // below replaces it only for network-level causes.
                        anError.printStackTrace();
                        tvMessage.setText("No data to display");
                        tvMessage.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);

                        // The exception type is looked up two levels down, on the cause of the
                        // error's cause. If either level is missing or of another type, the
                        // default message stays.
                        if (anError.getCause() != null
                                && (anError.getCause().getCause() instanceof IOException
                                || anError.getCause().getCause() instanceof ConnectException
                                || anError.getCause().getCause() instanceof SocketTimeoutException
                                || anError.getCause().getCause() instanceof UnknownHostException)) {
                            tvMessage.setText("No internet connection");
                        }
                    }
                });
    }

    /**
     * Only the three fragment-level views are looked up here; row views are found by each
     * ViewHolder.
     */
    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        tvMessage = rootView.findViewById(R.id.tvMessage);

    }

    /**
     * Maps each row object in objectList to one of five view types, and keeps one ViewHolder class
     * per layout.
     */
    class ProfileViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        final int ITEM_HEADER = 0;
        final int ITEM_COVER = 1;
        final int ITEM_INFO = 2;
        final int ITEM_SINGLE_TEXT = 3;
        final int ITEM_RANKING = 4;

        /**
         * The view type is chosen from the row's runtime class alone, so adding a new kind of row
         * needs a new constant, a class check here, and a case in both onCreateViewHolder and
         * onBindViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            Object object = objectList.get(position);

            if(object instanceof ProfileView){
                return  ITEM_COVER;
            }

            if(object instanceof SingleTextHeader){
                return ITEM_HEADER;
            }

            if(object instanceof TwoTextView){
                return ITEM_INFO;
            }

            if(object instanceof SingleTextView){
                return ITEM_SINGLE_TEXT;
            }

            if(object instanceof Rankings){
                return ITEM_RANKING;
            }

            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType){
                case ITEM_COVER:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header, parent, false);
                    return new CoverHolder(view);
                case ITEM_HEADER:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header_simple_text, parent, false);
                    return new SingleHeaderHolder(view);
                case ITEM_INFO:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_personal_info, parent, false);
                    return new DoubleTextViewHolder(view);
                case ITEM_SINGLE_TEXT:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_simple_text, parent, false);
                    return new SingleTextViewHolder(view);

                case ITEM_RANKING:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_ranking, parent, false);
                    return new RankingHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Switching on the holder's view type keeps each cast of the row object consistent
            // with the holder created for that same type.
            switch (holder.getItemViewType()){
                case ITEM_COVER:
                    ProfileView profileView = (ProfileView)objectList.get(position);
                    CoverHolder coverHolder = (CoverHolder)holder;
                    coverHolder.tvPlayer.setText(profileView.getName());
                    coverHolder.tvNationality.setText(profileView.getNationality());

                    // Two independent image loads run here: the round face image is addressed by
                    // player id and the cover by its image name. Each shows the player drawable
                    // until its image arrives.
                    Picasso.get()
                            .load(Common.getProfileFace(getContext(), profileView.getId()))
                            .placeholder(getContext().getResources().getDrawable(R.drawable.ic_player)).into(coverHolder.ivPlayer);

                    Picasso.get()
                            .load(Common.getProfileCover(getContext(), profileView.getCoverImageName()))
                            .placeholder(getContext().getResources().getDrawable(R.drawable.ic_player)).into(coverHolder.ivCover);
                    break;
                case ITEM_HEADER:
                    SingleTextHeader singleTextHeader = (SingleTextHeader)objectList.get(position);
                    SingleHeaderHolder singleHeaderHolder = (SingleHeaderHolder)holder;
                    singleHeaderHolder.tvTitle.setText(singleTextHeader.getTitle());

                    break;
                case ITEM_INFO:

                    TwoTextView twoTextView = (TwoTextView)objectList.get(position);
                    DoubleTextViewHolder doubleTextViewHolder = (DoubleTextViewHolder)holder;
                    doubleTextViewHolder.tvTitle.setText(twoTextView.getTitle());
                    doubleTextViewHolder.tvSubTitle.setText(twoTextView.getSubTitle());
                    break;

                case ITEM_SINGLE_TEXT:
                    // Skip a leading inline style block and render only the text after it
                    if( ((SingleTextView)objectList.get(position)).getTitle().contains("</style>")){
                        // The -1 limit keeps trailing empty parts, and split[1] is the text
                        // between the first "</style>" and the next one, if any. For example,
                        // "<style>p{}</style><p>Hi</p>" splits into "<style>p{}" and "<p>Hi</p>",
                        // so only "Hi" is rendered as HTML.
                        String[] split = ((SingleTextView)objectList.get(position)).getTitle().split("</style>", -1);
                        SingleTextViewHolder singleTextViewHolder =(SingleTextViewHolder)holder;
                        singleTextViewHolder.tvTitle.setText(Html.fromHtml(split[1]));
                    }else {
                        SingleTextViewHolder singleTextViewHolder =(SingleTextViewHolder)holder;

                        // Text with no style block is rendered whole as HTML, so tags in the bio
                        // become formatting instead of showing as literal markup.
                        singleTextViewHolder.tvTitle.setText(Html.fromHtml(((SingleTextView)objectList.get(position)).getTitle()));
                    }
                    break;

                case ITEM_RANKING:
                    Rankings rankings = (Rankings)objectList.get(position);
                    RankingHolder rankingHolder = (RankingHolder)holder;
                    // TextUtils.isEmpty treats both null and "" as empty, so a format with no
                    // current rank shows "--". For example, a current value of "12" shows "12",
                    // while null or "" shows "--". The same rule is applied to all nine cells.
                    rankingHolder.tvBatOdi.setText(TextUtils.isEmpty(rankings.getBatting().getOdi().getCurrent())?"--":rankings.getBatting().getOdi().getCurrent());
                    rankingHolder.tvBatTest.setText(TextUtils.isEmpty(rankings.getBatting().getTest().getCurrent())?"--":rankings.getBatting().getTest().getCurrent());
                    rankingHolder.tvBatT20.setText(TextUtils.isEmpty(rankings.getBatting().getT20().getCurrent())?"--":rankings.getBatting().getT20().getCurrent());

                    rankingHolder.tvBowlOdi.setText(TextUtils.isEmpty(rankings.getBowling().getOdi().getCurrent())?"--":rankings.getBowling().getOdi().getCurrent());
                    rankingHolder.tvBowlTest.setText(TextUtils.isEmpty(rankings.getBowling().getTest().getCurrent())?"--":rankings.getBowling().getTest().getCurrent());
                    rankingHolder.tvBowlT20.setText(TextUtils.isEmpty(rankings.getBowling().getT20().getCurrent())?"--":rankings.getBowling().getT20().getCurrent());

                    rankingHolder.tvAllRoundOdi.setText(TextUtils.isEmpty(rankings.getAllround().getOdi().getCurrent())?"--":rankings.getAllround().getOdi().getCurrent());
                    rankingHolder.tvAllRoundTest.setText(TextUtils.isEmpty(rankings.getAllround().getTest().getCurrent())?"--":rankings.getAllround().getTest().getCurrent());
                    rankingHolder.tvAllRoundT20.setText(TextUtils.isEmpty(rankings.getAllround().getT20().getCurrent())?"--":rankings.getAllround().getT20().getCurrent());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The count follows objectList directly, so it is zero until the first successful
            // response fills the list.
            return objectList.size();
        }

        /**
         * Holds the views of the profile header layout: name and nationality text, the wide cover
         * image and the circular face image.
         */
        class CoverHolder extends RecyclerView.ViewHolder{
            TextView tvPlayer, tvNationality;
            ImageView ivCover;
            CircleImageView ivPlayer;

            public CoverHolder(@NonNull View itemView) {
                super(itemView);
                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                tvNationality = itemView.findViewById(R.id.tvNationality);
                ivCover = itemView.findViewById(R.id.ivCover);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
            }
        }

        /**
         * Holds the single title view used for section headers such as "PERSONAL INFORMATION" and
         * "TEAMS".
         */
        class SingleHeaderHolder extends RecyclerView.ViewHolder{
            TextView tvTitle;

            public SingleHeaderHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Holds the label and value pair for one personal-info row, along with the row's divider
         * view.
         */
        class DoubleTextViewHolder extends RecyclerView.ViewHolder{
            TextView tvTitle, tvSubTitle;
            LinearLayout itemDivider;

            public DoubleTextViewHolder(@NonNull View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
                itemDivider = itemView.findViewById(R.id.itemDivider);
            }
        }

        /**
         * Holds the one text view used for both the joined team list and the HTML-rendered bio.
         */
        class SingleTextViewHolder extends RecyclerView.ViewHolder{
            TextView tvTitle;

            public SingleTextViewHolder(@NonNull View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }

        /**
         * Holds nine cells laid out as discipline (batting, bowling, all-round) by format (ODI,
         * Test, T20), which onBindViewHolder fills from the Rankings object.
         */
        class RankingHolder extends RecyclerView.ViewHolder{
           TextView tvBatOdi, tvBatTest, tvBatT20;
           TextView tvBowlOdi, tvBowlTest, tvBowlT20;
           TextView tvAllRoundOdi, tvAllRoundTest, tvAllRoundT20;

            public RankingHolder(@NonNull View itemView) {
                super(itemView);

                tvBatOdi = itemView.findViewById(R.id.tvBatOdi);
                tvBatTest = itemView.findViewById(R.id.tvBatTest);
                tvBatT20 = itemView.findViewById(R.id.tvBatT20);
                tvBowlOdi = itemView.findViewById(R.id.tvBowlOdi);
                tvBowlTest = itemView.findViewById(R.id.tvBowlTest);
                tvBowlT20 = itemView.findViewById(R.id.tvBowlT20);
                tvAllRoundOdi = itemView.findViewById(R.id.tvAllRoundOdi);
                tvAllRoundTest = itemView.findViewById(R.id.tvAllRoundTest);
                tvAllRoundT20 = itemView.findViewById(R.id.tvAllRoundT20);

            }
        }
    }
}
