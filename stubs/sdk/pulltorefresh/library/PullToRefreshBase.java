package pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's base view: a LinearLayout that holds the refreshable
 * view T, and child views declared inside it in a layout go into T. Dragging T down past its top
 * (or, in Mode BOTH, up past its end) by a quarter of the height, pull(...) or setRefreshing(true)
 * starts a refresh and calls the listener; onRefreshComplete() ends it. No header, no animation.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only two modes here; the library also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private float downY = Float.NaN;

	PullToRefreshBase(Context context, AttributeSet attrs, T view) {
		super(context, attrs);
		refreshableView = view;
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			// The refresh starts mid-drag, as soon as the distance is passed; the library waits
			// for the finger to lift past its threshold.
			if (Math.abs(dy) > getHeight() / 4 && !refreshableView.canScrollVertically(dy > 0 ? -1 : 1)) {
				// Once per gesture.
				downY = Float.NaN;
				pull(dy < 0);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Starts a refresh as a pull down from the start, or up from the end, would; a pull from the
	 * end counts only in Mode BOTH, and nothing happens while refreshing.
	 */
	public void pull(boolean fromEnd) {
		if (refreshing || fromEnd && mode != Mode.BOTH) {
			return;
		}
		refreshing = true;
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null && fromEnd) {
			listener2.onPullUpToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullDownToRefresh(this);
		}
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		listener2 = listener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			pull(false);
		} else {
			onRefreshComplete();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
	}
}
