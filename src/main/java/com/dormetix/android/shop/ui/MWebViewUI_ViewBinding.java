/*
 * Connects MWebViewUI's annotated fields and click handler to views found by id, either in the
 * activity's decor view or in a given source view. The constructor fills btn_back, tv_title and
 * mWebView, and routes btn_back clicks through a debouncing listener to onclick. unbind clears
 * those fields and the listener, and it may run only once.
 */
package com.dormetix.android.shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.android.shop.R;
import com.dormetix.android.shop.utils.MWebViewUtil;

public class MWebViewUI_ViewBinding implements Unbinder {
  private MWebViewUI target;

  /**
   * This is kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View backView;

  public MWebViewUI_ViewBinding(MWebViewUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public MWebViewUI_ViewBinding(final MWebViewUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onclick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebViewUtil.class);
  }

  @Override
  public void unbind() {
    MWebViewUI target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
