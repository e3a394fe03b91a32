/*
 * Success callbacks for a book detail screen: the book's details, and the IdResultBean from
 * collecting or uncollecting the book.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;

public interface BookView extends BaseView
{
	void onGetBookInfoSuccess(BookDetailBean bookInfoBean);

	void onCollectBookSuccess(IdResultBean idResultBean);

	void onDeleteCollectSuccess(IdResultBean idResultBean);
}
