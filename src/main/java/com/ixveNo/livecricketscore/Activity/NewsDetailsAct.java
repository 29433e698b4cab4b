/*
 * Displays one news item fetched by its id. onCreate reads the id and thumbnail URL from the
 * launching intent, binds the views, then calls fetchNews; a swipe-to-refresh gesture calls
 * fetchNews again. fetchNews shows the progress bar and the refresh spinner and requests the item.
 * When the reply arrives it clears both, then either fills the date, headline, HTML body and
 * thumbnail or sets an error message. The thumbnail comes from the intent rather than the reply,
 * so it is always the one the caller passed.
 */
package com.ixveNo.livecricketscore.Activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.ixveNo.livecricketscore.ModelClasses.MyModelClass.News;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Common;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NewsDetailsAct extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvNewsThumb,mIvBack;
    private TextView mTvNewsDate,mTvHeadLine,mTvDetail,mTvMessage;
    private String strNewsId,strNewsThumbUrl;
    private News.NewsData mNewsData;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before the views exist. A missing extra leaves its field null, and that
        // null is what gets passed to Common.getNewsById.
        if (getIntent() != null) {
            strNewsId = getIntent().getStringExtra("newsId");
            strNewsThumbUrl = getIntent().getStringExtra("newsThumb");
        }
        setContentView(R.layout.activity_news_details);
        // initView must run before the refresh listener is attached, because it is what assigns
        // mSwipeRefreshLayout.
        initView();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNews();
            }
        });

        fetchNews();
    }

    /**
     * Each call, whether from onCreate or a swipe, starts a fresh request. Both loading indicators
     * are switched off in either callback, so the spinner never stays stuck after a reply or an
     * error.
     */
    private void fetchNews() {

        mSwipeRefreshLayout.setRefreshing(true);
        mProgressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.get(Common.getNewsById(this,strNewsId)).build().getAsObject(News.NewsData.class, new ParsedRequestListener<News.NewsData>() {
            @Override
            public void onResponse(News.NewsData response) {

                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);

                mNewsData = response;

                if (mNewsData!=null) {


                        mTvMessage.setVisibility(View.GONE);
                        mTvNewsDate.setText(mNewsData.getDate());
                        mTvHeadLine.setText(mNewsData.getTitle());
                        // The description is parsed as HTML so that its markup renders as styled
                        // text instead of raw tags.
                        mTvDetail.setText(Html.fromHtml(mNewsData.getDesc()));
                        Picasso.get().load(strNewsThumbUrl).into(mIvNewsThumb);
                }else {
                    mTvMessage.setText("Something went wrong! \n Please try again later");
                }
            }

            @Override
            public void onError(ANError anError) {

                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                mTvMessage.setVisibility(View.VISIBLE);

                // Only the cause's own cause is examined. ConnectException, SocketTimeoutException
                // and UnknownHostException all extend IOException, so any I/O failure at that
                // level counts as no connection. A null cause or any other error gives the generic
                // message.
                if (anError.getCause() != null && ((anError.getCause().getCause() instanceof IOException)
                        || (anError.getCause().getCause() instanceof ConnectException)
                        || (anError.getCause().getCause() instanceof SocketTimeoutException)
                        || ((anError.getCause().getCause() instanceof UnknownHostException)))) {
                    // no internet connection
                    mTvMessage.setText("No internet connection");

                } else {
                    mTvMessage.setText("Something went wrong! \nPlease try after some time");
                }

            }
        });
    }

    private void initView() {

        mIvNewsThumb = findViewById(R.id.ivNewsThumb);
        mTvNewsDate = findViewById(R.id.tvNewsDate);
        mTvHeadLine = findViewById(R.id.tvHeadLine);
        mTvDetail = findViewById(R.id.tvDetail);
        mProgressBar = findViewById(R.id.progressBar);
        mTvMessage = findViewById(R.id.tvMessage);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mIvBack = findViewById(R.id.ivBack);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ivBack) {
            onBackPressed();
        }
    }
}
