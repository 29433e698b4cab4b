/*
 * Shows a paged list of news stories for a team, a series or all news, chosen by the fragment
 * arguments. onCreateView reads the "seriesId" and "teamId" arguments; onViewCreated binds the
 * views, builds the url, makes the first fetch, and wires swipe refresh and a scroll listener.
 * Swipe refresh goes back to page 1. The scroll listener advances currentPageNo when the end of
 * the list is visible. stories is shared by reference with NewsAdapter, so fetchStories adds to it
 * and then notifies the adapter. mIsLoading gates the scroll listener: it is true while a request
 * runs and also stays true after an empty page or an error.
 */
package com.ixveNo.livecricketscore.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.ixveNo.livecricketscore.Activity.NewsDetailsAct;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.News;
import com.ixveNo.livecricketscore.MyApplication;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewsFrag extends Fragment {

    RecyclerView rcvNews;
    String url, teamId, seriesId;
    /**
     * This same list instance is passed to NewsAdapter, so changes made here are what the adapter
     * binds.
     */
    List<News.NewsData> stories = new ArrayList<>();
    News news;
    NewsAdapter newsAdapter;
    View view;
    SwipeRefreshLayout swNews;
    ProgressBar pbLoading;
    TextView tvMessage;

    private FrameLayout flFbNativeBannerAd;

    /**
     * Starts at 1. Page 1 responses replace stories, and higher pages are appended.
     */
    private int currentPageNo = 1;
    private int lastPageNo;
    /**
     * Starts true so that scroll events before the first response cannot trigger a page load.
     */
    private boolean mIsLoading = true;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are optional; with none, both ids stay null and all news is used.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
            teamId = getArguments().getString("teamId");
        }
        return inflater.inflate(R.layout.fragment_news, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        MyApplication.fbNativeBanner(getActivity(), flFbNativeBannerAd);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rcvNews.setLayoutManager(mLayoutManager);

        newsAdapter = new NewsAdapter(stories, getActivity());
        rcvNews.setAdapter(newsAdapter);


        // teamId takes priority if both ids are supplied.
        if (teamId != null) {
            url = Common.getTeamNews(getContext(), teamId);
        } else if (seriesId != null) {
            url = Common.getSeriesNews(getContext(), seriesId);
        } else {
            // For all news, fetchStories rebuilds the url from currentPageNo on every call, so
            // this page-1 value is not what gets requested.
            url = Common.getAllNews(getContext(), 1);
        }

        fetchStories();

        swNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // starts again from the first page, which replaces the stories shown
                currentPageNo = 1;
                fetchStories();
            }
        });

        // load the next page once the end of the list is reached
        rcvNews.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This runs when the scroll state changes, not on every pixel of scrolling. For
                // example, with 20 items, first visible index 15 and 5 visible children, 15 + 5 >=
                // 20, so the next page is requested. mIsLoading stops a second request while one
                // is pending.
                if (!mIsLoading && (mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.getChildCount()) >= mLayoutManager.getItemCount()) {
                    currentPageNo += 1;
                    fetchStories();
                }
            }
        });
    }

    public void fetchStories() {
        // Set before the request starts so the scroll listener cannot start a parallel one.
        mIsLoading = true;
        swNews.setRefreshing(true);
        // All news is built from currentPageNo each time, so the page advanced by the scroll
        // listener decides what is fetched; team and series news use their own url.
        AndroidNetworking.get(teamId != null || seriesId != null ? url : Common.getAllNews(getContext(), currentPageNo))
                .build()
                .getAsObject(News.class, new ParsedRequestListener<News>() {
                    @Override
                    public void onResponse(News response) {

                        news = response;

                        swNews.setRefreshing(false);
                        if (pbLoading.getVisibility() == View.VISIBLE)
                            pbLoading.setVisibility(View.GONE);

                        mIsLoading = false;
                        // Stories are cleared before the empty-data check, so an empty page 1
                        // leaves an empty list with tvMessage shown.
                        if (currentPageNo == 1)
                            stories.clear();
                        if (news.getData().size() == 0) {
                            // An empty page sets mIsLoading back to true, which stops further
                            // paging. The message appears only if that empty page was page 1.
                            mIsLoading = true;
                            if (currentPageNo == 1)
                                tvMessage.setVisibility(View.VISIBLE);
                            else
                                tvMessage.setVisibility(View.GONE);

                        } else {
                            // Later pages are appended, so stories grows by one page per
                            // successful fetch.
                            stories.addAll(news.getData());
                            tvMessage.setVisibility(View.GONE);
                        }
                        swNews.setRefreshing(false);
                        newsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {

                        // An error also blocks paging. Only a swipe refresh, which resets
                        // currentPageNo to 1 and fetches again, can clear this flag.
                        mIsLoading = true;

                        if (pbLoading.getVisibility() == View.VISIBLE)
                            pbLoading.setVisibility(View.GONE);

                        if (currentPageNo == 1)
                            tvMessage.setVisibility(View.VISIBLE);
                        else
                            tvMessage.setVisibility(View.GONE);

                        swNews.setRefreshing(false);

                        anError.printStackTrace();

                        // Uses the same two-level cause check as the scores screen. Only an
                        // IOException there counts as no internet. The text is set even on later
                        // pages, where tvMessage has just been hidden.
                        if (anError.getCause() != null && anError.getCause().getCause() instanceof IOException)
                            tvMessage.setText("No internet connection");
                        else
                            tvMessage.setText("Something went wrong!. \nPlease try after some time");
                    }
                });
    }

    private void initViews(View view) {
        rcvNews = view.findViewById(R.id.rvNews);
        swNews = view.findViewById(R.id.swNews);
        tvMessage = view.findViewById(R.id.tvMessage);
        pbLoading = view.findViewById(R.id.progress);

        // tvMessage stays hidden until a fetch reports an empty first page or an error.
        tvMessage.setVisibility(View.GONE);
        flFbNativeBannerAd = view.findViewById(R.id.fb_native_banner_ad_container);
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

        /**
         * Holds the fragment's list by reference rather than a copy, so getItemCount follows every
         * change the fragment makes.
         */
        List<News.NewsData> stories;
        Activity activity;

        public NewsAdapter(List<News.NewsData> stories, Activity activity) {
            this.stories = stories;
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            News.NewsData storiesBean = stories.get(position);

            // The grey colour is shown while the thumbnail loads and also if loading fails.
            Picasso.get().load(storiesBean.getThumb())
                    .placeholder(R.color.grey_500)
                    .error(R.color.grey_500)
                    .into(holder.ivCover);
            holder.tvHeadLine.setText(storiesBean.getTitle());
            holder.tvDate.setText(storiesBean.getDate());


        }

        @Override
        public int getItemCount() {
            return stories.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvHeadLine;
            ImageView ivCover;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvHeadLine = itemView.findViewById(R.id.tvHeadLine);
                ivCover = itemView.findViewById(R.id.ivCover);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while the holder has no adapter position, for example
                        // during an update.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        // Passes only the story id and thumbnail to NewsDetailsAct; the rest of
                        // the story is not sent.
                        startActivity(new Intent(getActivity(), NewsDetailsAct.class)
                                .putExtra("newsId", stories.get(getAdapterPosition()).getId())
                                .putExtra("newsThumb", stories.get(getAdapterPosition()).getThumb()));
                    }

                });


            }
        }

    }

}
