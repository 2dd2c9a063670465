// Stand-in written for this project for the ZrcListView library: a ListView with a refresh
// header and a load-more footer that start the app's listeners and show their state.
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Drives refresh and load-more from calls and scrolling only. refresh() shows the header's loading
 * state and calls the refresh listener. Scrolling to the last row while load-more is on and idle
 * shows the footer's loading state and calls the load-more listener once, until setLoadMoreSuccess
 * or stopLoadMore resets it. Unlike the library, whose header starts a refresh when pulled down,
 * this stub handles no touch gesture, so only refresh() starts one.
 */
public class ZrcListView extends ListView {
    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener, loadMoreListener;
    private int topInAnim, bottomInAnim, lastFirst = -1, lastEnd = -1;
    private boolean refreshing, loadMoreEnabled, loadingMore;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
                onRowsShown(first, count, total);
            }
        });
    }

    public void setHeadable(SimpleHeader h) {
        if (header != null) removeHeaderView(header);
        header = h;
        addHeaderView(h, null, false);
    }

    public void setFootable(SimpleFooter f) {
        if (footer != null) removeFooterView(footer);
        footer = f;
        addFooterView(f, null, false);
    }

    public void setItemAnimForTopIn(int animRes) {
        topInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        bottomInAnim = animRes;
    }

    public void setOnRefreshStartListener(OnStartListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreStartListener(OnStartListener l) {
        loadMoreListener = l;
    }

    public void setOnItemClickListener(final OnItemClickListener l) {
        if (l == null) {
            super.setOnItemClickListener(null);
            return;
        }
        // Header and footer rows are not clickable; positions are given without the header.
        super.setOnItemClickListener((parent, view, position, id) ->
                l.onItemClick(this, view, position - getHeaderViewsCount(), id));
    }

    public void refresh() {
        refreshing = true;
        if (header != null) header.showState("Loading...", true);
        if (refreshListener != null) refreshListener.onStart();
    }

    public void setRefreshSuccess(String msg) {
        refreshing = false;
        if (header != null) header.showState(msg, false);
    }

    public void setRefreshFail(String msg) {
        setRefreshSuccess(msg);
    }

    public void startLoadMore() {
        loadMoreEnabled = true;
        setLoadMoreSuccess();
    }

    public void setLoadMoreSuccess() {
        loadingMore = false;
        if (footer != null) footer.showState(loadMoreEnabled ? "Load more" : "No more", false);
    }

    public void stopLoadMore() {
        loadMoreEnabled = false;
        setLoadMoreSuccess();
    }

    private void onRowsShown(int first, int count, int total) {
        int end = first + count;
        if (count > 0 && lastFirst >= 0) {
            // Rows newly scrolled in at the top or bottom play their entry animation.
            if (first < lastFirst && topInAnim != 0)
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
            if (end > lastEnd && bottomInAnim != 0)
                getChildAt(getChildCount() - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
        }
        lastFirst = first;
        lastEnd = end;
        int rows = total - getHeaderViewsCount() - getFooterViewsCount();
        if (loadMoreEnabled && !loadingMore && !refreshing && rows > 0 && end >= total) {
            loadingMore = true;
            if (footer != null) footer.showState("Loading...", true);
            if (loadMoreListener != null) loadMoreListener.onStart();
        }
    }
}
