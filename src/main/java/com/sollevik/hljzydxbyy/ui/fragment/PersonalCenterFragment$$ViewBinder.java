/*
 * Wires the personal-center layout to its fragment. bind looks up each listed view id in the
 * source and stores the cast view into the matching fragment field. It gives most of those views a
 * click listener that routes to the fragment's single onViewClicked handler. unbind clears the
 * stored fields once the layout is discarded, so bind must run before the fields are read. The
 * target fragment owns the fields; this class keeps no state of its own.
 */
package com.sollevik.hljzydxbyy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.shape.ShapeButton;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.ui.widget.CircleImageView;

/**
 * Typed on T so subclasses of the fragment can reuse the same binder; ButterKnife finds it by the
 * $$ViewBinder suffix on the fragment's class name.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the single local view: find the required view, cast it into the field, then
   * attach the listener to that same view before moving on, so each listener lands on the view
   * just found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field and method text when the id is absent
    // from the inflated layout, so a layout that drops any of these ids breaks binding at once
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_head_img_presonal, "field 'userHeadImgPresonal' and method 'onViewClicked'");
    // castView converts to the field's declared type, for example CircleImageView for the head
    // image, and reports the quoted field name if the view has another type.
    target.userHeadImgPresonal = finder.castView(view, R.id.user_head_img_presonal, "field 'userHeadImgPresonal'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged, so onViewClicked tells the sources apart by
        // view id alone.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_tv_presonal, "field 'userNameTvPresonal' and method 'onViewClicked'");
    target.userNameTvPresonal = finder.castView(view, R.id.user_name_tv_presonal, "field 'userNameTvPresonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.username_id, "field 'usernameId' and method 'onViewClicked'");
    target.usernameId = finder.castView(view, R.id.username_id, "field 'usernameId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.username_id1, "field 'usernameId1' and method 'onViewClicked'");
    target.usernameId1 = finder.castView(view, R.id.username_id1, "field 'usernameId1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pwd_id, "field 'userPwdId' and method 'onViewClicked'");
    target.userPwdId = finder.castView(view, R.id.user_pwd_id, "field 'userPwdId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_collect_id, "field 'userCollectId' and method 'onViewClicked'");
    target.userCollectId = finder.castView(view, R.id.user_collect_id, "field 'userCollectId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_id, "field 'feedbackId' and method 'onViewClicked'");
    target.feedbackId = finder.castView(view, R.id.feedback_id, "field 'feedbackId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_check_id, "field 'userCheckId' and method 'onViewClicked'");
    target.userCheckId = finder.castView(view, R.id.user_check_id, "field 'userCheckId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tcyy_tv, "field 'tcyyTv' and method 'onViewClicked'");
    target.tcyyTv = finder.castView(view, R.id.tcyy_tv, "field 'tcyyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help_center_tv, "field 'userHelpCenterTv' and method 'onViewClicked'");
    target.userHelpCenterTv = finder.castView(view, R.id.user_help_center_tv, "field 'userHelpCenterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_feedback_tv, "field 'userFeedbackTv' and method 'onViewClicked'");
    target.userFeedbackTv = finder.castView(view, R.id.user_feedback_tv, "field 'userFeedbackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The push counter gets a field but no listener; the fragment only sets its text and
    // visibility from server data.
    view = finder.findRequiredView(source, R.id.push_number_tv, "field 'pushNumberTv'");
    target.pushNumberTv = finder.castView(view, R.id.push_number_tv, "field 'pushNumberTv'");
    view = finder.findRequiredView(source, R.id.personal_booking_num_tv, "field 'personalBookingNumTv' and method 'onViewClicked'");
    target.personalBookingNumTv = finder.castView(view, R.id.personal_booking_num_tv, "field 'personalBookingNumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_ask_num_tv, "field 'personalAskNumTv' and method 'onViewClicked'");
    target.personalAskNumTv = finder.castView(view, R.id.personal_ask_num_tv, "field 'personalAskNumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_appointment_num_tv, "field 'personalAppointmentNumTv' and method 'onViewClicked'");
    target.personalAppointmentNumTv = finder.castView(view, R.id.personal_appointment_num_tv, "field 'personalAppointmentNumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.signin_tv, "field 'signinTv' and method 'onViewClicked'");
    target.signinTv = finder.castView(view, R.id.signin_tv, "field 'signinTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The score view is likewise display-only and has no click handling.
    view = finder.findRequiredView(source, R.id.userscore_tv, "field 'userscoreTv'");
    target.userscoreTv = finder.castView(view, R.id.userscore_tv, "field 'userscoreTv'");
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings entry is the reverse case: it has a listener but no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.wd_yhsz_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field bound above so the fragment holds no views from a discarded layout; the
   * click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.userHeadImgPresonal = null;
    target.userNameTvPresonal = null;
    target.usernameId = null;
    target.usernameId1 = null;
    target.userPwdId = null;
    target.userCollectId = null;
    target.feedbackId = null;
    target.userCheckId = null;
    target.tcyyTv = null;
    target.userHelpCenterTv = null;
    target.userFeedbackTv = null;
    target.pushNumberTv = null;
    target.personalBookingNumTv = null;
    target.personalAskNumTv = null;
    target.personalAppointmentNumTv = null;
    target.signinTv = null;
    target.userscoreTv = null;
    target.exitBtn = null;
  }
}
