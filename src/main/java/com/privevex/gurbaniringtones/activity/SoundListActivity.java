/*
 * Shows the full list of sound names with a banner ad; tapping a row opens the player for that
 * index, and the toolbar's up arrow is handled by a SoundListBackListener.
 */
package com.privevex.gurbaniringtones.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.adapter.SoundListAdapter;
import com.privevex.gurbaniringtones.privevex;

public class SoundListActivity extends AppCompatActivity{
    SoundListAdapter adapter;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soundlist);
        // The banner loads with a plain default request.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // Request for Ads
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SoundListBackListener(this));

        // Rows come from privevex.soundNames. A tap sends the row's index to SoundControlsActivity,
        // which uses it for privevex.soundResources, so the two arrays must line up.
        adapter =new SoundListAdapter(this, privevex.soundNames);
        recyclerView =(RecyclerView) findViewById(R.id.catagorylist);
        // Rows stack vertically in a single scrolling column.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
