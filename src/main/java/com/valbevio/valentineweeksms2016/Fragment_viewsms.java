/*
 * Shows a stored list of SMS messages one per page in a swipeable pager, starting from a stored
 * index, and lets the user share or copy the text of the page on screen. onCreateView reads the
 * list as JSON, the start index and the title from default shared preferences. It decodes the list
 * with Gson and hands it to SmsPagerAdapter. currentText is the state shared between the
 * page-change listener, which keeps it in step with the selected page, and the share and copy
 * buttons, which read it. The fragment also loads one native ad and shows an interstitial on every
 * second page change.
 */
package com.valbevio.valentineweeksms2016;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Fragment_viewsms extends Fragment{

    RelativeLayout backButton;

    RelativeLayout progressLayout;
    TextView titleView;
    ImageView shareButton,copyButton;
    Button nextButton,prevButton;
    PagerAdapter pagerAdapter;
    /**
     * Index of the page to open first, read from the "postion" preference, defaulting to 0; it
     * also picks the initial currentText.
     */
    int savedIndex;
    ViewPager viewPager;
    /**
     * Replaced in onCreateView by the list read from preferences. The adapter then keeps this same
     * reference.
     */
    ArrayList<SmsMessage> smsList = new ArrayList<SmsMessage>();
    /**
     * Text of the page now on screen, sent by both share and copy and replaced on every page
     * selection.
     */
    String currentText;
    /**
     * Counts page selections since the last interstitial, cycling 0, 1, then back to 0 once it
     * reaches 2.
     */
    int pageChanges=0;
    int spareCount=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_viewsms, container, false);


        startAppInterstitial = new StartAppAd(getActivity());
        nativeAdLoader = new StartAppNativeAd(getActivity());
        // Requests a single native ad with images downloaded automatically; the result is
        // delivered to nativeAdListener.
        nativeAdLoader.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);

        titleView=(TextView)view.findViewById(R.id.actionbartitle);
        backButton=(RelativeLayout)view.findViewById(R.id.rl_back);
        copyButton=(ImageView) view.findViewById(R.id.img_copy);
        shareButton=(ImageView)view.findViewById(R.id.img_share);

        nextButton=(Button)view.findViewById(R.id.btnnext);
        prevButton=(Button)view.findViewById(R.id.btnprve);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        progressLayout=(RelativeLayout)view.findViewById(R.id.rl_progressbar);

        viewPager=(ViewPager) view.findViewById(R.id.pager);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager keeps the requested index within the adapter's range, so next on the
                // last page or prev on the first does not move.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,currentText);
                sendIntent.setType("text/plain");
                // An implicit ACTION_SEND of type text/plain lets the system offer any app that
                // accepts plain text.
                getActivity().startActivity(sendIntent);

            }
        });


        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "copy" is only the clip's label; the clipboard content is currentText.
                ClipData clip = ClipData.newPlainText("copy", currentText );
                clipboard.setPrimaryClip(clip);

                Toast toast = Toast.makeText(getActivity(),"Message copy", Toast.LENGTH_SHORT);
                toast.show();
            }
        });



        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();

        // The message list is kept as one JSON string under "arraylist"; the call yields null when
        // the key is absent.
        String json = settings.getString("arraylist", null);
        savedIndex=settings.getInt("postion",0);
        titleView.setText(settings.getString("title","SMS"));

        Type type = new TypeToken<ArrayList<SmsMessage>>() {}.getType();
        // Gson needs the TypeToken's generic type to build SmsMessage elements rather than maps;
        // the next line expects the list to exist and to hold an entry at savedIndex.
        smsList = gson.fromJson(json, type);
        currentText=smsList.get(savedIndex).getMessage();
        // The listener is attached before the adapter and the jump to savedIndex, so that jump
        // already flows through onPageSelected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // When savedIndex is not 0, the jump by setCurrentItem(savedIndex) also lands here
                // and counts as the first change.
                pageChanges=pageChanges+1;

                // show an interstitial on every second page change
                if(pageChanges==2){
                    startAppInterstitial.showAd();
                    pageChanges=0;
                }
                // position is the newly selected index into smsList, which keeps share and copy in
                // step with the visible page.
                currentText=smsList.get(position).getMessage();
            }
        });
        pagerAdapter = new SmsPagerAdapter(getActivity(), smsList);
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because before it the pager has no pages to move to.
        viewPager.setCurrentItem(savedIndex);

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Created in onCreateView, once the fragment has its activity, and loads there.
     */
    private StartAppNativeAd nativeAdLoader;
    private NativeAdDetails nativeAd = null;
    /**
     * Its callbacks follow the loadAd call in onCreateView, by which point nativeAdLoader has been
     * assigned.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            // One ad was requested, so only the first entry is taken; an empty list leaves
            // nativeAd as it was.
            ArrayList<NativeAdDetails> ads = nativeAdLoader.getNativeAds();    // get NativeAds list
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }

            if (nativeAd != null) {
                nativeAd.sendImpression(getActivity());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }

    };

    private StartAppAd startAppInterstitial;


}
