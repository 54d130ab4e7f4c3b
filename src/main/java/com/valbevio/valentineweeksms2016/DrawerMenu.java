/*
 * Shows a full-screen menu whose grid is filled from a server list of apps, and opens the SMS
 * category screen when the sms row is tapped. onCreate sets up the ad SDK, a native ad request and
 * the views, then starts LoadAppsTask. That task fetches and parses the list off the UI thread
 * into appList and hands it to AppAdapter when it completes. Tapping a grid cell opens its link in
 * a browser. Tapping the sms row shows an interstitial first, and once the ad closes or fails to
 * show it adds Fragment_sms_category into containerView on the back stack, which onBackPressed
 * later pops.
 */
package com.valbevio.valentineweeksms2016;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawerMenu extends AppCompatActivity implements View.OnClickListener {
    //GridView
    GridView appGrid;

    //ArrayList
    ArrayList<SmsMessage> appList = new ArrayList<SmsMessage>();

    //ProgressBar
    ProgressBar progressBar;

    //FrameLayout
    FrameLayout containerFrame;

    // Start App
    private StartAppAd startAppAd = new StartAppAd(this);

    //StartApp Native
    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until onReceiveAd finds at least one ad; nothing else in this class reads it.
     */
    private NativeAdDetails nativeAdDetails = null;
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds(); // get NativeAds list
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) // if nativeAdDetails == null, no native ads were returned yet
                nativeAdDetails.sendImpression(DrawerMenu.this);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }
    };

    //Connection checker
    ConnectionChecker connectionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the native ad request below is issued; the app id argument
        // is passed through unchanged.
        StartAppSDK.init(this, "STARTAPP_APP_ID", true);
        // Both window changes must come before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);
        // Requests a single native ad with its bitmaps downloaded automatically; the result
        // arrives in adEventListener.
        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad
                .setAutoBitmapDownload(true)    // Retrieve the images bitmaps
                .setPrimaryImageSize(2);

        // Loads and return the ads according to the provided preferences
        nativeAd.loadAd(nativePrefs, adEventListener);
        appGrid = (GridView) this.findViewById(R.id.grid_app);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        connectionChecker = new ConnectionChecker(DrawerMenu.this);
        containerFrame = (FrameLayout) findViewById(R.id.containerView);
        RelativeLayout rl_sms = (RelativeLayout) findViewById(R.id.sms);
        // Only the sms row routes to this activity's onClick, which switches on the view id.
        rl_sms.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MotionPicture_PersonalUseOnly.ttf");
        // Runs unconditionally, without consulting connectionChecker; if the fetch returns null
        // the task logs it and the grid stays without an adapter.
        new LoadAppsTask().execute();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Walkthrough: after one sms tap the back stack holds one entry and containerView holds
        // the category fragment, so the first check is skipped and popBackStack returns to the
        // grid; with nothing stacked and no fragment in the container, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.containerView) != null) {
            getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }
        // Forwarded on every back press, whichever branch ran above, so the ad object sees each
        // back event.
        startAppAd.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
        // A request is made only when both storage permissions are missing; if just one of them is
        // denied, nothing is asked. The check repeats each time the activity returns to the
        // foreground.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown for both permissions, this branch
            // does nothing, so no request is made on that resume.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Rationale case: no request is made here.

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 matches the one passed to requestPermissions in onResume. Both
            // entries must be granted, in the order they were requested; an empty result, as on
            // cancel, fails the length check and takes the else path. The outcome is only logged.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (permissions.length == 2 &&
                        Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[1])
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("pe", "yes");

                } else {
                    Log.e("pe", "no");
                }
                return;
            }

            default:
                Log.e("pe1", "no1");

                // ignore all other requests.
                break;
        }
    }

    // Adapter for showing apps to gridview
    private class AppAdapter extends ArrayAdapter<SmsMessage> {

        /**
         * Filled by copying appList in the constructor; getView reads positions from this list,
         * not from the adapter's own backing list.
         */
        private ArrayList<SmsMessage> items=new ArrayList<SmsMessage>();

        public AppAdapter(Context context, int textViewResourceId,
                          ArrayList<SmsMessage> appList) {
            super(context, textViewResourceId, appList);
            this.items.addAll(appList);
        }

        private class AppViewHolder{
            TextView title;
            ImageView image;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("ConvertView", String.valueOf(position));

            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            convertView = mInflater.inflate(R.layout.app_gridapp, null);

            AppViewHolder holder = new AppViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.txt_app_name);
            holder.image = (ImageView) convertView.findViewById(R.id.img_lis);

            // The fields are used by role here: getMessage holds the app name, getTitle the image
            // URL and getCategory the link, as set in LoadAppsTask.
            holder.title.setText(items.get(position).getMessage());
            convertView.setTag(holder);
            // The image loads asynchronously and is scaled to 600 by 600 with a centre crop; the
            // success and failure callbacks take no action, so a failed load leaves the view as it
            // was inflated.
            Picasso.with(getApplicationContext()).load(items.get(position).getTitle()).resize(600,600).centerCrop().into((ImageView) convertView.findViewById(R.id.img_lis), new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {

                }

            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the stored link through any browsable activity; clearing component and
                    // selector makes resolution go through intent filters only. A link that no
                    // activity can handle makes startActivity throw ActivityNotFoundException.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getCategory()));
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setComponent(null);
                    browserIntent.setSelector(null);
                    startActivity(browserIntent);
                }
            });
            return convertView;

        }

    }

    //Task for displaying data in grid view
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        MainActivity mainActivity = new MainActivity();
        int counter = 0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Posts category_id 1 to the app list endpoint under the configured base URL and
            // expects an object whose AllDetail array holds entries with app_name, app_url and
            // image strings.
            JsonParser jsonParser = new JsonParser();
            ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("category_id","1"));
            JSONObject json = jsonParser.fetchJson(getString(R.string.url) + "app_list/get_app_list.php","POST",nameValuePairs);


            Log.d("Response: ", "> " + json);

            if (json != null) {
                // A JSONException, including one from a missing key, stops the loop at the bad
                // entry and keeps the apps already added.
                try {
                    // Getting JSON Array node

                    JSONArray apps = json.getJSONArray("AllDetail");

                    // looping through all apps
                    for (int i = 0; i < apps.length(); i++) {


                        SmsMessage app = new SmsMessage();
                        // Storing each json item in variable
                        JSONObject c = apps.getJSONObject(i);
                        String appName = c.getString("app_name");
                        String appUrl = c.getString("app_url") ;
                        String appImage = c.getString("image") ;



                        app.setMessage(appName);
                        app.setCategory(appUrl);
                        app.setTitle(appImage);
                        // appList is modified here off the UI thread; it is read again only in
                        // showApps, after the task finishes.
                        appList.add(app);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }


            else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so the adapter can be attached to the grid here.
            showApps(result);
        }

        protected void showApps(Void result) {
            super.onPostExecute(result);

            // With zero apps no adapter is set, so the grid stays empty and shows no placeholder.
            if (appList.size() > 0) {
                appGrid.setAdapter(new AppAdapter(DrawerMenu.this,
                        R.layout.app_gridapp, appList));
            }
        }
    }
    // Implement OnClick Listener ==================================
    @Override
    public void onClick(View v) {
        // The editor is created before the switch and committed after it, so the from value is
        // saved as soon as the click is handled, whenever the ad closes.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        switch (v.getId()) {

            case R.id.sms:
                // Both adHidden and adNotDisplayed hide the progress bar and add the category
                // fragment, so the user reaches it whether the interstitial closes or never
                // appears.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        progressBar.setVisibility(View.GONE);
                        Fragment_sms_category fragment_sms_category = new Fragment_sms_category();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelleft);
                        // add rather than replace keeps the grid beneath; addToBackStack lets
                        // onBackPressed remove the fragment again.
                        fragmentTransaction.add(R.id.containerView, fragment_sms_category, null);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        // on startApp Ad Close
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        // on Ad Display
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        // on Ad Clicked
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        progressBar.setVisibility(View.GONE);
                        Fragment_sms_category fragment_sms_category = new Fragment_sms_category();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelleft);
                        fragmentTransaction.add(R.id.containerView, fragment_sms_category, null);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                });

                editor.putString("from", "sms");

                break;

        }

        editor.commit();
    }
}
