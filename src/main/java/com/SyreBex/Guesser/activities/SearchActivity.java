/*
 * Runs a news search screen: once the search box holds more than three characters, its text goes
 * to the server through App.API().getSearch, and the returned NewsModel list fills a RecyclerView.
 * A StatefulLayout switches between a prompt, loading, content, empty-result and error views.
 * callNews holds the one pending call. Each keystroke, onPause and onDestroy cancel it through
 * cancelRequests, and onResume sends it again if it was still pending at pause. Tapping a result
 * opens NewsDetailActivity with the item's fields as extras, and the back key shows an
 * interstitial ad first if one has finished loading.
 */
package com.SyreBex.Guesser.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SyreBex.Guesser.App;
import com.SyreBex.Guesser.R;
import com.SyreBex.Guesser.adapters.NewsPopularAdapter;
import com.SyreBex.Guesser.models.NewsModel;
import com.SyreBex.Guesser.utils.MyUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    EditText etSearch;
    ImageView btnClear;
    Toolbar mToolbar;
    private View parentLayout;
    private List<NewsModel> newsList;
    private NewsPopularAdapter newsAdapter;
    private Call<List<NewsModel>> callNews = null;
    private RecyclerView rvNews;
    StatefulLayout mStateful;
    Map<String, String> filter;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The order matters. initViews finds rvNews, which initDatas needs to attach the adapter.
        // initDatas creates newsAdapter, which initListeners needs to set the click listener.
        initViews();
        initDatas();
        initListeners();
        // The prompt state stays on screen until the first search starts.
        stateEnterText();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters start a request. For example "abcd" sends a query, while
                // "abc" does not. Each keystroke cancels the earlier call, so a late answer for
                // older text is dropped.
                cancelRequests();
                if (s.length() > 3) {
                    mStateful.showLoading();
                    getSearch(String.valueOf(s));

                }
                if (s.length() <= 3){
                    // Short text keeps earlier results on screen when there are any. Only an empty
                    // list falls back to the search prompt.
                    if(newsList.size() == 0) {
                        stateEnterText();
                    }else{
                        mStateful.showContent();
                    }
                }
            }
        });

    }

    private void initViews() {
        parentLayout = findViewById(android.R.id.content);
        mToolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.et_search);
        btnClear = findViewById(R.id.btnClear);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        rvNews = findViewById(R.id.rvNews);
        rvNews.setLayoutManager(new LinearLayoutManager(this));

        mStateful = findViewById(R.id.stateful);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void initListeners() {
        newsAdapter.setOnItemClickListener((view, obj, position) -> {
            // The listener passes the clicked item as Object, so it is cast back to NewsModel. The
            // extras are read by name, so these keys must match what NewsDetailActivity reads.
            NewsModel item = (NewsModel) obj;
            Intent intent = new Intent(SearchActivity.this, NewsDetailActivity.class);
            intent.putExtra("newsId", item.getNewsId());
            intent.putExtra("newsType", item.getNewsType());
            intent.putExtra("newsTitle", item.getNewsTitle());
            intent.putExtra("newsDate", item.getNewsDate());
            intent.putExtra("newsCatName", item.getNewsCatName());
            intent.putExtra("newsComments", item.getNewsCommentsCnt());
            startActivity(intent);
        });

        btnClear.setOnClickListener(v -> clearInput());
    }

    private void initDatas() {
        // filter carries the query parameters for getSearch. newsList is the list the adapter
        // draws from, so the callback's clear and addAll change what the adapter shows.
        filter = new HashMap<>();
        newsList = new ArrayList<>();
        newsAdapter = new NewsPopularAdapter(SearchActivity.this, newsList);
        rvNews.setAdapter(newsAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending searches are cancelled when the screen pauses. A result that arrives after the
        // user leaves is then dropped instead of updating views, and onResume sends the search
        // again.
        cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // callNews is still set here only when a call was pending at pause. cancel does not clear
        // it, and onFailure returns early for cancelled calls. An answered call sets it to null,
        // so a finished search is not repeated on every resume.
        if (callNews != null && etSearch.length() > 3) {
            getSearch(etSearch.getText().toString());
        }
    }

    private void clearInput() {
        // setText("") fires afterTextChanged, which cancels any pending call. stateEnterText then
        // forces the prompt even if old results are still in newsList. The clear button stays
        // hidden until the next non-empty result.
        etSearch.setText("");
        stateEnterText();
        btnClear.setVisibility(View.GONE);
    }

    private void stateEnterText() {
        mStateful.showCustom(new CustomStateOptions()
                .image(R.drawable.ic_action_search)
                .message(getString(R.string.str_input_search_info)));
    }

    /**
     * Reuses the shared filter map, so the "text" key is overwritten on each search. callNews
     * keeps only the latest call until it is answered, and only that one can be cancelled.
     */
    private void getSearch(String text) {

        filter.put("text", text);

        callNews = App.API().getSearch(filter);
        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                // Nulling callNews marks the search as answered, so onResume will not send it
                // again.
                callNews = null;

                // An unsuccessful HTTP response or a null body leaves the list unchanged and
                // shows the connection error, as a failure does.
                if (response.isSuccessful() && response.body() != null) {

                    newsList.clear();
                    newsList.addAll(response.body());

                    // Only a non-empty result brings back the clear button.
                    if (newsList.size() > 0) {
                        mStateful.showContent();
                        newsAdapter.notifyDataSetChanged();
                        btnClear.setVisibility(View.VISIBLE);
                    } else {
                        mStateful.showEmpty(getString(R.string.str_err_search_result));
                    }

                } else {
                    // The error goes through onFailure so both paths share one error display. This
                    // call was not cancelled, so the isCanceled check there lets it through.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                // A call cancelled by a later keystroke or by onPause is dropped.
                if (call.isCanceled()) {
                    return;
                }
                callNews = null;
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad));
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow arrives as android.R.id.home and closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void cancelRequests() {

        if (callNews != null) {
            callNews.cancel();
        }

    }

    @Override
    public void onBackPressed() {
        // If the ad has not loaded yet, the screen simply closes without it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // A cancelled call's callback ends at the isCanceled check in onFailure, so no view of the
        // destroyed screen is touched.
        cancelRequests();
        super.onDestroy();
    }

}
