/*
 * Binds the scan screen's views and click handlers onto a QRActivity after the parent binder has
 * done its part. bind looks up each view by id as a required view, casts it into the target's
 * package-visible field, and routes clicks on both question labels and on the capture container to
 * target.onClick. unbind clears those same fields after the parent's unbind, so the activity keeps
 * no view references from this binder once unbinding has run.
 */
package com.dratavia.wd.qrcode.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class QRActivity$$ViewBinder<T extends com.dratavia.wd.qrcode.ui.QRActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are set before this screen's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.capture_preview, "field 'scanPreview'");
    target.scanPreview = finder.castView(view, R.id.capture_preview, "field 'scanPreview'");
    view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'scanCropView'");
    target.scanCropView = finder.castView(view, R.id.capture_crop_view, "field 'scanCropView'");
    view = finder.findRequiredView(source, R.id.scan_line, "field 'scan_line'");
    target.scan_line = finder.castView(view, R.id.scan_line, "field 'scan_line'");
    view = finder.findRequiredView(source, R.id.tv_question_1, "field 'tv_question_1' and method 'onClick'");
    target.tv_question_1 = finder.castView(view, R.id.tv_question_1, "field 'tv_question_1'");
    // A debouncing listener drops repeated taps that come in too quickly, so a burst of taps does
    // not toggle a tooltip back and forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ttv_question_1, "field 'ttv_question_1'");
    target.ttv_question_1 = finder.castView(view, R.id.ttv_question_1, "field 'ttv_question_1'");
    view = finder.findRequiredView(source, R.id.tv_question_2, "field 'tv_question_2' and method 'onClick'");
    target.tv_question_2 = finder.castView(view, R.id.tv_question_2, "field 'tv_question_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ttv_question_2, "field 'ttv_question_2'");
    target.ttv_question_2 = finder.castView(view, R.id.ttv_question_2, "field 'ttv_question_2'");
    // The container is bound for clicks only. No field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.capture_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.scanPreview = null;
    target.scanCropView = null;
    target.scan_line = null;
    target.tv_question_1 = null;
    target.ttv_question_1 = null;
    target.tv_question_2 = null;
    target.ttv_question_2 = null;
  }
}
