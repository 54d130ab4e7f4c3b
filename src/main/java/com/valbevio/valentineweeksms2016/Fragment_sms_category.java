/*
 * Shows a screen of eight countdowns to fixed days in February of the current year and, when a row
 * is tapped, may show an interstitial ad before it opens the message list for that row.
 * onCreateView binds the views, starts a native ad load, reads the current year and then starts
 * one CountDownTimer per row. Each timer rewrites its row's text every second and switches to a
 * blinking hours:minutes:seconds text on the last day. All eight timers share one reused Time
 * object and the daysLeft, hoursLeft, minutesLeft and secondsLeft fields, so those fields hold the
 * values of whichever timer ticked last. onClick records the tapped row and, only when the saved
 * "from" preference is "sms", either shows the ad and then adds a Fragment_sms with the row's
 * number and title, or asks for an Internet connection.
 */
package com.valbevio.valentineweeksms2016;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Lists eight countdowns, one per row, and opens the message list for a tapped row. Each row,
 * label, time text, keyword and date group follow the same order, from rose (1) to valentine (8).
 */
public class Fragment_sms_category extends Fragment implements OnClickListener {

	/**
	 * Number of the tapped row, 1 to 8. It is read when the ad callback builds the next fragment,
	 * stays 0 until a row is tapped, and keeps its last value for any id outside the switch in
	 * onClick.
	 */
	int selectedCategory = 0;
	/**
	 * Text of the tapped row's label, passed on as the next fragment's "title" argument.
	 */
	String selectedTitle = "";
	// declaration
	public RelativeLayout rowLayout1;
	public RelativeLayout rowLayout2;
	public RelativeLayout rowLayout3;
	public RelativeLayout rowLayout4;
	public RelativeLayout rowLayout5;
	public RelativeLayout rowLayout6;
	public RelativeLayout rowLayout7;
	public RelativeLayout rowLayout8;

	/**
	 * Row titles; the tapped row's text is copied into selectedTitle.
	 */
	TextView label1, label2, label3, label4, label5, label6, label7, label8;

	public TextView actionBarTitle;

	/**
	 * Per-row countdown texts, written by the matching timer on each tick and again when it
	 * finishes.
	 */
	public TextView roseTimeText;
	public TextView proposeTimeText;
	public TextView chocolateTimeText;
	public TextView teddyTimeText;
	public TextView promiseTimeText;
	public TextView hugTimeText;
	public TextView kissTimeText;
	public TextView valentineTimeText;

	/**
	 * Year used for every target date; set by initCurrentYear and still 0 before that runs.
	 */
	int currentYear;
	/**
	 * Shared scratch Time: initCurrentYear sets it to now, then each start method overwrites it
	 * with its own target date before reading the milliseconds, so the start methods must run one
	 * after another, as they do in onCreateView.
	 */
	Time currentTime = new Time(Time.getCurrentTimezone());
	/**
	 * Breakdown of the remaining time, written by whichever of the eight timers ticked most
	 * recently and read by every timer's onFinish check.
	 */
	private int daysLeft;
	private int hoursLeft;
	private int minutesLeft;
	private int secondsLeft;

	/**
	 * Each stays null until its timer finishes while all four shared counters are zero.
	 */
	public String roseKeyword;
	public String proposeKeyword;
	public String chocolateKeyword;
	public String teddyKeyword;
	public String promiseKeyword;
	public String hugKeyword;
	public String kissKeyword;
	public String valentineKeyword;

	/**
	 * Whole days left as of the matching timer's last tick; a value of 0 switches that row to the
	 * clock display.
	 */
	public int roseDays;
	public int proposeDays;
	public int chocolateDays;
	public int teddyDays;
	public int promiseDays;
	public int hugDays;
	public int kissDays;
	public int valentineDays;

	/**
	 * Shown while the interstitial is requested, and hidden in both the not-displayed and the
	 * hidden callbacks.
	 */
	ProgressBar progressBar;

	/**
	 * Target for the rose row: midnight on day 7 of month 1, which Time counts from 0, so the 7th
	 * of February. The other seven groups differ only in the day, 8 through 14.
	 */
	int roseHour = 0;
	int roseMinute = 0;
	int roseSecond = 0;
	int roseDay = 7;
	int roseMonth = 1;

	int proposeHour = 0;
	int proposeMinute = 0;
	int proposeSecond = 0;
	int proposeDay = 8;
	int proposeMonth = 1;

