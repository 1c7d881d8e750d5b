/*
 * Shows every message from the database in a searchable list and opens the detail screen when a
 * row is tapped, sometimes after a full-screen ad. onCreateView reads all messages once into
 * allMsgs and gives the adapter a copy. onQueryTextChange and resetSearch each build a fresh
 * adapter from allMsgs, either filtered or whole. loadInterAd fills mInterstitialAd and isLoaded
 * through asynchronous callbacks, and showInterAd reads both to decide whether an ad plays before
 * DetailActivity starts. A new ad is requested on each resume and after each dismissal.
 */
package com.ellevo.sak.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ellevo.sak.DBHelper.MyDatabase;
import com.ellevo.sak.DetailActivity;
import com.ellevo.sak.R;
import com.ellevo.sak.adapter.MsgAdapter;
import com.ellevo.sak.models.MsgModel;
import com.ellevo.sak.others.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllFragment extends Fragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    RecyclerView mRecyclerView;
    MsgAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    List<MsgModel> allMsgs;
    /**
     * Counts ads shown by this fragment instance. showInterAd allows one more while the count is
     * at most 6, so at most 7 ads play per instance.
     */
    int ad_shows_count = 0;
    MyDatabase db;
    /**
     * Becomes true only when a load succeeds. It becomes false after a failed load, a shown ad, a
     * dismissal or a failed show, and showInterAd needs it true.
     */
    boolean isLoaded = false;
    private Context mContext;
    private InterstitialAd mInterstitialAd;

    public interface OnItem1SelectedListener {
        // This can be any number of events to be sent to the activity
        public void OnItem1SelectedListener(String msg);
    }

    public AllFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);

        // Saved so that the adapters rebuilt later in onQueryTextChange and resetSearch have a
        // context.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all, container, false);

        db = new MyDatabase(getActivity());

        // allMsgs stays the unfiltered source; search and reset both rebuild from it and never
        // change it.
        allMsgs = db.getAllMsgs("", "");
        // The adapter gets its own copy, so nothing done to its list touches allMsgs.
        ArrayList<MsgModel> all_data = new ArrayList<>();


        for (int j = 0; j < allMsgs.size(); j++) {
            all_data.add(allMsgs.get(j));
        }

        mRecyclerView = rootView.findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MsgAdapter(getActivity(), all_data);
        mRecyclerView.setAdapter(mAdapter);

        // Starts a load now so an ad may be ready by the first tap.
        loadInterAd();
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                // position indexes the adapter's current list, which may be a filtered one.
                showInterAd(position);

            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Requests a new ad on every resume, and mInterstitialAd is replaced once it loads.
        loadInterAd();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: isLoaded and mInterstitialAd change only when one of these
        // callbacks runs.
        InterstitialAd.load(getActivity(), getString(R.string.full_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoaded = true;
                mInterstitialAd = interstitialAd;
                Log.i("InterstitialAd onAdLoaded", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                isLoaded = false;
                Log.i("InterstitialAd onAdFailedToLoad", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    public void showInterAd(int i) {
        final Intent intent = new Intent(getActivity(), DetailActivity.class);

        // "pos" is the tapped message's index in the full list allMsgs, which DetailActivity reads,
        // also when the adapter shows a filtered list.
        intent.putExtra("pos", allMsgs.indexOf(mAdapter.getArrayList().get(i)));

        intent.putExtra("activityType", "all");

        // nextInt(99) gives 0 to 98, so random is 1 to 99. The test random >= 45 holds for 55 of
        // those 99 values, about 56% of taps.
        int random = new Random().nextInt(99) + 1;
        Log.v("random", random + "");
        Log.v("count", ad_shows_count + "");
        // An ad is tried only when one has loaded, the count is 0 through 6, and the draw passes.
        // Otherwise the detail screen opens at once.
        if (isLoaded && ad_shows_count <= 6 && random >= 45) {
            ad_shows_count++;

            // Show the ad if it's ready.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");

            }

            // On the ad path the detail screen is started from these callbacks rather than
            // directly, so it opens after the ad closes or fails to show.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    isLoaded = false;
                    loadInterAd();
                    startActivityForResult(intent, 1);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    isLoaded = false;
                    Log.d("TAG", "The ad failed to show.");
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    isLoaded = false;
                    // Once the ad is dropped, the next ad tap needs a fresh load from
                    // onAdDismissedFullScreenContent or onResume.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });


        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate menu resource file.
        inflater.inflate(R.menu.search_menu, menu);

        // The search item's action view must be a SearchView for this cast, and its text changes
        // drive onQueryTextChange.
        MenuItem search = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) search.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already runs on every keystroke, so submitting adds nothing. Returning true
        // marks the event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // An empty or blank query brings back the full list.
        if ((query == null || query.trim().isEmpty())) {
            resetSearch();
            return false;
        }
        // Starts from a copy of everything and removes non-matches, so results keep allMsgs's order.
        List<MsgModel> filteredModelList = new ArrayList<>(allMsgs);
        for (MsgModel model : allMsgs) {
            // The is_title string resource picks the searched field: the title when it is "true",
            // the content otherwise. Matching is a case-insensitive substring test, so the query
            // "Hi" matches the title "good hi there".
            if (getActivity().getString(R.string.is_title).equals("true")) {
                final String text = model.getTitle().toLowerCase();
                if (!text.contains(query.toLowerCase())) {
                    filteredModelList.remove(model);
                }
            } else {
                final String text = model.getContent().toLowerCase();
                if (!text.contains(query.toLowerCase())) {
                    filteredModelList.remove(model);
                }
            }
        }

        ArrayList<MsgModel> all_items = new ArrayList<>();

        for (int i = 0; i < filteredModelList.size(); i++) {
            all_items.add(filteredModelList.get(i));
        }

        // The new adapter replaces the old one, so showInterAd's position now refers to this
        // filtered list.
        mAdapter = new MsgAdapter(mContext, all_items);
        mRecyclerView.setAdapter(mAdapter);

        return false;
    }

    /**
     * Makes the same copy as onCreateView, and since allMsgs stays untouched, later searches start
     * again from the full set.
     */
    public void resetSearch() {
        ArrayList<MsgModel> all_data = new ArrayList<>();


        for (int j = 0; j < allMsgs.size(); j++) {
            all_data.add(allMsgs.get(j));
        }
        mAdapter = new MsgAdapter(mContext, all_data);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return true;
    }

}
