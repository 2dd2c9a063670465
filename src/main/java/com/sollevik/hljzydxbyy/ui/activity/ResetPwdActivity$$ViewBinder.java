/*
 * Binds ResetPwdActivity's new-password field and submit button, failing with the quoted field
 * description if either id is missing. Submit clicks reach onViewClicked through a
 * DebouncingOnClickListener, and unbind clears both fields.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.hljzydxbyy.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resetpwd_new_pwd_edit_id, "field 'resetpwdNewPwdEditId'");
    target.resetpwdNewPwdEditId = finder.castView(view, R.id.resetpwd_new_pwd_edit_id, "field 'resetpwdNewPwdEditId'");
    view = finder.findRequiredView(source, R.id.resetpwd_sumbit_btn_id, "field 'resetpwdSumbitBtnId' and method 'onViewClicked'");
    target.resetpwdSumbitBtnId = finder.castView(view, R.id.resetpwd_sumbit_btn_id, "field 'resetpwdSumbitBtnId'");
    // Debouncing means a quick double tap on submit sends the password update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.resetpwdNewPwdEditId = null;
    target.resetpwdSumbitBtnId = null;
  }
}
