/*
 * Connects RegisterActivity's view fields to the views in its layout and sends their clicks back
 * to it. bind looks up each id with findRequiredView, which fails with the quoted description
 * naming the field (and method) when the view is absent, then castView converts it to the field's
 * declared type. Six views (the code button, both sex images, the submit button and both agreement
 * texts) get a DebouncingOnClickListener that forwards to the one onViewClicked(View), which tells
 * them apart by id. unbind sets every field bound here back to null, releasing the activity's hold
 * on the views.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.hljzydxbyy.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup, so a listener must be attached right after its own
    // find, before view is reassigned to the next id.
    View view;
    // toolbarTitle is bound here, but init and RecommendActivity set the title through
    // getToolbarTitle instead.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_telphone_edit_id, "field 'registerTelphoneEditId'");
    target.registerTelphoneEditId = finder.castView(view, R.id.register_telphone_edit_id, "field 'registerTelphoneEditId'");
    view = finder.findRequiredView(source, R.id.getCode_Btn_id, "field 'getCodeBtnId' and method 'onViewClicked'");
    target.getCodeBtnId = finder.castView(view, R.id.getCode_Btn_id, "field 'getCodeBtnId'");
    // ButterKnife's debouncing drops clicks that arrive before the re-enable it posts after a
    // click has run, so a quick double tap on the code button opens one captcha dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to choose the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_code_edit_id, "field 'registerCodeEditId'");
    target.registerCodeEditId = finder.castView(view, R.id.register_code_edit_id, "field 'registerCodeEditId'");
    view = finder.findRequiredView(source, R.id.register_username_edit_id, "field 'registerUsernameEditId'");
    target.registerUsernameEditId = finder.castView(view, R.id.register_username_edit_id, "field 'registerUsernameEditId'");
    // The two sex images are clickable toggles rather than radio buttons; the activity swaps their
    // drawables itself.
    view = finder.findRequiredView(source, R.id.maleiv, "field 'maleiv' and method 'onViewClicked'");
    target.maleiv = finder.castView(view, R.id.maleiv, "field 'maleiv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.femaleiv, "field 'femaleiv' and method 'onViewClicked'");
    target.femaleiv = finder.castView(view, R.id.femaleiv, "field 'femaleiv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pwd_edit_id, "field 'registerPwdEditId'");
    target.registerPwdEditId = finder.castView(view, R.id.register_pwd_edit_id, "field 'registerPwdEditId'");
    view = finder.findRequiredView(source, R.id.register_sure_pwd_edit_id, "field 'registerSurePwdEditId'");
    target.registerSurePwdEditId = finder.castView(view, R.id.register_sure_pwd_edit_id, "field 'registerSurePwdEditId'");
    // The submit button's click starts all the registration checks in onViewClicked.
    view = finder.findRequiredView(source, R.id.register_success_btn_id, "field 'registerSuccessBtnId' and method 'onViewClicked'");
    target.registerSuccessBtnId = finder.castView(view, R.id.register_success_btn_id, "field 'registerSuccessBtnId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreementtv1, "field 'agreementtv1' and method 'onViewClicked'");
    target.agreementtv1 = finder.castView(view, R.id.agreementtv1, "field 'agreementtv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreementtv2, "field 'agreementtv2' and method 'onViewClicked'");
    target.agreementtv2 = finder.castView(view, R.id.agreementtv2, "field 'agreementtv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; its checked state is only read when submit is pressed.
    view = finder.findRequiredView(source, R.id.agreementCheckBox, "field 'agreementCheckBox'");
    target.agreementCheckBox = finder.castView(view, R.id.agreementCheckBox, "field 'agreementCheckBox'");
    // The name field is bound last but is one of the five fields that must be non-empty on submit.
    view = finder.findRequiredView(source, R.id.register_name_edit_id, "field 'registerNameEditId'");
    target.registerNameEditId = finder.castView(view, R.id.register_name_edit_id, "field 'registerNameEditId'");
  }

  /**
   * Every field set in bind is nulled here, the same fourteen views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.registerTelphoneEditId = null;
    target.getCodeBtnId = null;
    target.registerCodeEditId = null;
    target.registerUsernameEditId = null;
    target.maleiv = null;
    target.femaleiv = null;
    target.registerPwdEditId = null;
    target.registerSurePwdEditId = null;
    target.registerSuccessBtnId = null;
    target.agreementtv1 = null;
    target.agreementtv2 = null;
    target.agreementCheckBox = null;
    target.registerNameEditId = null;
  }
}