	int chocolateHour = 0;
	int chocolateMinute = 0;
	int chocolateSecond = 0;
	int chocolateDay = 9;
	int chocolateMonth = 1;

	int teddyHour = 0;
	int teddyMinute = 0;
	int teddySecond = 0;
	int teddyDay = 10;
	int teddyMonth = 1;

	int promiseHour = 0;
	int promiseMinute = 0;
	int promiseSecond = 0;
	int promiseDay = 11;
	int promiseMonth = 1;

	int hugHour = 0;
	int hugMinute = 0;
	int hugSecond = 0;
	int hugDay = 12;
	int hugMonth = 1;

	int kissHour = 0;
	int kissMinute = 0;
	int kissSecond = 0;
	int kissDay = 13;
	int kissMonth = 1;

	int valentineHour = 0;
	int valentineMinute = 0;
	int valentineSecond = 0;
	int valentineDay = 14;
	int valentineMonth = 1;

	/**
	 * The eight running countdowns, cancelled in onDestroyView with the view they write to.
	 */
	ArrayList<CountDownTimer> timers = new ArrayList<CountDownTimer>();

	/**
	 * Created in onCreateView, forwarded onResume, and shown when a row is tapped.
	 */
	private StartAppAd interstitialAd;
	/**
	 * Decides on each tap between showing the ad and showing the connection dialog.
	 */
	ConnectionChecker connectionChecker;

	private StartAppNativeAd nativeAd;

