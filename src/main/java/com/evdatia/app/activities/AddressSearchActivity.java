/*
 * Screen where the user types an address and picks one from a list of suggestions, with an
 * AddressSearchController doing the search. Text changes are passed to the controller, Enter
 * selects the first suggestion, and list taps go to a separate item click listener. The controller
 * drives the screen back through setAddressAdapter, getAddressText and the progress methods. Its
 * connection is opened in onStart and closed in onStop, so it spans the time the screen is
 * visible.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

import unnamed.AddressItemClickListener;
import unnamed.AddressSearchController;
import unnamed.DialogHelper;
import unnamed.HistoryAdapter;

public class AddressSearchActivity extends BaseActivity implements View.OnKeyListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.address_search_edit_text)
    EditText mAddressEditText;
    @Bind(R.id.address_list)
    ListView mAddressListView;
    private ProgressDialog progressDialog;
    private AddressSearchController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_search);
        // The controller is built before the views are bound and the text is filled, because the
        // text-change handler calls it as soon as text is appended.
        presenter = new AddressSearchController(this);
        setupViews();
        fillAddressFromIntent(getIntent().getExtras());
    }

    private void fillAddressFromIntent(Bundle extras) {
        // Expects the launching intent to carry extras. A missing "address" key yields an empty
        // string, which appends nothing.
        String address = extras.getString("address", "");
        // The loading placeholder text is never copied into the field, so a screen opened while
        // the pick-up address is still loading starts empty.
        if(!address.equals(getString(R.string.loading_pick_up_address))) {
            // append leaves the cursor at the end and fires the text-change handler, which starts
            // a search for the filled text.
            mAddressEditText.append(address);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects before the superclass stop, mirroring the connect that runs after the
        // superclass start.
        presenter.disconnect();
        super.onStop();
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

    private void setupViews() {
        // Binding has to come first, because the lines below use the bound fields and would fail
        // on null.
        ButterKnife.bind(this);
        mAddressEditText.setOnKeyListener(this);
        mAddressListView.setOnItemClickListener(new AddressItemClickListener(this));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter selects the first prediction (index 0) on its key down and consumes both key
        // events. Other keys go to default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                presenter.selectPrediction(0);
            }
            return true;
        } else
            return false;
    }

    public void setAddressAdapter(HistoryAdapter adapter) {
        mAddressListView.setAdapter(adapter);
    }

    @OnTextChanged(R.id.address_search_edit_text)
    public void onTextChanged(CharSequence text) {
        presenter.searchAddress(text.toString());
    }

    @OnClick(R.id.address_clear_image_view)
    public void onAddressClearImageViewClicked() {
        // Clearing also goes through the text-change handler, so the controller is asked to search
        // an empty string.
        mAddressEditText.setText("");
    }

    public String getAddressText() {
        return mAddressEditText.getText().toString();
    }

    public void showProgress() {
        // The dialog is indeterminate and cancelable, so a back press can close it. The reference
        // is kept so hideProgress can dismiss it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_pick_up_address), true, true);
    }

    public void hideProgress() {
        DialogHelper.dismiss(progressDialog);
    }

    /**
     * Static access to the private controller for code outside the class.
     */
    public static AddressSearchController getPresenter(AddressSearchActivity activity) {
        return activity.presenter;
    }
}
