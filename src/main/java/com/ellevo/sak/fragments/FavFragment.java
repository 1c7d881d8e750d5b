/*
 * Lists the messages marked as favourites, or shows an icon and a message when there are none, and
 * opens the detail screen for a tapped row, sometimes after a full-screen ad. The list is read
 * from the database in onCreateView and again in every onResume, with a new adapter each time.
 * onPause records the first visible row and its pixel offset, and onResume scrolls back to them.
 * The ad logic matches AllFragment: loadInterAd sets mInterstitialAd and isLoaded, and showInterAd
 * decides from them whether an ad plays first.
 */
package com.ellevo.sak.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.models.MsgModel;
import com.ellevo.sak.others.ItemClickSupport;

import java.util.ArrayList;
import java.util.Random;

public class FavFragment extends Fragment {

    RecyclerView mRecyclerView;
    MsgAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    ArrayList<MsgModel> favMsgs = new ArrayList<>();
    private MyDatabase db;
    TextView no_fav_tv;
    ImageView fav_icon;
    /**
     * Stays -1 until onPause records a row, and onResume skips restoring the scroll while it is
     * -1.
     */
    int positionIndex = -1;
    /**
     * Pixel offset of the first visible row's top below the list's top padding. It is passed back
     * to scrollToPositionWithOffset.
     */
    int topView;
    int ad_shows_count = 0;
    boolean isLoaded = false;
    private InterstitialAd mInterstitialAd;
    public FavFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fav, container, false);

        db = new MyDatabase(getActivity());

        mRecyclerView = rootView.findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        fav_icon = rootView.findViewById(R.id.fav_icon);
        no_fav_tv = rootView.findViewById(R.id.no_fav_tv);
        // Constants.FONT names a file in the app's assets, and createFromAsset loads it for the
        // empty-state text.
        no_fav_tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT));
        favMsgs = db.getFavorites();
        // With no favourites, the list is hidden and the icon and text are shown. The ad load and
        // the click listener are set up only when at least one favourite exists.
        if (favMsgs.size() > 0) {
            fav_icon.setVisibility(View.GONE);
            no_fav_tv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            mRecyclerView.setLayoutManager(mLayoutManager);
            // Tells RecyclerView that its own size does not depend on the adapter's contents.
            mRecyclerView.setHasFixedSize(true);
            mAdapter = new MsgAdapter(getActivity(), favMsgs);
            mRecyclerView.setAdapter(mAdapter);
            loadInterAd();
            ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                    showInterAd(position);

                }
            });
        } else {
            fav_icon.setVisibility(View.VISIBLE);
            no_fav_tv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }



        return rootView;
    }


    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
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

        // This is the index in favMsgs, the adapter's list, since this screen has no filtering.
        intent.putExtra("pos", i);

        // "fav" makes the detail screen look the position up in the favourites.
        intent.putExtra("activityType", "fav");

        int random = new Random().nextInt(99) + 1;
        Log.v("random", random + "");
        Log.v("count", ad_shows_count + "");
        // Same rule as in AllFragment: a loaded ad, at most 7 shown per instance, and a draw of 1
        // to 99 that is at least 45.
        if (isLoaded && ad_shows_count <= 6 && random >= 45) {
            ad_shows_count++;

            // Show the ad if it's ready.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");

            }

            // On the ad path, DetailActivity starts from the dismissal or failure callback instead
            // of here.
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
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });


        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no rows are laid
        // out, such as when the list is hidden, and onResume treats that as nothing to restore.
        positionIndex = mLayoutManager.findFirstVisibleItemPosition();
// Get the top view offset
        View startView = mRecyclerView.getChildAt(0);
        // Subtracts the top padding from getTop. A row scrolled 30px above a list with 16px
        // padding has a top of -14, so topView is -30.
        topView = (startView == null) ? 0 : (startView.getTop() - mRecyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        // Requests a fresh ad each time the fragment comes back.
        loadInterAd();

        super.onResume();
        // Reading again picks up favourites added or removed since the last read.
        favMsgs = db.getFavorites();
        mAdapter = new MsgAdapter(getActivity(), favMsgs);
        mRecyclerView.setAdapter(mAdapter);

        // Visibility is set again here because the number of favourites can change between visits.
        if (favMsgs.size() <= 0) {
            fav_icon.setVisibility(View.VISIBLE);
            no_fav_tv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            fav_icon.setVisibility(View.GONE);
            no_fav_tv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // -1 means onPause has not run yet or found no visible row.
            if (positionIndex != -1) {
                // Scroll the item at positionIndex to offset topView
                mLayoutManager.scrollToPositionWithOffset(positionIndex, topView);
            }

        }
    }

}
