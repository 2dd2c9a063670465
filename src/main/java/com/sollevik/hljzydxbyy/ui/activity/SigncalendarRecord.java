package com.sollevik.hljzydxbyy.ui.activity;

import com.sollevik.hljzydxbyy.R;

/**
 * The sign-in dates of the user whose uid it is given.
 */
public class SigncalendarRecord extends MyCardBagActivity {

    @Override
    protected void load(String uid) {
        getToolbarTitle().setText(getString(R.string.sign_record_title));
        mvpPresenter.signrecordsRetrofitRxjava(uid);
    }
}
