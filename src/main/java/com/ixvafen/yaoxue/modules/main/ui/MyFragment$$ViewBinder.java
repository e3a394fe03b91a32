/*
 * Wires the fragment's ten clickable rows and its logout button to the fragment's fields and to
 * its single onClick handler. bind looks up each id in the source view, stores the cast view in
 * the matching field of the target, and attaches a debouncing listener that passes the clicked
 * view to target.onClick. unbind clears the same ten fields. bind has to run after the fragment's
 * layout is inflated, and unbind when that view is torn down.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    	view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    	target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    	// DebouncingOnClickListener drops a second click that arrives before the main thread
    	// re-enables clicking, so a quick double tap opens one screen, not two. Every listener
    	// here passes the view it received to the same onClick, which tells the views apart by id.
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_complete_info, "field 'rlCompleteInfo' and method 'onClick'");
    	target.rlCompleteInfo = finder.castView(view, R.id.rl_complete_info, "field 'rlCompleteInfo'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_my_kecheng, "field 'rlMyKecheng' and method 'onClick'");
    	target.rlMyKecheng = finder.castView(view, R.id.rl_my_kecheng, "field 'rlMyKecheng'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_my_book, "field 'rlMyBook' and method 'onClick'");
    	target.rlMyBook = finder.castView(view, R.id.rl_my_book, "field 'rlMyBook'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    // The description strings appear only in error messages. The assignment goes straight to the
    // field, so the odd spelling rlMyConllect has to stay in step with the fragment's field.
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyConllect' and method 'onClick'");
    	target.rlMyConllect = finder.castView(view, R.id.rl_my_collect, "field 'rlMyConllect'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_my_addr, "field 'rlMyAddr' and method 'onClick'");
    	target.rlMyAddr = finder.castView(view, R.id.rl_my_addr, "field 'rlMyAddr'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_my_feedback, "field 'rlMyFeedback' and method 'onClick'");
    	target.rlMyFeedback = finder.castView(view, R.id.rl_my_feedback, "field 'rlMyFeedback'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd' and method 'onClick'");
    	target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'");
    	target.rlContact = finder.castView(view, R.id.rl_contact, "field 'rlContact'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    	target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View p0) {
    			target.onClick(p0);
    		}
    	});
  }
  @Override
  public void unbind(T target) {
    target.rlMessage = null;
    target.rlCompleteInfo = null;
    target.rlMyKecheng = null;
    target.rlMyBook = null;
    target.rlMyConllect = null;
    target.rlMyAddr = null;
    target.rlMyFeedback = null;
    target.rlModifyPwd = null;
    target.rlContact = null;
    target.btnLogout = null;
  }
}