	/**
	 * First ad of the latest load; null until an ad arrives.
	 */
	private NativeAdDetails nativeAdDetails = null;
	/**
	 * Listener for the native ad load started in onCreateView; a failed load leaves
	 * nativeAdDetails unchanged.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
			if (ads.size() > 0) {
				// only the first native ad is used
				nativeAdDetails = ads.get(0);
			}
			// An impression is sent only once an ad has been kept, so a load that returns no ads
			// before any earlier success sends none.
			if (nativeAdDetails != null)
				nativeAdDetails.sendImpression(getActivity());
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
		}
	};

	/**
	 * Builds the view, starts the ad loads and starts the eight countdowns. The timers are started
	 * here, so each new view starts another set, and stopped in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.layout_sms_category, container, false);

		interstitialAd = new StartAppAd(getActivity());

		nativeAd = new StartAppNativeAd(getActivity());
		// Asks for a single ad with its bitmap downloaded automatically; the result arrives in
		// nativeAdListener.
		nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), nativeAdListener);

		progressBar = (ProgressBar) root.findViewById(R.id.progressbar);

		connectionChecker = new ConnectionChecker(getActivity());

		Button back = (Button) root.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button acts like the device back key, popping the back stack if it
				// holds an entry or else closing the activity.
				getActivity().onBackPressed();
			}
		});

		label1 = (TextView) root.findViewById(R.id.t1);
		label2 = (TextView) root.findViewById(R.id.t2);
		label3 = (TextView) root.findViewById(R.id.t3);
		label4 = (TextView) root.findViewById(R.id.t4);
		label5 = (TextView) root.findViewById(R.id.t5);
		label6 = (TextView) root.findViewById(R.id.t6);
		label7 = (TextView) root.findViewById(R.id.t7);
		label8 = (TextView) root.findViewById(R.id.t8);

		// Both fonts are loaded from the app's assets: titleFont styles the action bar and the
		// eight labels, timeFont the eight countdown texts.
		Typeface titleFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/LadylikeBB.ttf");
		Typeface timeFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Times-New-Romance.ttf");

		actionBarTitle = (TextView) root.findViewById(R.id.actionbar);
		actionBarTitle.setTypeface(titleFont);

		label1.setTypeface(titleFont);
		label2.setTypeface(titleFont);
		label3.setTypeface(titleFont);
		label4.setTypeface(titleFont);
		label5.setTypeface(titleFont);
		label6.setTypeface(titleFont);
		label7.setTypeface(titleFont);
		label8.setTypeface(titleFont);

		roseTimeText = (TextView) root.findViewById(R.id.time1);
		roseTimeText.setTypeface(timeFont);
		proposeTimeText = (TextView) root.findViewById(R.id.time2);
		proposeTimeText.setTypeface(timeFont);
		chocolateTimeText = (TextView) root.findViewById(R.id.time3);
		chocolateTimeText.setTypeface(timeFont);
		teddyTimeText = (TextView) root.findViewById(R.id.time4);
		teddyTimeText.setTypeface(timeFont);
		promiseTimeText = (TextView) root.findViewById(R.id.time5);
		promiseTimeText.setTypeface(timeFont);
		hugTimeText = (TextView) root.findViewById(R.id.time6);
		hugTimeText.setTypeface(timeFont);
		kissTimeText = (TextView) root.findViewById(R.id.time7);
		kissTimeText.setTypeface(timeFont);
		valentineTimeText = (TextView) root.findViewById(R.id.time8);
		valentineTimeText.setTypeface(timeFont);

		rowLayout1 = (RelativeLayout) root.findViewById(R.id.r1);
		rowLayout2 = (RelativeLayout) root.findViewById(R.id.r2);
		rowLayout3 = (RelativeLayout) root.findViewById(R.id.r3);
		rowLayout4 = (RelativeLayout) root.findViewById(R.id.r4);
		rowLayout5 = (RelativeLayout) root.findViewById(R.id.r5);
		rowLayout6 = (RelativeLayout) root.findViewById(R.id.r6);
		rowLayout7 = (RelativeLayout) root.findViewById(R.id.r7);
		rowLayout8 = (RelativeLayout) root.findViewById(R.id.r8);
		// All eight rows share this fragment as their listener; onClick tells them apart by view
		// id.
		rowLayout1.setOnClickListener(this);
		rowLayout2.setOnClickListener(this);
		rowLayout3.setOnClickListener(this);
		rowLayout4.setOnClickListener(this);
		rowLayout5.setOnClickListener(this);
		rowLayout6.setOnClickListener(this);
		rowLayout7.setOnClickListener(this);
		rowLayout8.setOnClickListener(this);

		// Must come before the countdowns, which build their target dates from currentYear.
		initCurrentYear();

		// Each call adds one started timer to timers; the order matches rows 1 to 8.
		startRoseCountdown();
		startProposeCountdown();
		startChocolateCountdown();
		startTeddyCountdown();
		startPromiseCountdown();
		startHugCountdown();
		startKissCountdown();
		startValentineCountdown();

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops further ticks and finishes that would write into the text views of the
		// destroyed view; clearing lets the next onCreateView start a fresh set without holding
		// the old timers.
		for (CountDownTimer timer : timers)
			timer.cancel();
		timers.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		// interstitialAd is set in onCreateView, which the fragment lifecycle runs before
		// onResume.
		interstitialAd.onResume();
	}

	private void initCurrentYear() {
		// Reads the device clock in the default time zone; only the year is kept.
		currentTime.setToNow();
		currentYear = currentTime.year;
	}

	private void startRoseCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(roseSecond, roseMinute, roseHour, roseDay, roseMonth, currentYear);
		// normalize(true) resolves the fields while ignoring the daylight-saving flag, and
		// toMillis(true) then turns them into epoch milliseconds.
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		// A separate Time holds now, so the target stays in currentTime until its milliseconds are
		// taken.
		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		// Example: at midnight on the 5th of February the rose target is two days away,
		// 172,800,000 ms. If the target has already passed this year the value is zero or
		// negative, and CountDownTimer.start then calls onFinish at once with no ticks.
		long millisInFuture = futureTime - currentMillis;

		// Ticks every 1000 ms. Callbacks run on the thread that started the timer, here the main
		// thread, so they may change views; the timer is kept in timers so onDestroyView can
		// cancel it.
		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				// Days are seconds divided by 60 and then by 1440 minutes a day. Example:
				// 200,000,000 ms is 200,000 s, giving 2 days; hours (200,000 - 172,800) / 3600 =
				// 7; minutes (27,200 - 25,200) / 60 = 33; seconds 200,000 % 60 = 20.
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				// Adds one to the whole days, so the example above reads "3 Days To Go"; with less
				// than a day left this text is replaced just below.
				roseTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				roseDays = daysLeft;
				// With under 86,400 s left the row shows hours:minutes:seconds without zero
				// padding, so 3,661 s reads "1:1:1 To Go".
				if (roseDays == 0) {
					roseTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					// Fades the text between invisible and fully visible, reversing every 50 ms
					// after a 500 ms start offset; starting a new animation on each tick replaces
					// the one already on the view.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					roseTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				// Final text for the row, shown at a smaller size; reached at the target time, or
				// at once when the target has already passed.
				roseTimeText.setText("Enjoy Unlimited Messages !!");
				roseTimeText.setTextSize(16);

				// The keyword is set only if the shared counters, as left by the most recent tick
				// of any timer, are all zero.
				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					roseKeyword="Rose";

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 8 with proposeTimeText, proposeDays and
	 * proposeKeyword.
	 */
	private void startProposeCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(proposeSecond, proposeMinute, proposeHour, proposeDay, proposeMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		// Zero or negative once the 8th of February has passed, which makes the timer finish at
		// once.
		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				proposeTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				proposeDays = daysLeft;
				if (proposeDays == 0) {
					proposeTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					proposeTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				proposeTimeText.setText("Enjoy Unlimited Messages !!");
				proposeTimeText.setTextSize(16);

				// As in the rose row, this check reads the counters shared by all eight timers.
				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					proposeKeyword="Propose";
				
			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 9 with the chocolate fields.
	 */
	private void startChocolateCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(chocolateSecond, chocolateMinute, chocolateHour, chocolateDay, chocolateMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				chocolateTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				chocolateDays = daysLeft;
				if (chocolateDays == 0) {
					chocolateTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					chocolateTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				chocolateTimeText.setText("Enjoy Unlimited Messages !!");
				chocolateTimeText.setTextSize(16);

				// The keyword depends on the shared counters, just as for the other rows.
				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					chocolateKeyword="chocolate";

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 10 with the teddy fields.
	 */
	private void startTeddyCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(teddySecond, teddyMinute, teddyHour, teddyDay, teddyMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				teddyTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				teddyDays = daysLeft;
				if (teddyDays == 0) {
					teddyTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					teddyTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				teddyTimeText.setText("Enjoy Unlimited Messages !!");
				teddyTimeText.setTextSize(16);

				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					teddyKeyword="teddy";

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 11 with the promise fields.
	 */
	private void startPromiseCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(promiseSecond, promiseMinute, promiseHour, promiseDay, promiseMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				promiseTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				promiseDays = daysLeft;
				if (promiseDays == 0) {
					promiseTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					promiseTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				promiseTimeText.setText("Enjoy Unlimited Messages !!");
				promiseTimeText.setTextSize(16);

				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					promiseKeyword="promise";

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 12 with the hug fields.
	 */
	private void startHugCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(hugSecond, hugMinute, hugHour, hugDay, hugMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				hugTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				hugDays = daysLeft;
				if (hugDays == 0) {
					hugTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					hugTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				hugTimeText.setText("Enjoy Unlimited Messages !!");
				hugTimeText.setTextSize(16);

				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					hugKeyword="hug";

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, using day 13 with the kiss fields.
	 */
	private void startKissCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(kissSecond, kissMinute, kissHour, kissDay, kissMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				kissTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				kissDays = daysLeft;
				if (kissDays == 0) {
					kissTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					kissTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				kissTimeText.setText("Enjoy Unlimited Messages !!");
				kissTimeText.setTextSize(16);

				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
					kissKeyword="kiss";
				

			}
		}.start());

	}

	/**
	 * Same steps as startRoseCountdown, for the valentine date and valentineTimeText.
	 */
	private void startValentineCountdown() {

		// second, minute, hour, day of month, month (0-based), year
		currentTime.set(valentineSecond, valentineMinute, valentineHour, valentineDay, valentineMonth, currentYear);
		currentTime.normalize(true);
		long futureTime = currentTime.toMillis(true);

		Time date = new Time(Time.getCurrentTimezone());
		date.setToNow();
		date.normalize(true);
		long currentMillis = date.toMillis(true);

		// Day 14 is the latest of the eight targets, so this timer is the last to reach zero.
		long millisInFuture = futureTime - currentMillis;

		timers.add(new CountDownTimer(millisInFuture, 1000) {

			public void onTick(long millisUntilFinished) {
				daysLeft = (int) (((millisUntilFinished / 1000) / 60) / 1440);
				hoursLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400)) / 3600);
				minutesLeft = (int) (((millisUntilFinished / 1000) - (daysLeft * 86400) - (hoursLeft * 3600)) / 60);
				secondsLeft = (int) ((millisUntilFinished / 1000) % 60);

				valentineTimeText.setText(String.valueOf(daysLeft + 1) + " Days To Go");
				valentineDays = daysLeft;
				if (valentineDays == 0) {
					valentineTimeText.setText(String.valueOf(hoursLeft) + ":" + String.valueOf(minutesLeft) + ":" + String.valueOf(secondsLeft) + " To Go");
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(50); // You can manage the time of the blink with this parameter
					anim.setStartOffset(500);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setRepeatCount(Animation.INFINITE);
					valentineTimeText.startAnimation(anim);
				}

			}

			public void onFinish() {
				valentineTimeText.setText("Enjoy Unlimited Messages !!");
				valentineTimeText.setTextSize(16);

				if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0)
				valentineKeyword="vatentine";
			}
		}.start());

	}

	@Override
	public void onClick(View v) {

		// Maps the tapped row's id to its number and its label text; the ids are those registered
		// in onCreateView.
		switch (v.getId()) {
		case R.id.r1:
			selectedCategory = 1;
			selectedTitle = label1.getText().toString();
			break;
		case R.id.r2:
			selectedCategory = 2;
			selectedTitle = label2.getText().toString();
			break;
		case R.id.r3:
			selectedCategory = 3;
			selectedTitle = label3.getText().toString();
			break;
		case R.id.r4:
			selectedCategory = 4;
			selectedTitle = label4.getText().toString();
			break;
		case R.id.r5:
			selectedCategory = 5;
			selectedTitle = label5.getText().toString();
			break;
		case R.id.r6:
			selectedCategory = 6;
			selectedTitle = label6.getText().toString();
			break;
		case R.id.r7:
			selectedCategory = 7;
			selectedTitle = label7.getText().toString();
			break;
		case R.id.r8:
			selectedCategory = 8;
			selectedTitle = label8.getText().toString();
			break;
		}

		// Reads "from" from the private "userInfo" preferences; when it is missing or holds
		// anything other than "sms", the tap only records the selection.
		SharedPreferences settings = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String key = settings.getString("from", "");
		if (key.equals("sms")) {

			// Checked on every tap, so a connection lost after the screen opened leads to the
			// dialog.
			if (connectionChecker.isConnected()) {

				// The spinner shows while the ad is requested and is hidden again in the two
				// callbacks that go on to the message list.
				progressBar.setVisibility(View.VISIBLE);
				interstitialAd.showAd(new AdDisplayListener() {

					// When no ad can be shown, go straight to the message list with the same
					// arguments adHidden uses.
					@Override
					public void adNotDisplayed(Ad ad) {
						progressBar.setVisibility(View.GONE);

						Fragment f = new Fragment_sms();
						Bundle args = new Bundle();
						// The row number is passed as a string, for instance "3" for row 3.
						args.putString("cat", String.valueOf(selectedCategory));
						args.putString("title", selectedTitle);
						f.setArguments(args);
						FragmentTransaction ft = getFragmentManager().beginTransaction();

						ft.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelleft);

						// add, not replace, puts the new fragment over this one in containerView;
						// with addToBackStack, back removes it and shows this list again.
						ft.add(R.id.containerView, f, "NewFragmentTag");
						ft.addToBackStack(null);
						ft.commit();

					}

					// Once the user closes the ad, open the message list.
					@Override
					public void adHidden(Ad ad) {
						progressBar.setVisibility(View.GONE);

						Fragment f = new Fragment_sms();
						Bundle args = new Bundle();
						args.putString("cat", String.valueOf(selectedCategory));
						args.putString("title", selectedTitle);
						f.setArguments(args);
						FragmentTransaction ft = getFragmentManager().beginTransaction();

						ft.setCustomAnimations(R.anim.sidepannelright, R.anim.sidepannelleft);

						ft.add(R.id.containerView, f, "NewFragmentTag");
						ft.addToBackStack(null);
						ft.commit();

					}

					// Nothing happens while the ad is on screen; the list opens only after the ad
					// is hidden.
					@Override
					public void adDisplayed(Ad ad) {

					}

					@Override
					public void adClicked(Ad ad) {

					}
				});
			} else {

				// Without a connection no ad is requested and the message list does not open; the
				// dialog only informs the user.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Internet Connection Required");
				builder.setMessage("Please connect to working Internet connection");

				String positiveText = "Ok";
				// The Ok listener is empty; the dialog closes itself when the button is pressed.
				builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();
			}
		}

	}
}
