/*
 * Supplies one page per SmsMessage to a ViewPager, each page an inflated layout whose text view
 * shows the message. Pages are keyed by their own view, and the count is read from the shared list
 * on every call.
 */
package com.valbevio.valentineweeksms2016;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SmsPagerAdapter extends PagerAdapter {
	
	Context context;
	ArrayList<SmsMessage> messages;
	 LayoutInflater inflater;
	int position=0;
	public SmsPagerAdapter(Context context,ArrayList<SmsMessage> msgs) {
		this.context=context;
		messages=msgs;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adapterviewsms, container,
                false);
        
        TextView txtMessage = (TextView) itemView.findViewById(R.id.text);
        // position indexes straight into messages, so page n shows the nth message.
        txtMessage.setText(messages.get(position).getMessage());

        container.addView(itemView);
		
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the root of the adapterviewsms layout to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}

}
