/*
 * Loads a paged list into a RecyclerView through one reused request object. A refresh sends page 0
 * and replaces the adapter's list, and reaching the last item sends the next page and appends it.
 * isRefresh tells onLoadResponse whether to replace or append, hasMore ends paging after a short
 * or failed page, and pendingRefresh holds a refresh asked for during a next-page load. Only
 * onLoadAfter clears isLoading, so a callback that never calls it stops all further paging.
 */
package com.drasalin.request;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.interfaces.IPullToRefreshResponse;
import com.lzy.okhttputils.request.BaseRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 下拉刷新、滑到底自动加载下一页的列表：initData / 下拉加载第一页，滑到底加载下一页，
 * 本页不足一页时停止；列表为空时显示适配器的空视图。
 * 请求（GET 或 POST）带页码 pageIndex（从 0 开始）和 pageSize。
 * 子类在 createCallback 中提供回调（如 SignJsonCallback），并在其 onResponse 里调用
 * onLoadResponse(bean)、onAfter 里调用 onLoadAfter()。
 */
public abstract class BaseGetAutoUltraPullToRefresh<T extends IPullToRefreshResponse> {

    protected Context context;
    private static final String PAGE_INDEX = "pageIndex";
    private static final String PAGE_SIZE = "pageSize";
    /**
     * Page size sent with each request; a page with fewer items than this is taken as the last
     * one.
     */
    private static final int PAGE_COUNT = 10;

    protected BaseRequest request;
    protected Class<T> clazz;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    protected RecyclerView recyclerView;
    protected ZBaseRecyclerAdapter adapter;

    private int pageIndex;
    private boolean isLoading;
    private boolean hasMore;
    private boolean isRefresh;
    private boolean pendingRefresh;
    private OnAfterListener onAfterListener;

    /** ptrClassicFrameLayout 可为 null（下拉由外部控制，调用 refresh） */
    public BaseGetAutoUltraPullToRefresh(Context context, BaseRequest request, Class<T> clazz,
                                         PtrClassicFrameLayout ptrClassicFrameLayout, final RecyclerView recyclerView,
                                         ZBaseRecyclerAdapter adapter) {
        this.context = context;
        this.request = request;
        this.clazz = clazz;
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls under a LinearLayoutManager or a subclass are checked.
                // loadMore ignores the trigger while loading or after the last page, so repeated
                // scroll events at the bottom start at most one request.
                if (dy > 0 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    /** 子类提供请求回调，见类注释 */
    protected abstract JsonCallback<T> createCallback(Context context, Class<T> clazz);

    /** 每次请求前调用，子类可改参数 */
    protected void sign(BaseRequest request) {
    }

    /** 首次加载 */
    public void initData() {
        refresh();
    }

    /** 重新加载第一页 */
    public void refresh() {
        // A refresh during a next-page load is held in pendingRefresh and replayed by onLoadAfter;
        // a refresh during another refresh is not held and starts straight away.
        if (isLoading && !isRefresh) {
            pendingRefresh = true;
            return;
        }
        setPage(0);
        load(true);
    }

    private void loadMore() {
        // After a failed request onLoadResponse never runs, so hasMore stays false from load and
        // paging stops until the next refresh.
        if (!isLoading && hasMore) {
            setPage(pageIndex + 1);
            load(false);
        }
    }

    private void setPage(int page) {
        pageIndex = page;
        // Old values are removed first so the reused request carries only the current page and
        // size.
        request.removeParam(PAGE_INDEX);
        request.removeParam(PAGE_SIZE);
        request.params(PAGE_INDEX, String.valueOf(page));
        request.params(PAGE_SIZE, String.valueOf(PAGE_COUNT));
    }

    private void load(boolean refresh) {
        isLoading = true;
        isRefresh = refresh;
        // 成功后才知道是否还有下一页
        hasMore = false;
        sign(request);
        request.execute(createCallback(context, clazz));
    }

    /** 请求成功后由回调调用 */
    @SuppressWarnings("unchecked")
    protected void onLoadResponse(T bean) {
        // A refresh was asked for while this next-page request ran, so its result is dropped and
        // onLoadAfter starts the refresh.
        if (pendingRefresh) {
            return;
        }
        List list = bean.isSuccess() ? bean.getList() : null;
        if (isRefresh) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // With PAGE_COUNT at 10, a 10-item page keeps paging on and a 7-item page stops it; a
        // failed response gives a null list and also stops it.
        hasMore = list != null && list.size() >= PAGE_COUNT;
    }

    /** 请求结束（无论成败）由回调调用 */
    protected void onLoadAfter() {
        // Cleared before the replay so that refresh below is not held again by its own isLoading
        // check.
        isLoading = false;
        if (pendingRefresh) {
            pendingRefresh = false;
            // Returning here skips the empty-view, header and listener updates, which run when the
            // replayed refresh ends.
            refresh();
            return;
        }
        adapter.setEmpty(adapter.getList().isEmpty());
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (onAfterListener != null) {
            onAfterListener.onAfter();
        }
    }

    public void setOnAfterListener(OnAfterListener onAfterListener) {
        this.onAfterListener = onAfterListener;
    }

    /**
     * 每次请求结束时回调
     */
    public interface OnAfterListener {
        void onAfter();
    }
}
