/*
 * Help menu with three entries: email support, open the FAQ page in the in-app web view, or send
 * feedback by email. One click handler serves all three panels. It first reads the current user
 * profile from the passenger controller, so the emails can carry the user's name, id and phone.
 */
package com.evdatia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;
import com.evdatia.app.services.PassengerServices;

import unnamed.FeedbackMailer;
import unnamed.PassengerController;
import unnamed.UserProfile;

public class HelpActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout supportLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout faqLayout;

	protected PassengerController passengerServices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller is fetched before any click can arrive, since onClick reads its state.
		initServices();
		setContentView(R.layout.activity_help);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		supportLayout = (LinearLayout) findViewById(R.id.support_layout);
		faqLayout = (LinearLayout) findViewById(R.id.faq_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);

		supportLayout.setOnClickListener(this);
		faqLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}

	protected void initServices() {
		passengerServices = PassengerServices.getController(getApplicationContext());
	}

	@Override
	public void onClick(View view) {
		String userName = null;
		String userPhone = null;
		// Integer.MIN_VALUE marks a missing id when there is no profile; name and phone then stay
		// null.
		int userId = Integer.MIN_VALUE;

		UserProfile profile = passengerServices.getState();
		if (profile != null) {
			userId = profile.getId();
			userName = profile.getFirstName();
			userPhone = profile.getPhone();
		}

		if (supportLayout == view) {
			// The support email includes the phone number; the feedback email below sends only
			// name and id.
			FeedbackMailer.sendReportEmail(this, 8, 1,
					userName, userId, userPhone);
		} else if (faqLayout == view) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("bundle_url", "http://www.taxiservice.example/faq-business");
			startActivity(intent);
		} else if (feedbackLayout == view) {
			FeedbackMailer.sendFeedbackEmail(this, 1,
					userName,
					userId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
