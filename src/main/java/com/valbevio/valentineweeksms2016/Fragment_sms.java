/*
 * Lists the SMS texts of one category fetched from the server and opens a detail screen for the
 * tapped message. onCreateView reads the title and cat arguments and starts a native ad request.
 * When a connection exists it also runs LoadSmsTask, which clears and refills smsList in the
 * background and then sets a SmsAdapter on the list. Tapping a row shows an interstitial, then
 * stores the whole list as JSON, the tapped position and the title in default shared preferences,
 * and replaces the container with Fragment_viewsms on the back stack. startAppAd is created in
 * onCreateView, so onPause and onResume depend on it having run first.
 */
package com.valbevio.valentineweeksms2016;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_sms extends Fragment {
    ListView listView;
    TextView titleView;
    RelativeLayout backButton;

    //Progress Layout
    RelativeLayout progressLayout;

    //Connection Checker
    ConnectionChecker connectionChecker;

    //ArrayList
    ArrayList<SmsMessage> smsList = new ArrayList<SmsMessage>();

    // Start App
    private StartAppAd startAppAd;

    //StartApp Native
    private StartAppNativeAd nativeAd;
    /**
     * Stays null until onReceiveAd finds an ad; only that listener reads it.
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
                nativeAdDetails.sendImpression(getActivity());
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sms, container, false);
        titleView = (TextView) view.findViewById(R.id.actionbartitle);
        backButton = (RelativeLayout) view.findViewById(R.id.rl_back);
        // getArguments() must carry title and cat; without arguments it returns null and this line
        // throws.
        titleView.setText(getArguments().getString("title"));

        // The ad objects are built here rather than at field initialisation because getActivity()
        // is null until the fragment is attached.
        startAppAd = new StartAppAd(getActivity());
        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad
                .setAutoBitmapDownload(true)    // Retrieve the images bitmaps
                .setPrimaryImageSize(2);

        // Loads and return the ads according to the provided preferences
        nativeAd = new StartAppNativeAd(getActivity());
        nativeAd.loadAd(nativePrefs, adEventListener);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                getActivity().onBackPressed();

            }
        });
        progressLayout = (RelativeLayout) view.findViewById(R.id.rl_progressbar);
        // load the SMS list when a connection is available
        connectionChecker = new ConnectionChecker(getActivity());
        // Without a connection only a dialog appears and no task runs, so the list keeps no
        // adapter.
        if (connectionChecker.isConnected()) {
            // The empty String[] passes straight through as the varargs array, which is why
            // doInBackground can cast params to String[].
            new LoadSmsTask().execute(new String[0]);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Internet Connection Required");
            builder.setMessage("Please connect to working Internet connection");
            // The Ok button only dismisses the dialog.
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
        // The empty listener makes the progress overlay clickable, so taps made while it is
        // visible are consumed instead of reaching the list beneath.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Initialize the list view
        listView = (ListView) view
                .findViewById(R.id.song_grid_view1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Connectivity is checked again on each tap; when offline, a tap shows the dialog
                // and nothing is stored or opened.
                if (connectionChecker.isConnected()) {
                    progressLayout.setVisibility(View.VISIBLE);
                    // adHidden and adNotDisplayed do identical work, so navigation happens whether
                    // the ad closes or fails to show; the overlay shown above stays up until one
                    // of them fires.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // on startApp Ad Close
                            progressLayout.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                            // Fragment_viewsms is created without arguments, so the serialised
                            // list, the position under the key postion and the title written here
                            // are the data handed on. commit() writes synchronously, so they are
                            // stored before the fragment transaction begins.
                            editor.putString("arraylist", gson.toJson(smsList));
                            editor.putInt("postion", position);
                            editor.putString("title", getArguments().getString("title"));
                            editor.commit();
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelright);
                            // replace removes this fragment's view and addToBackStack brings it
                            // back on back press; the same animation is used for enter and exit.
                            fragmentTransaction.replace(R.id.containerView, new Fragment_viewsms(), "NewFragmentTag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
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
                            progressLayout.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                            editor.putString("arraylist", gson.toJson(smsList));
                            editor.putInt("postion", position);
                            editor.putString("title", getArguments().getString("title"));
                            editor.commit();
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelright);
                            fragmentTransaction.replace(R.id.containerView, new Fragment_viewsms(), "NewFragmentTag");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }

                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Internet Connection Required");
                    builder.setMessage("Please connect to working Internet connection");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // startAppAd is assigned in onCreateView, which the fragment lifecycle runs before onPause
        // and onResume.
        startAppAd.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    public class SmsAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private Activity activity;
        SmsMessage item;
        SmsMessage firstItem = null;
        SmsMessage currentItem = null;
        Context context;
        int lastPosition = 0;
        ArrayList<SmsMessage> items = new ArrayList<SmsMessage>();
        public Resources resources;


        public SmsAdapter(Activity activity, ArrayList<SmsMessage> items, Resources resLocal) {

            this.activity = activity;
            this.context = activity;
            this.items = items;
            resources = resLocal;
            //  Layout inflator to call external xml layout ()
            inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * An empty list still reports one row, so getView can show a single No Data entry; three
         * messages give a count of three.
         */
        public int getCount() {
            if (items.size() <= 0)
                return 1;
            return items.size();
        }

        /**
         * Returns the position boxed as an Integer rather than the message.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public class SmsViewHolder {

            public TextView title;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View previewView = convertView;
            SmsViewHolder holder = null;

            // A row is inflated only when there is no recycled view; otherwise the holder stored
            // in the tag gives the TextView without another lookup.
            if (convertView == null) {

                previewView = inflater.inflate(R.layout.smsadapter, null);

                holder = new SmsViewHolder();

                holder.title = (TextView) previewView.findViewById(R.id.txt_sms);

                previewView.setTag(holder);

            } else
                holder = (SmsViewHolder) previewView.getTag();
             // Matches getCount: with an empty list, position 0 is the only row and it shows the
             // No Data text.
             if (items.size() <= 0) {
               holder.title.setText("No Data");
            } else {
                // Any exception from get is swallowed, and firstItem then keeps the message from
                // the previous call.
                try {
                    item = items.get(position);
                    firstItem = items.get(position);
                } catch (Exception e) {
                }
                holder.title.setText(firstItem.getMessage());


            }
            return previewView;
        }
    }

    /*
     * **********
     * These class are used for loading JSON data
     * ********
     */
    public class LoadSmsTask extends AsyncTask {

        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected Object doInBackground(Object[] params) {
            // Runs off the UI thread; the cast holds because the only caller passes a String[].
            return loadSms((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // loadSms always returns null, so showSms receives null and uses the rebuilt smsList
            // instead.
            showSms((String) o);
        }


        /**
         * Runs on the UI thread before the fetch, showing the overlay that showSms hides again.
         */
        @Override
        protected void onPreExecute() {
            //Show progresslayout visible
            progressLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /*
         * Load json data
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected String loadSms(String... urls) {
            // Clearing first means a repeated load replaces the messages instead of appending to
            // them; this happens on the background thread, on the same list an existing adapter
            // holds.
            smsList.clear();
            HttpStringFetcher fetcher = new HttpStringFetcher();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // The category comes from the cat argument and is posted with the request to
            // get_valentine_sms.php under the configured base URL.
            nameValuePairs.add(new BasicNameValuePair("category_id", getArguments().getString("cat")));
            String apiUrl = getString(R.string.url) + "get_valentine_sms.php";

            String jsonStr = fetcher.fetchString(apiUrl, 2, nameValuePairs);

            Log.d("Response: ", "> " + jsonStr);

            // A null response skips parsing and leaves smsList empty, so the adapter built
            // afterwards shows No Data.
            if (jsonStr != null) {
                try {
                    // Expects an object whose AllDetails array holds entries with a message
                    // string; a parse error or a missing key stops the loop and keeps the messages
                    // already added.
                    JSONObject json = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray sms = json.getJSONArray("AllDetails");

                    // looping through all messages
                    for (int i = 0; i < sms.length(); i++) {


                        SmsMessage smsLoad = new SmsMessage();

                        // Storing each json item in variable
                        JSONObject c = sms.getJSONObject(i);

                        String message = c.getString("message");


                        smsLoad.setMessage(message);
                        smsList.add(smsLoad);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /*
         * Show json data in layout
         */
        protected void showSms(String result) {
            progressLayout.setVisibility(View.GONE);

            // getActivity() is null once the fragment is detached, and getResources() would then
            // throw IllegalStateException, so the adapter is built only while the fragment is
            // attached.
            if (getActivity() != null) {
                SmsAdapter adapter = new SmsAdapter(
                        getActivity(), smsList, getResources());
                listView.setAdapter(adapter);
            }
            super.onPostExecute(result);
        }
    }
}
